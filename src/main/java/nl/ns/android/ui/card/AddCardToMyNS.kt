/*
 * Registers a MyOvChipcard with the remote card service, then saves the card locally and refreshes
 * the MijnNS features, all as one Completable chain.
 */
package nl.ns.android.ui.card

import android.annotation.SuppressLint
import io.reactivex.Completable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import nl.ns.android.activity.mijnns.data.MijnNsCardServiceProvider
import nl.ns.android.cards.SaveCardLocally
import nl.ns.component.common.legacy.rxjava.Rx2Transformers
import nl.ns.feature.mijnns.legacy.customerapi.AddCardToMyNsRequest
import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Each step starts only after the previous one completes, so an error from the remote call skips
 * both the local save and the refresh.
 */
class AddCardToMyNS(
    private val saveCardLocally: SaveCardLocally,
    private val refreshMyNSFeatures: RefreshMyNSFeatures,
    private val cardServiceProvider: MijnNsCardServiceProvider,
) {
    /**
     * The pattern is a fixed numeric date formatted with a fixed locale, so the default locale does not change the output.
     */
    @SuppressLint("SimpleDateFormat")
    operator fun invoke(card: MyOvChipcard): Completable {
        // The formatter is built on each call, so no SimpleDateFormat instance is shared between
        // callers.
        val dateFormatter: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // The request carries the card number, the expiration date as yyyy-MM-dd and a fixed true
        // flag; compose applies the IO schedulers from Rx2Transformers.
        return cardServiceProvider
            .addCardToMijnNs(
                AddCardToMyNsRequest(
                    card.cardNumber,
                    dateFormatter.format(card.cardExpirationDate),
                    true,
                ),
            )
            .compose(Rx2Transformers.applyIoSchedulersCompletable())
            .andThen(Completable.fromCallable { saveCardLocally(card) })
            .andThen(refreshMyNSFeatures())
    }
}
