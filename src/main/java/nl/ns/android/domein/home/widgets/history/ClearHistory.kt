/*
 * Deletes all stored travel history through the repository.
 */
package nl.ns.android.domein.home.widgets.history

import nl.ns.android.database.ReisHistorieRepository

class ClearHistory(private val repository: ReisHistorieRepository) {
    fun invoke() {
        repository.deleteReisHistorie()
    }
}
