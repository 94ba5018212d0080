package nl.ns.android.mobiletickets.domain.status

import java.util.concurrent.TimeUnit

import nl.ns.android.service.backendapis.TicketApiService

import rx.Observable

class GetTicketShopStatus(private val ticketsApiService: TicketApiService) {

    // Falls back to an open shop when no status arrives within the timeout or the call fails.
    operator fun invoke(languageCode: String): Observable<TicketShopStatusResponse> {
        val defaultStatus = TicketShopStatusResponse.OPEN
        // concat subscribes to the fallback only if the call completes within the window without
        // emitting, and first takes whichever value comes first.
        return Observable
            .concat(
                ticketsApiService.getStatus(languageCode).take(TIMEOUT_SECONDS, TimeUnit.SECONDS),
                Observable.just(defaultStatus)
            )
            .first()
            .onErrorReturn { defaultStatus }
    }

    companion object {
        /**
         * Three seconds; after this, take ends the call's stream and the OPEN fallback is emitted
         * instead.
         */
        private const val TIMEOUT_SECONDS = 3L
    }
}
