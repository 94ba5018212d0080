/*
 * Hosts the transactions screen for one OV-chipcard. It reads an optional card number from its
 * intent, picks a card from GetMyOvChipCards and hands it to the transactionsMediator view, which
 * shows and loads that card's transactions. Loading happens on the first onResume, after
 * pull-to-refresh, and on the next resume after the detail screen reports a change; the loaded and
 * reloadOnResume flags carry that decision from one resume to the next. Transaction clicks open
 * TransactionDetailActivity through an activity-result launcher, and a Compose bottom navigation
 * bar is drawn with the More tab selected.
 */
package nl.ns.feature.mijnns.transactions.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import kotlin.LazyThreadSafetyMode
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.common.legacy.ui.insets.ContentInsets
import nl.ns.component.common.legacy.ui.insets.TopBarInsets
import nl.ns.feature.mijnns.transactions.databinding.ActivityMijnnsConsumerTransactionsBinding
import nl.ns.feature.mijnns.transactions.ui.detail.presentation.TransactionDetailActivity
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.lib.mijnns.legacy.usecase.GetMyOvChipCards
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

@Suppress("SpreadOperator")
class MijnNsTransactionsActivity : AppCompatActivity() {
    /**
     * Inflated on first access. LazyThreadSafetyMode.NONE skips synchronization, so all access
     * must stay on one thread.
     */
    private val binding: ActivityMijnnsConsumerTransactionsBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityMijnnsConsumerTransactionsBinding.inflate(layoutInflater) }
    private val getMyOvChipCards: GetMyOvChipCards by inject()
    private val analyticsTracker: AnalyticsTracker by inject()
    /**
     * Null means no card was requested, and loadTransactions then falls back to the favourite card
     * or the first card.
     */
    private var cardNumber: String? = null
    /**
     * loaded becomes true after the first onResume. reloadOnResume is set by onDetailResult and
     * forces one refreshing load on the next resume.
     */
    private var loaded = false
    private var reloadOnResume = false
    /**
     * Declared as a property initializer because result launchers must be registered before the
     * activity reaches STARTED.
     */
    private val transactionDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onDetailResult(it) }
    private val bottomNavigationManager: BottomNavigationManager by inject(parameters = { parametersOf(this) })

    private fun applyInsets() {
        TopBarInsets.apply(binding.toolbar)
        ContentInsets.applyHorizontalOnly(binding.transactionsMediator)
    }

    @Suppress("UnusedPrivateMember")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate. applyInsets then pads the toolbar and the list so they
        // clear the system bars.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { onBackClicked() }
        cardNumber = intent.getStringExtra(CARD_NUMBER)
        applyInsets()
        bottomNavigationManager.setSelectedTab(Tab.More)
        binding.bottomNavigation.setContent {
            val bottomNavigationBarState by bottomNavigationManager.observeBottomNavigationBarState()
            NesTheme {
                BottomNavigationBar(bottomNavigationBarState, interaction = bottomNavigationManager)
            }
        }

        // The callback's enabled state is taken once from the mediator's return value here. While
        // it is enabled, back presses reach the empty handler below.
        val onBackPressed = binding.transactionsMediator.onBackPressed()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(onBackPressed) {
            override fun handleOnBackPressed() {
                /* no-op */
            }
        })
    }

    private fun onBackClicked() {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun loadTransactions(refresh: Boolean) {
        // With an empty list nothing is passed to the mediator.
        val cards = getMyOvChipCards()

        if (cards.isNotEmpty()) {
            val chipcard = cardNumber?.let {
                // A card number that is set must match one of the cards, because first throws
                // NoSuchElementException otherwise. The favourite-or-first fallback applies only
                // when no number was passed.
                cards.first { myOvChipCard -> myOvChipCard.cardNumber == cardNumber }
            } ?: cards.firstOrNull { myOvChipCard -> myOvChipCard.isFavorite } ?: cards.first()

            binding.transactionsMediator.update(chipcard)
            binding.transactionsMediator.loadTransactions(chipcard, refresh)
        }

    }

    override fun onPause() {
        super.onPause()
        // Clearing the listener stops clicks from launching the detail screen while paused.
        // onResume sets it again.
        binding.transactionsMediator.setOnTransactionClickListener(null)
        binding.transactionsMediator.onPause()
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker.trackScreen(Avo.ScreenName.MYNS_TRANSACTIONS)
        binding.transactionsMediator.setOnTransactionClickListener { chipcard: MyOvChipcard, transaction: OvchipCardTransaction ->
            openTransactionDetail(chipcard, transaction)
        }

        binding.transactionsMediator.refreshLayout.setOnRefreshListener {
            reloadTransactions()
        }
        // On the first resume this runs loadTransactions(false). On later resumes it is skipped,
        // unless the detail screen set reloadOnResume; then it runs loadTransactions(true) once,
        // and the next line clears the flag.
        if (!loaded || reloadOnResume) {
            binding.transactionsMediator.startLoading()
            loadTransactions(reloadOnResume)
        }
        reloadOnResume = false
        loaded = true

    }

    private fun openTransactionDetail(
        chipcard: MyOvChipcard,
        transaction: OvchipCardTransaction,
    ) {
        transactionDetailLauncher.launch(
            TransactionDetailActivity.getIntent(
                this, chipcard, transaction
            )
        )
    }

    private fun reloadTransactions() {
        loadTransactions(true)
    }

    /**
     * A result is delivered before onResume runs, so the flag set here is seen by that same
     * resume.
     */
    private fun onDetailResult(activityResult: ActivityResult) {
        // The detail screen returns this code when the transactions should be reloaded
        if (activityResult.resultCode == 1337) {
            reloadOnResume = true
        }
    }

    companion object {
        private const val CARD_NUMBER = "cardnumber"
        /**
         * Passing a null cardNumber leaves the extra null, so the screen picks the favourite or
         * first card.
         */
        fun getIntent(context: Context, cardNumber: String?): Intent {
            return Intent(context, MijnNsTransactionsActivity::class.java)
                .putExtra(CARD_NUMBER, cardNumber)
        }
    }
}
