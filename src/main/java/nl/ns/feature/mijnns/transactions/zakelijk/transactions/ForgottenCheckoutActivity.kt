/*
 * Opens a screen about a forgotten check-out on a business card transaction. createIntent stores
 * the card details and the transaction as serializable extras, and onCreate reads both back. If
 * either is absent it finishes at once; otherwise it hosts a ForgottenCheckoutFragment built from
 * them under a fixed tag.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transactions

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import kotlin.LazyThreadSafetyMode
import nl.ns.component.common.legacy.ui.insets.TopBarInsets
import nl.ns.feature.mijnns.transactions.databinding.ForgottenCheckoutActivityBinding
import nl.ns.framework.authentication.network.response.auth.BusinessCardDetails
import nl.ns.lib.mijnns.legacy.transactions.business.BusinessTransaction
import timber.log.Timber

@StabilityInferred(parameters = 0)
class ForgottenCheckoutActivity : AppCompatActivity() {

    /**
     * The layout is inflated on first access, which is setContentView after the extras check, so
     * an activity that finishes early never inflates it; no locking is needed because only the
     * main thread touches it.
     */
    private val binding: ForgottenCheckoutActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        ForgottenCheckoutActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // A missing extra and an extra of another type both come back as null here.
        val card = intent.extras?.run {
            getSerializableCompat<BusinessCardDetails>(KEY_CARD)
        }

        val transaction = intent.extras?.run {
            getSerializableCompat<BusinessTransaction>(KEY_TRANSACTION)
        }

        // The fragment needs both values, so without them the screen closes instead of showing
        // empty content; logging an exception object keeps a stack trace in the warning.
        if (card == null || transaction == null) {
            Timber.w(IllegalArgumentException("Missing required intent extras"))
            finish()
            return
        }

        setContentView(binding.root)

        // Add explicit handling of navigation icon click
        binding.toolbar.setNavigationOnClickListener {
            // Sends the toolbar's up arrow through the back dispatcher, so it behaves like system
            // back, including any callbacks registered there.
            onBackPressedDispatcher.onBackPressed()
        }

        // Apply the top bar window insets to the toolbar
        TopBarInsets.apply(binding.toolbar)

        // On recreation the fragment manager restores the fragment under its tag by itself, so the
        // transaction is committed only on first creation.
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.findFragmentByTag(FORGOTTEN_TRANSACTION_TAG)
                ?: ForgottenCheckoutFragment.createInstance(card, transaction)

            supportFragmentManager.beginTransaction()
                .replace(
                    binding.fragmentContainer.id,
                    fragment,
                    FORGOTTEN_TRANSACTION_TAG
                )
                .commit()
        }
    }

    companion object {
        private const val KEY_CARD = "card"
        private const val KEY_TRANSACTION = "transaction"
        private const val FORGOTTEN_TRANSACTION_TAG = "forgotten-transaction"

        /**
         * Both arguments are non-null and match the types onCreate reads, so an intent built here
         * passes its check.
         */
        fun createIntent(
            context: Context,
            card: BusinessCardDetails,
            transaction: BusinessTransaction,
        ): Intent {
            return Intent(context, ForgottenCheckoutActivity::class.java)
                .putExtra(KEY_CARD, card)
                .putExtra(KEY_TRANSACTION, transaction)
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
