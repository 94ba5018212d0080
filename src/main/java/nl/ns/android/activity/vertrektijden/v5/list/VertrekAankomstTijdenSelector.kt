/*
 * A fixed-height white bar that switches the list between departures and arrivals. Tapping it
 * opens a popup menu, and picking an item posts an AankomstVertrekSelectedEvent on the default
 * EventBus. The event is true for the departures item and false for any other item, and the bar's
 * label changes to match.
 */
package nl.ns.android.activity.vertrektijden.v5.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import de.greenrobot.event.EventBus

import nl.ns.commonandroid.util.ScreenDensityUtil
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.VertrekAankomstTijdenSelectorBinding

class VertrekAankomstTijdenSelector(context: Context, attributeSet: AttributeSet? = null) :
    RelativeLayout(context, attributeSet), PopupMenu.OnMenuItemClickListener {
    private val binding = VertrekAankomstTijdenSelectorBinding
        .inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(ContextCompat.getColor(context, nl.ns.component.common.legacy.ui.R.color.ns_white))
        // Sets its own layout params with a height of 51 dp converted to pixels; a parent that
        // adds this view with other params replaces them.
        layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenDensityUtil.convertToPixels(51f,context)
        )
        setOnClickListener { showPopup() }
    }

    private fun showPopup() {
        // Each tap builds a new popup anchored to this view, with this view as its item listener.
        val menu = PopupMenu(context, this)
        menu.menuInflater.inflate(R.menu.vertrek_aankomst_context_menu, menu.menu)
        menu.setOnMenuItemClickListener(this)
        menu.show()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return if (item.itemId == R.id.vertrekTijden) {
            EventBus.getDefault().post(AankomstVertrekSelectedEvent(true))
            binding.selector.text = context.getString(nl.ns.framework.localization.content.R.string.station_and_stops_departures)
            true
        } else {
            EventBus.getDefault().post(AankomstVertrekSelectedEvent(false))
            binding.selector.text = context.getString(nl.ns.framework.localization.content.R.string.station_and_stops_arrivals)
            true
        }
    }

    /**
     * Bus payload: vertrek is true when departures were chosen; receivers must be registered on
     * the default EventBus.
     */
    class AankomstVertrekSelectedEvent(val vertrek: Boolean)
}
