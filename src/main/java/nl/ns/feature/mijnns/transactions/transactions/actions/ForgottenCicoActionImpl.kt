/*
 * Builds a clickable row for a business transaction that opens the forgotten check-out screen when
 * tapped. createView attaches a click listener that calls launchCardDetails. That method looks up
 * the stored chip card for cardNumber and fetches the card's business details from
 * CustomerBusinessAuthApiService off the main thread. It then starts ForgottenCheckoutActivity
 * with those details and the transaction. Failures are logged and shown to the user as a long
 * toast.
 */
package nl.ns.feature.mijnns.transactions.transactions.actions

import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.ns.feature.mijnns.transactions.data.actions.ForgottenCicoAction
import nl.ns.feature.mijnns.transactions.zakelijk.transactions.ForgottenCheckoutActivity
import nl.ns.framework.authentication.network.CustomerBusinessAuthApiService
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.lib.mijnns.legacy.transactions.business.BusinessTransaction
import timber.log.Timber
import android.widget.Toast

@StabilityInferred(parameters = 0)
class ForgottenCicoActionImpl(
    private val data: BusinessTransaction,
    private val cardNumber: String,
    private val businessAuthApiService: CustomerBusinessAuthApiService
) : ForgottenCicoAction {

    override fun createView(context: Context): View {
        return ForgottenCicoView(context).apply {
            setOnClickListener {
                launchCardDetails(context)
            }
        }
    }

    /**
     * Retrieves the card details, since this is a synchronous method it's doing the call async
     * and when done it will open the forgotten check out.
     */
    private fun launchCardDetails(context: Context) {
        // A tap does nothing when no stored card matches cardNumber.
        val chipCard = OvChipCardsPreferences.getSelectedOrFavoriteCard(cardNumber)
        if (chipCard != null) {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // The network call runs on the IO dispatcher, and its result comes back to the
                    // main dispatcher, where the activity is started.
                    val result = withContext(Dispatchers.IO) {
                        businessAuthApiService.getBusinessCardDetails(chipCard.cardNumber)
                    }
                    context.startActivity(ForgottenCheckoutActivity.createIntent(context, result.payload, data))
                } catch (exception: Exception) {
                    Timber.e(exception, "Error fetching card details")
                    Toast.makeText(
                        context,
                        nl.ns.framework.localization.content.R.string.mijn_ns_error_unkown,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
