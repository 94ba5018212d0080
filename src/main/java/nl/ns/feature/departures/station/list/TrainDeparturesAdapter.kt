/*
 * Feeds a RecyclerView with a station-message header at position 0, followed by one row per
 * departure time or, when there are none, one placeholder row. The view type is 0 for the header,
 * 1 for departures and 2 for the placeholder, decided from the position and from whether times is
 * empty. The public fields are plain vars that trigger no change notification, so callers must
 * notify the adapter after assigning them.
 */
package nl.ns.feature.departures.station.list

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import nl.ns.component.departures.train.row.DepartureRowView
import nl.ns.component.departures.train.row.OnDepartureItemClickListener
import nl.ns.feature.departures.station.R
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.lib.disruption.domain.model.Disruption

internal class TrainDeparturesAdapter(
    private val onDepartureItemClicked: OnDepartureItemClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    internal class VertrekTijdenViewHolder(
        val vertrekTijdenRowView: DepartureRowView,
    ) : RecyclerView.ViewHolder(vertrekTijdenRowView) {
    }

    internal class StationsBerichtenViewHolder(
        val stationsBerichtenView: StationsBerichtenView,
    ) : RecyclerView.ViewHolder(stationsBerichtenView)

    internal class EmptyViewViewHolder(
        val simpleEmptyView: SimpleEmptyView,
    ) : RecyclerView.ViewHolder(simpleEmptyView)

    var times: List<DepartureTime> = listOf()
    var showDepartureTimes = true
    var disruptions: List<Disruption> = listOf()
    var isLoading = true
    /**
     * One flag is shared by all departure rows, so tapping any time expands or collapses every row
     * together.
     */
    private var timeExpanded: Boolean = false

    private fun onTimeClicked() {
        timeExpanded = !timeExpanded
        if (times.isNotEmpty()) {
            // Only departure rows are refreshed, positions 1 through times.size, and the header is
            // skipped.
            notifyItemRangeChanged(1, times.size)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            0 ->
                StationsBerichtenViewHolder(StationsBerichtenView(parent.context))
            2 ->
                EmptyViewViewHolder(SimpleEmptyView(parent.context))
            else ->
                VertrekTijdenViewHolder(
                    DepartureRowView(parent.context)
                )
        }

    /**
     * For example, 3 times give 4 items (header plus 3 rows), and no times give 2 items (header
     * plus placeholder).
     */
    override fun getItemCount() = if (times.isEmpty()) 2 else times.size + 1

    override fun getItemViewType(position: Int): Int {
        if (position == 0) return 0
        if (times.isEmpty()) return 2
        return 1
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (holder is VertrekTijdenViewHolder) {
            // Departure rows sit one place after the header, so position p shows times[p - 1]. The
            // last-item flag is true only for the final departure.
            holder.vertrekTijdenRowView
                .update(
                    times[position - 1],
                    timeExpanded,
                    position == itemCount - 1,
                    onDepartureItemClicked,
                    this::onTimeClicked,
                )
        } else if (holder is EmptyViewViewHolder) {
            // The placeholder stays hidden while isLoading is true, so an empty list shows no
            // message until loading ends. The label is chosen by showDepartureTimes.
            holder.simpleEmptyView.isVisible = !isLoading
            holder.simpleEmptyView.setLabel(if (showDepartureTimes) R.string.vertrektijden_error else R.string.aankomsttijden_error)
        } else if (holder is StationsBerichtenViewHolder) {
            // The disruption list is passed on every bind, and the header view decides its own
            // mode from the list size.
            holder.stationsBerichtenView.setStoringen(disruptions)
        }
    }
}
