/*
 * Wraps the repository's unique-history lookup in a Single.
 */
package nl.ns.android.domein.home.widgets.history

import nl.ns.android.database.ReisHistorieRepository
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import rx.Single

class GetHistory(private val repository: ReisHistorieRepository) {
    fun invoke(): Single<List<TravelRequest>> {
        // fromCallable defers the read until subscription, and a thrown exception becomes the
        // error signal.
        return Single.fromCallable {
            repository.retrieveUniqueReisHistorie()
        }
    }
}
