/*
 * Lays out a departures list as two fixed header rows, station messages at position 0 and the
 * arrival/departure selector at position 1, followed by either one empty-state row or one row per
 * entry in times. Callers assign times, disruptions, isLoading and showDepartureTimes directly,
 * and those assignments trigger no refresh here, so the caller must notify the adapter. Tapping a
 * row's time area flips one shared showRelativeTimes flag and rebinds only the time rows. That way
 * every departure switches between clock time and minutes-from-now together.
 */
package nl.ns.android.activity.vertrektijden.v5.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.ns.android.activity.vertrektijden.stationsberichten.StationsBerichtenView
import nl.ns.android.commonandroid.basicviews.SimpleEmptyView
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer
import nl.ns.component.common.legacy.ui.R
import nl.ns.lib.departures.domain.train.DepartureTime

class VertrekTijdenRecyclerAdapter(
    private val onDepartureItemClicked: OnDepartureItemClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Drives both the item count and the view types; adapter positions from NUMBER_OF_HEADER_VIEWS
     * onward map one-to-one onto this list.
     */
    var times: List<DepartureTime> = emptyList()
    var showDepartureTimes: Boolean = true
    var disruptions: List<VerstoringContainer> = emptyList()
    var isLoading: Boolean = true
    /**
     * Shared by every time row, so a tap on any row changes the mode for all of them.
     */
    private var showRelativeTimes = false

    /**
     * With five times this rebinds positions 2 to 6 and leaves the two headers untouched; an empty
     * list has no time rows to refresh.
     */
    private fun onTimeClicked() {
        showRelativeTimes = !showRelativeTimes
        if (times.isNotEmpty()) {
            notifyItemRangeChanged(
                NUMBER_OF_HEADER_VIEWS,
                times.size,
            )
        }
    }

    /**
     * Example: no times gives 2 + 1 = 3 items (headers plus the empty view); ten times gives 12.
     */
    override fun getItemCount() =
        NUMBER_OF_HEADER_VIEWS + if (times.isEmpty()) NUMBER_OF_EMPTY_VIEWS else times.size

    /**
     * Positions 0 and 1 must agree with NUMBER_OF_HEADER_VIEWS, otherwise the index arithmetic in
     * onBindViewHolder shifts.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> VIEW_TYPE_STATIONS_BERICHTEN
        1 -> VIEW_TYPE_FILTER
        else -> if (times.isEmpty()) {
            VIEW_TYPE_EMPTY
        } else {
            VIEW_TYPE_TIMES
        }
    }

    /**
     * The selector holder has no branch here, so nothing is bound for position 1.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VertrekTijdenViewHolder -> {
                // Subtracting the header count turns position 2 into times[0].
                holder.vertrekTijdenRowView.update(
                    time = times[position - NUMBER_OF_HEADER_VIEWS],
                    onDepartureItemClickListener = onDepartureItemClicked,
                    onTimeClickListener = ::onTimeClicked,
                    showRelativeTimes = showRelativeTimes,
                )
            }

            is EmptyViewViewHolder -> {
                // While loading a neutral label is shown; once loading ends with no times, the
                // error text matches the current departures or arrivals mode.
                holder.simpleEmptyView.setLabel(
                    if (isLoading) {
                        R.string.empty
                    } else {
                        if (showDepartureTimes) {
                            R.string.vertrektijden_error
                        } else {
                            R.string.aankomsttijden_error
                        }
                    },
                )
            }

            is StationsBerichtenViewHolder -> {
                holder.stationsBerichtenView.setStoringen(disruptions)
            }
        }
    }

    /**
     * Any type not named, including VIEW_TYPE_TIMES, falls through to a departure row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            VIEW_TYPE_STATIONS_BERICHTEN -> {
                StationsBerichtenViewHolder(
                    StationsBerichtenView(parent.context),
                )
            }

            VIEW_TYPE_FILTER -> {
                VertrekAankomstSelectorViewHolder(
                    VertrekAankomstTijdenSelector(parent.context),
                )
            }

            VIEW_TYPE_EMPTY -> {
                EmptyViewViewHolder(SimpleEmptyView(parent.context))
            }

            else -> VertrekTijdenViewHolder(
                VertrekTijdenRowView(parent.context),
            )
        }

    class VertrekTijdenViewHolder(val vertrekTijdenRowView: VertrekTijdenRowView) :
        RecyclerView.ViewHolder(vertrekTijdenRowView)

    class StationsBerichtenViewHolder(val stationsBerichtenView: StationsBerichtenView) :
        RecyclerView.ViewHolder(stationsBerichtenView)

    class EmptyViewViewHolder(val simpleEmptyView: SimpleEmptyView) :
        RecyclerView.ViewHolder(simpleEmptyView)

    class VertrekAankomstSelectorViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    companion object {
        private const val VIEW_TYPE_STATIONS_BERICHTEN = 0
        private const val VIEW_TYPE_FILTER = 1
        private const val VIEW_TYPE_TIMES = 2
        private const val VIEW_TYPE_EMPTY = 3
        /**
         * Must equal the number of fixed positions handled in getItemViewType.
         */
        private const val NUMBER_OF_HEADER_VIEWS = 2
        private const val NUMBER_OF_EMPTY_VIEWS = 1
    }
}
