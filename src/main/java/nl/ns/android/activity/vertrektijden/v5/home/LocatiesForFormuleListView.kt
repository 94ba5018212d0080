/*
 * Vertical list view showing the locations of one formule. Each update call builds a new adapter
 * from the given formule, user location and the listener currently set.
 */
package nl.ns.android.activity.vertrektijden.v5.home

import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import nl.ns.android.activity.databinding.LocatiesForFormuleListViewBinding
import nl.ns.android.activity.stations.domein.Formule

class LocatiesForFormuleListView(
    context: Context,
    attributeSet: AttributeSet? = null
) : RelativeLayout(context, attributeSet) {

    /**
     * Read only when update runs, so set it before calling update; a later change does not reach
     * rows of an adapter already built.
     */
    var onLocatieSelectedListener: OnLocatieSelectedListener? = null
    private val binding = LocatiesForFormuleListViewBinding.inflate(LayoutInflater.from(context), this)

    fun update(formule: Formule, userLocation: Location?) {
        binding.formuleLocaties.apply {
            // Both the layout manager and the adapter are replaced on every update, so the list is
            // fully rebuilt each time.
            this.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            this.adapter = FormulesMapListAdapter(formule, onLocatieSelectedListener, userLocation)
        }
    }
}
