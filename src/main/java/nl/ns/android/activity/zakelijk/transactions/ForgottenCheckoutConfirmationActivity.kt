/*
 * Shows the confirmation screen of the forgotten check-out flow for a business CICO claim. Callers
 * build the launch intent with createIntent. onCreate reads the same extras back and finishes at
 * once if the card number or claim is missing. Otherwise it sets up the layout, toolbar and
 * insets, and on first creation places a confirmation fragment built from those extras. The extra
 * keys in the companion are shared by createIntent and onCreate, so a renamed key must change in
 * both places.
 */
package nl.ns.android.activity.zakelijk.transactions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import hirondelle.date4j.DateTime
import nl.ns.component.common.legacy.ui.insets.TopBarInsets
import nl.ns.lib.authentication.data.network.request.ClaimBusinessCicoRequest
import nl.ns.feature.mijnns.transactions.databinding.ForgottenCheckoutConfirmationActivityBinding
import timber.log.Timber

/** Confirmation screen of the forgotten check-out flow for business CICO transactions */
class ForgottenCheckoutConfirmationActivity : AppCompatActivity() {
    /**
     * The binding is inflated on first access, which happens only after the extras check passes,
     * so an activity that finishes early never inflates its layout.
     */
    private val binding: ForgottenCheckoutConfirmationActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        ForgottenCheckoutConfirmationActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        // A null card number and an empty one are both treated as missing.
        val cardNumber = intent.getStringExtra(KEY_CARD_NUMBER)
        val claim = intent.asSerializable<ClaimBusinessCicoRequest>(KEY_CLAIM)

        // Jump out of here straight away. We can't possibly continue on if the caller doesn't have what we require.
        if (cardNumber.isNullOrEmpty() || claim == null) {
            // The problem is logged as a warning, not thrown. finish() followed by return keeps
            // setContentView and the fragment setup from running with incomplete data.
            Timber.w(IllegalArgumentException("Missing required intent extras"))
            finish()
            return
        }

        setContentView(binding.root)

        // The toolbar's up arrow goes through the back dispatcher, so it behaves exactly like the
        // system back action.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Because enableEdgeToEdge lets content draw under the status bar, the toolbar needs these
        // insets applied to stay clear of it.
        TopBarInsets.apply(binding.toolbar)

        // If the activity is being restored, the fragment will have be restored by the supportFragmentManager.
        if (savedInstanceState == null) {
            // The tag looked up here must equal the tag passed to replace below. The transaction
            // id, date-time and station extras are optional and are forwarded as null when absent.
            val fragment = supportFragmentManager
                .findFragmentByTag("confirm-forgotten-checkout") ?:
                ForgottenCheckoutConfirmationFragment.newInstance(
                    cardNumber = cardNumber,
                    transactionId = intent.getStringExtra(KEY_TRANSACTION_ID),
                    claim = claim,
                    dateTime = intent.asSerializable(KEY_DATE_TIME),
                    startStation = intent.getStringExtra(KEY_START_STATION),
                    endStation = intent.getStringExtra(KEY_END_STATION)
                )
            // replace puts the fragment into the container even if another fragment is already
            // there, so the container ends up holding only this confirmation fragment.
            supportFragmentManager
                .beginTransaction()
                .replace(binding.fragmentContainer.id, fragment, "confirm-forgotten-checkout")
                .commit()
        }
    }

    companion object {
        private const val KEY_CARD_NUMBER = "cardNumber"
        private const val KEY_TRANSACTION_ID = "transactionId"
        private const val KEY_CLAIM = "claim"
        private const val KEY_DATE_TIME = "dateTime"
        private const val KEY_START_STATION = "startStation"
        private const val KEY_END_STATION = "endStation"

        @JvmStatic
        fun createIntent(
            context: Context,
            cardNumber: String,
            transactionId: String?,
            claim: ClaimBusinessCicoRequest,
            dateTime: DateTime?,
            startStation: String?,
            endStation: String?,
        ): Intent =
            Intent(context, ForgottenCheckoutConfirmationActivity::class.java)
                .putExtra(KEY_CARD_NUMBER, cardNumber)
                .putExtra(KEY_TRANSACTION_ID, transactionId)
                .putExtra(KEY_CLAIM, claim)
                .putExtra(KEY_DATE_TIME, dateTime)
                .putExtra(KEY_START_STATION, startStation)
                .putExtra(KEY_END_STATION, endStation)
    }
}
