/*
 * Builds a clickable view for a business transaction. A tap runs perform, which finds a card for
 * cardNumber, fetches its business details on the IO dispatcher and opens VergetenCicuActivity
 * with those details and the transaction. If any step fails, it logs the error and shows a toast
 * instead.
 */
package nl.ns.android.activity.mijnns.transactions.actions

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.android.activity.zakelijk.transactions.VergetenCicuActivity
import nl.ns.android.configuration.Configuration
import nl.ns.feature.mijnns.transactions.data.actions.Action
import nl.ns.framework.localization.content.R
import nl.ns.lib.authentication.data.network.response.auth.BusinessTransaction
import timber.log.Timber

class ForgottenCicoAction(val data: BusinessTransaction, private val cardNumber: String) : Action {
    override fun createView(context: Context): View = ForgottenCicoView(context).also {
        it.setOnClickListener { perform(context) }
    }

    override fun perform(context: Context) {
        // If no card is found, the block is skipped and the tap does nothing visible.
        OvChipCardsPreferences.getSelectedOrFavoriteCard(cardNumber)?.let {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // The network call runs on IO, then resumes on Main so the activity start and
                    // any toast happen there.
                    val card = withContext(Dispatchers.IO) {
                        Configuration.customerBusinessAuthApiService.getBusinessCardDetails(it.cardNumber)
                    }
                    val intent = Intent(context, VergetenCicuActivity::class.java)
                    intent.putExtra("selectedCard", card.payload)
                    intent.putExtra("selectedTransaction", data)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Timber.e(e, "Error fetching card details")
                    Toast.makeText(context, R.string.mijn_ns_error_unkown, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
