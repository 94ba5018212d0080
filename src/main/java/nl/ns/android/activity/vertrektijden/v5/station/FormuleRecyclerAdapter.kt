/*
 * Feeds a RecyclerView with a filter header at position 0, followed by either a single empty-state
 * row or one row per entry in visibleFormules. onCreateViewHolder picks the holder from the view
 * type, and binding casts the holder to find which view to fill. Formule rows post a
 * FormuleLocatieSelectedEvent on the default EventBus when tapped. The three public fields are
 * only read when RecyclerView asks for counts or binds rows, so changing them does not by itself
 * refresh the list.
 */
package nl.ns.android.activity.vertrektijden.v5.station

import android.location.Location
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.greenrobot.event.EventBus

import nl.ns.android.activity.R
import nl.ns.android.activity.stations.domein.Formule
import nl.ns.android.activity.stations.domein.Formules
import nl.ns.android.activity.vertrektijden.v5.FormuleLocatieSelectedEvent
import nl.ns.android.commonandroid.basicviews.SimpleEmptyView

class FormuleRecyclerAdapter(
    private val userLocation: Location?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var formules: Formules = Formules()

    var formuleFilterType: FormuleFilterType? = null

    var visibleFormules = listOf<Formule>()

    /**
     * With 3 visible formules this gives 1 + 3 = 4 items; with none it gives 1 + 1 = 2, the header
     * and the empty row.
     */
    override fun getItemCount(): Int =
        NUMBER_OF_HEADER_VIEWS + if (visibleFormules.isEmpty()) 1 else visibleFormules.size

    /**
     * Only position 0 is the header; any other position is the empty row when nothing is visible,
     * and a formule row otherwise.
     */
    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> VIEW_TYPE_FILTER
        visibleFormules.isEmpty() -> VIEW_TYPE_EMPTY
        else -> VIEW_TYPE_FORMULES
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? FilterViewHolder)?.filerView?.setFormules(formules, formuleFilterType)
            ?: (holder as? EmptyViewViewHolder)?.simpleEmptyView?.setLabel(R.string.empty)
            ?: (holder as? FormuleViewHolder)?.formuleRowView?.run {
                // Subtracts the header count, so position 1 maps to index 0 of visibleFormules.
                val formule = visibleFormules[position - NUMBER_OF_HEADER_VIEWS]
                update(formule, userLocation)
                setOnClickListener {
                    EventBus.getDefault().post(
                        FormuleLocatieSelectedEvent(formule)
                    )
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // Each holder casts its itemView to one view class, so the view built here must match
            // the holder type it is wrapped in.
            VIEW_TYPE_FILTER -> FilterViewHolder(StationVoorzieningenFilterView(parent.context))
            VIEW_TYPE_EMPTY -> EmptyViewViewHolder(SimpleEmptyView(parent.context))
            else -> FormuleViewHolder(FormuleRowView(parent.context))
        }

    class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val filerView = itemView as StationVoorzieningenFilterView
    }

    class FormuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val formuleRowView = itemView as FormuleRowView
    }

    class EmptyViewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val simpleEmptyView = itemView as SimpleEmptyView
    }

    companion object {
        const val NUMBER_OF_HEADER_VIEWS = 1
        const val VIEW_TYPE_FILTER = 0
        const val VIEW_TYPE_FORMULES = 1
        const val VIEW_TYPE_EMPTY = 2
    }
}
