/*
 * Shows the confirmation step for claiming a forgotten check-out on a business card. createIntent
 * packs a card number and a claim request into extras, along with an optional transaction id, date
 * and start and end station names. onCreate requires the card number and the claim and finishes if
 * either is missing. On first creation it builds a ForgottenCheckoutConfirmationFragment from all
 * six values; the optional values are read only when no fragment with the tag exists yet.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transactions

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import hirondelle.date4j.DateTime
import java.io.Serializable
import kotlin.LazyThreadSafetyMode
import nl.ns.component.common.legacy.ui.insets.TopBarInsets
import nl.ns.feature.mijnns.transactions.databinding.ForgottenCheckoutConfirmationActivityBinding
import nl.ns.framework.authentication.network.request.ClaimBusinessCicoRequest
import timber.log.Timber

@StabilityInferred(parameters = 0)
class ForgottenCheckoutConfirmationActivity : AppCompatActivity() {

    /**
     * The layout is inflated on first access at setContentView, after validation, so an intent
     * that fails the check never inflates it; the main thread is the only user, so no lock is
     * needed.
     */
    private val binding: ForgottenCheckoutConfirmationActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        ForgottenCheckoutConfirmationActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        val cardNumber = intent.getStringExtra(KEY_CARD_NUMBER)
        val claim = intent?.extras?.run {
            getSerializableCompat<ClaimBusinessCicoRequest>(KEY_CLAIM)
        }

        // An empty card number is rejected like a missing one: an intent with cardNumber "" logs
        // the warning and finishes without setting any content.
        if (cardNumber.isNullOrEmpty() || claim == null) {
            Timber.w(IllegalArgumentException("Missing required intent extras"))
            finish()
            return
        }

        setContentView(binding.root)

        // Add explicit handling of navigation icon click
        binding.toolbar.setNavigationOnClickListener {
            // Routes the toolbar's up arrow through the back dispatcher, so it acts the same as
            // system back.
            onBackPressedDispatcher.onBackPressed()
        }

        // Apply the top bar window insets to the toolbar
        TopBarInsets.apply(binding.toolbar)

        // After a configuration change the fragment manager has already restored the fragment, so
        // replacing it again would throw away its state; the transaction runs only on first
        // creation.
        if (savedInstanceState == null) {

            var fragment =
                supportFragmentManager.findFragmentByTag(CONFIRM_FORGOTTEN_CHECKOUT_TAG)

            if (fragment == null) {
                // None of these four values is checked, so the fragment receives null for any that
                // the caller left out.
                val transactionId = intent.getStringExtra(KEY_TRANSACTION_ID)
                val date = intent.extras?.run {
                    getSerializableCompat<DateTime>(KEY_DATE_TIME)
                }
                val startStation = intent.getStringExtra(KEY_START_STATION)
                val endStation = intent.getStringExtra(KEY_END_STATION)

                fragment = ForgottenCheckoutConfirmationFragment.newInstance(
                    cardNumber,
                    transactionId,
                    claim,
                    date,
                    startStation,
                    endStation
                )
            }

            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, fragment, CONFIRM_FORGOTTEN_CHECKOUT_TAG)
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
        private const val CONFIRM_FORGOTTEN_CHECKOUT_TAG = "confirm-forgotten-checkout"

        /**
         * This is exposed as a static method for Java callers. Leaving the date or a station at
         * its null default still calls putExtra with a null value, which getSerializableCompat and
         * getStringExtra later read back as null.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            cardNumber: String,
            transactionId: String?,
            claim: ClaimBusinessCicoRequest,
            dateTime: DateTime? = null,
            startStation: String? = null,
            endStation: String? = null,
        ): Intent {
            return Intent(context, ForgottenCheckoutConfirmationActivity::class.java)
                .putExtra(KEY_CARD_NUMBER, cardNumber)
                .putExtra(KEY_TRANSACTION_ID, transactionId)
                .putExtra(KEY_CLAIM, claim)
                .putExtra(KEY_DATE_TIME, dateTime)
                .putExtra(KEY_START_STATION, startStation)
                .putExtra(KEY_END_STATION, endStation)
        }
    }
}

// Typed lookup above API 33, a checked cast before that
private inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT > 33) {
        getSerializable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializable(key) as? T
    }
