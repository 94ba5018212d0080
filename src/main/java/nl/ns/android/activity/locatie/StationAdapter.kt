/*
 * Supplies station suggestions to an adapter-backed list and narrows them as the user types. The
 * adapter keeps the original `stations` list for matching and gives ArrayAdapter its own copy to
 * display. StationFilter matches against that original list, and publishResults replaces the
 * displayed copy with the result. getView labels each row through the filter's prettyName
 * conversion, and NameAbbreviationFilter holds the matching rules.
 */
package nl.ns.android.activity.locatie

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import nl.ns.lib.locations.Station

@StabilityInferred(parameters = 0)
class StationAdapter(context: Context, textViewResourceId: Int, private val stations: List<Station>) :
    ArrayAdapter<Station>(context, textViewResourceId, ArrayList(stations)) {
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        val view = super.getView(position, convertView, parent)
        // Assumes the row layout's root is a TextView; any other root view throws
        // ClassCastException here.
        val textView = view as TextView
        val station = getItem(position)
        // `filter` calls getFilter, which builds a fresh StationFilter for every row, and the row
        // shows prettyName instead of the station's toString.
        val prettyName = filter.convertResultToString(station)
        textView.text = prettyName
        return textView
    }

    override fun getFilter(): StationFilter = StationFilter()

    inner class StationFilter : Filter() {
        override fun convertResultToString(resultValue: Any?): CharSequence {
            // A null or non-Station value becomes an empty string instead of throwing.
            return (resultValue as? Station)?.prettyName ?: ""
        }

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // A null or empty query skips matching and publishes the full station list.
            if (constraint?.toString()?.isNotEmpty() == true) {
                val filteredStations: MutableList<Station?> =
                    ArrayList()
                for (station in stations) {
                    // Matching always runs over the original list, so deleting characters widens
                    // the results again.
                    if (NameAbbreviationFilter.matches(station, constraint.toString())) {
                        filteredStations.add(station)
                    }
                }
                results.values = filteredStations
                results.count = filteredStations.size
            } else {
                results.values = stations
                results.count = stations.size
            }
            return results
        }

        override fun publishResults(
            constraint: CharSequence?,
            results: FilterResults,
        ) {
            this@StationAdapter.clear()
            // If the values are not a List, the full station list is shown instead.
            if (results.values is List<*>) {
                addAll(results.values as List<Station?>)
            } else {
                addAll(stations)
            }
            notifyDataSetChanged()
        }
    }

    @StabilityInferred(parameters = 1)
    object NameAbbreviationFilter {
        /**
         * Used as a regex, this alternation splits on a space or a hyphen; "Amsterdam Centraal"
         * gives "Amsterdam" and "Centraal", so "cen" matches.
         */
        private const val SPLIT_CHARS = " |-"

        /**
         * Despite its name, this tests whether the text starts with the prefix, ignoring case.
         */
        private fun containsIgnoreCase(
            text: String,
            prefix: String,
        ): Boolean = text.startsWith(prefix, true)

        private fun atMinimumOneWordContainsIgnoreCase(
            text: String,
            prefix: String,
        ): Boolean {
            val words = text.split(SPLIT_CHARS.toRegex()).toTypedArray()
            for (word in words) {
                if (containsIgnoreCase(word, prefix)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun matches(station: Station?, prefix: String): Boolean {
            if (station == null) {
                return false
            }
            return station.name.startsWith(prefix, true) ||
                station.synonyms.any {
                    it.startsWith(
                        prefix,
                        true,
                    )
                } ||
                atMinimumOneWordContainsIgnoreCase(station.name, prefix) ||
                station.code?.value.equals(prefix, ignoreCase = true)
        }
    }
}
