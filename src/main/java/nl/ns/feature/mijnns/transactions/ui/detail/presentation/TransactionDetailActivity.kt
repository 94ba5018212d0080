/*
 * Shows the detail screen for one OV-chipcard transaction passed in through the launching intent.
 * getIntent packs the transaction and card under the companion keys. onCreate reads the
 * transaction back for the toolbar title and hands the whole extras bundle to
 * TransactionDetailFragment, which fills the content area. A Compose bottom navigation bar, with
 * the More tab selected, is driven by an injected BottomNavigationManager.
 */
package nl.ns.feature.mijnns.transactions.ui.detail.presentation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import kotlin.LazyThreadSafetyMode
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.common.legacy.ui.insets.ContentInsets
import nl.ns.component.common.legacy.ui.insets.TopBarInsets
import nl.ns.component.common.legacy.ui.util.extensions.loadFragment
import nl.ns.component.common.legacy.ui.util.extensions.setUpTopBar
import nl.ns.feature.mijnns.transactions.databinding.ActivityMijnnsTransactionDetailsBinding
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class TransactionDetailActivity : AppCompatActivity() {
    /**
     * The layout is inflated on first access, with no synchronization on the lazy value.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMijnnsTransactionDetailsBinding.inflate(layoutInflater) }
    /**
     * Koin builds the manager with this activity as its parameter.
     */
    private val bottomNavigationManager: BottomNavigationManager by inject { parametersOf(this) }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Any inflated items are removed; returning true still allows the now-empty menu to be
        // shown.
        menu.clear()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        applyWindowInsets()

        // The class-typed getter is used only on SDK levels above TIRAMISU; otherwise the
        // deprecated getter's result is cast with as?, giving null if the extra is missing or of
        // another type.
        val transaction = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getSerializable(EXTRA_TRANSACTION, OvchipCardTransaction::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.extras?.getSerializable(EXTRA_TRANSACTION) as? OvchipCardTransaction
        }

        // A null transaction leaves the title null.
        setUpTopBar(
            binding.toolbar,
            transaction?.displayName,
            true,
        )

        bottomNavigationManager.setSelectedTab(Tab.More)
        binding.bottomNavigation.setContent {
            // The state is read inside the composition, so the bar recomposes when the manager's
            // state changes.
            val bottomNavigationBarState = bottomNavigationManager.observeBottomNavigationBarState()
            NesTheme {
                BottomNavigationBar(
                    state = bottomNavigationBarState.value,
                    interaction = bottomNavigationManager,
                )
            }
        }

        val transactionFragment = TransactionDetailFragment()
        // The fragment gets the same extras, so it reads the transaction and card under the EXTRA_
        // keys.
        transactionFragment.arguments = intent.extras
        loadFragment(transactionFragment)
    }

    private fun applyWindowInsets() {
        TopBarInsets.apply(binding.toolbar)
        ContentInsets.applyHorizontalOnly(binding.fragmentContainer)
    }

    companion object {
        const val EXTRA_TRANSACTION = "transaction_data"
        const val EXTRA_CARD = "transaction_card"
        const val RELOAD_NEEDED = 1337

        fun getIntent(context: Context, card: MyOvChipcard, transaction: OvchipCardTransaction): Intent {
            val intent = Intent(context, TransactionDetailActivity::class.java)
            intent.putExtra(EXTRA_TRANSACTION, transaction)
            intent.putExtra(EXTRA_CARD, card)
            return intent
        }
    }
}
