/*
 * Backs a filterable list of stations. The constructor gives ArrayAdapter a copy of stations, so
 * clear and addAll in publishResults change only that copy, and stations stays the full source for
 * every filter pass. StationFilter picks entries through NameAbbreviationFilter.matches, and each
 * row shows the station's prettyName.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transactions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import nl.ns.lib.locations.Station

class StationAdapter(
    context: Context,
    textViewResourceId: Int,
    private val stations: List<Station>,
) : ArrayAdapter<Station>(context, textViewResourceId, ArrayList(stations)) {

    /**
     * The text set by the base class is replaced with prettyName. The layout resource's root view
     * must be a TextView, or the cast throws.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).let { view ->
            (view as TextView).also {
                it.text = filter.convertResultToString(getItem(position))
            }
        }

    /**
     * A new StationFilter is created on every call, including each getView call through filter.
     */
    override fun getFilter(): StationFilter =
        StationFilter()

    object NameAbbreviationFilter {
        private fun matchesAnyWord(text: String, prefix: String): Boolean {
            val words = text.split(" ", "-")
            return words.any { startsWithPrefix(it, prefix) }
        }

        private fun startsWithPrefix(text: String, prefix: String) =
            text.startsWith(prefix, ignoreCase = true)

        // Matches on name, synonyms, any word of the name, or the exact station code
        @JvmStatic
        fun matches(station: Station?, prefix: String): Boolean {
            if (station == null) return false
            if (startsWithPrefix(station.name, prefix)) return true
            if (station.synonyms.any { startsWithPrefix(it, prefix) }) return true
            // Words are split on spaces and hyphens. For a name "Foo-Bar Baz", the prefix "ba"
            // matches through "Bar" even though the whole name starts with "Foo".
            if (matchesAnyWord(station.name, prefix)) return true

            // The code must match in full, ignoring case; a partial code only matches when one of
            // the name checks above already matched.
            return station.code.value.equals(prefix, ignoreCase = true)
        }
    }

    inner class StationFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults =
            FilterResults().also { results ->
                val triggerText = constraint?.toString()
                // A null or empty constraint skips matching and returns every station. Android
                // runs performFiltering on a worker thread.
                if (!triggerText.isNullOrEmpty()) {
                    val filteredList = ArrayList<Station>()
                    for (station in stations) {
                        if (NameAbbreviationFilter.matches(station, triggerText)) {
                            filteredList.add(station)
                        }
                    }
                    results.values = filteredList
                    results.count = filteredList.size
                } else {
                    results.values = stations
                    results.count = stations.size
                }
            }

        override fun convertResultToString(resultValue: Any?): CharSequence {
            // A null value or one that is not a Station shows as an empty string.
            val result: String? = (resultValue as? Station)?.prettyName
            return result ?: ""
        }

        /**
         * Replaces the adapter's contents with the filtered stations, or all stations if there are none.
         */
        override fun publishResults(constraint: CharSequence?, filterResults: FilterResults) {

            // Runs on the UI thread. It empties the adapter's copy before refilling it, so entries
            // from the previous filter pass never remain.
            clear()

            @Suppress("UNCHECKED_CAST")
            val data = filterResults.values as? List<Station>
            addAll(data ?: stations)
            notifyDataSetChanged()
        }
    }
}
