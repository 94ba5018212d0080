/*
 * A header view whose selector opens a popup menu to switch the list between departures and
 * arrivals. Each click on the selector builds a new popup anchored to the whole view. The chosen
 * item posts an AankomstVertrekSelectedEvent on the default EventBus and relabels the selector.
 * The view keeps no mode state of its own, so subscribers to the event decide what the list shows.
 */
package nl.ns.android.activity.vertrektijden.v5.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.PopupMenu.OnMenuItemClickListener
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import de.greenrobot.event.EventBus
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.DeparturesArrivalsSelectorViewBinding
import nl.ns.framework.localization.content.R as localizationR
import nl.ns.nessie.components.R as nessieComponentsR

class DeparturesArrivalsSelectorView @JvmOverloads
constructor(context: Context, set: AttributeSet? = null) : RelativeLayout(context, set), OnMenuItemClickListener {
    private val binding = DeparturesArrivalsSelectorViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.root.setBackgroundColor(ContextCompat.getColor(context, nessieComponentsR.color.BgDefault))
        binding.selector.setOnClickListener { showPopup() }
    }

    private fun showPopup() {
        val popupMenu = PopupMenu(context, this)
        popupMenu.menuInflater.inflate(
                R.menu.vertrek_aankomst_context_menu, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(this)
        popupMenu.show()
    }

    // Only the vertrekTijden item selects departures, and any other menu item falls through to
    // arrivals. Every click is reported as handled by returning true.
    override fun onMenuItemClick(item: MenuItem) = when (item.itemId) {
        R.id.vertrekTijden -> {
            EventBus.getDefault().post(AankomstVertrekSelectedEvent(true))
            binding.selector.text = context.getString(localizationR.string.station_and_stops_departures)
            true
        }
        else -> {
            EventBus.getDefault().post(AankomstVertrekSelectedEvent(false))
            binding.selector.text = context.getString(localizationR.string.station_and_stops_arrivals)
            true
        }
    }

    // vertrek is true for departures and false for arrivals.
    data class AankomstVertrekSelectedEvent(val vertrek: Boolean)
}
