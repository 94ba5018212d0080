/*
 * Runs the local suggestion providers off the main thread for the first query string and merges
 * their results in the set's iteration order. onPostExecute hands the merged list to the listener,
 * while a cancelled task reports an empty list through onCancelled instead.
 */
package nl.ns.android.activity.autosuggest

import android.os.AsyncTask
import nl.ns.android.activity.autosuggest.provider.LocalAutoSuggestProvider
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation
import java.util.ArrayList

class SearchLocalAsyncTask(
    private val onResultsListener: OnResultsListener,
    private val searchProviders: Set<LocalAutoSuggestProvider>
) : AsyncTask<String, Unit, List<AutoCompleteLocation>>() {

    interface OnResultsListener {
        fun onResults(results: List<AutoCompleteLocation>)
    }

    override fun onCancelled() {
        onResultsListener.onResults(listOf())
    }

    override fun doInBackground(vararg params: String): List<AutoCompleteLocation> {
        val results = ArrayList<AutoCompleteLocation>()

        // An exception from any provider ends the loop but keeps the results of earlier providers.
        // If no query was passed, params.first() throws and an empty list is returned.
        try {
            for (provider in searchProviders) {
                // After cancellation, the remaining providers are skipped.
                if (!isCancelled) {
                    val locations = provider.suggest(params.first())
                    if (locations.isNotEmpty()) {
                        results.addAll(locations)
                    }
                }
            }
        } catch (e: Exception) {
            // failsafe
        }

        return results
    }

    override fun onPostExecute(locations: List<AutoCompleteLocation>) {
        onResultsListener.onResults(locations)
    }
}
