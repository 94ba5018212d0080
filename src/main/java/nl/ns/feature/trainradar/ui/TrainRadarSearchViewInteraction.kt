/*
 * Callback the search panel calls with the query text each time a search is pressed.
 */
package nl.ns.feature.trainradar.ui

interface TrainRadarSearchViewInteraction {
    fun onSearchPressed(query: String)
}
