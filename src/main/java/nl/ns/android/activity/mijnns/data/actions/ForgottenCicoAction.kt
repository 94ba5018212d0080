/*
 * Acts as the transaction-item action for a business transaction. Its row view calls perform when
 * tapped. perform looks up the card, fetches that card's business details off the main thread, and
 * then opens VergetenCicuActivity with those details and the transaction as extras.
 */
package nl.ns.android.activity.mijnns.data.actions

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast

import java.io.Serializable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.android.activity.zakelijk.transacties.VergetenCicuActivity
import nl.ns.android.configuration.Configuration
import nl.ns.framework.localization.content.R
import nl.ns.lib.authentication.data.network.response.auth.BusinessTransaction

import timber.log.Timber

class ForgottenCicoAction(
    val data: BusinessTransaction,
    private val cardNumber: String,
) : Action {

    override fun createView(context: Context): View {
        val forgottenCicoView = ForgottenCicoView(context)
        forgottenCicoView.setOnClickListener { perform(context) }
        return forgottenCicoView
    }

    override fun perform(context: Context) {
        // If no selected or favourite card matches cardNumber, nothing happens and no message is
        // shown.
        OvChipCardsPreferences.getSelectedOrFavoriteCard(cardNumber)?.let { selectedCard ->
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // The API call runs on IO and execution resumes on Main, so startActivity and
                    // the Toast both run on the main thread.
                    val response = withContext(Dispatchers.IO) {
                        Configuration.customerBusinessAuthApiService.getBusinessCardDetails(selectedCard.cardNumber)
                    }
                    val intent = Intent(context, VergetenCicuActivity::class.java).apply {
                        // The payload must be Serializable. If the cast fails, the catch below
                        // handles it like a network error.
                        putExtra("selectedCard", response.payload as Serializable)
                        putExtra("selectedTransaction", data)
                    }
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Timber.e(e, "Error fetching card details")
                    Toast.makeText(context, R.string.mijn_ns_error_unkown, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
