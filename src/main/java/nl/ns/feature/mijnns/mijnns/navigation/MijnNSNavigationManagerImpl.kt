/*
 * Routes MijnNS destinations to activity intents and starts them from one host activity. Two
 * optional result launchers, one for login and one for adding a card, are set by the register
 * methods and cleared by the unregister methods. navigateTo first builds the intent, then picks a
 * launcher for destinations that report a result. It falls back to startActivity when none is
 * registered, so the caller's callback fires only for launches made while its launcher exists.
 */
package nl.ns.feature.mijnns.mijnns.navigation

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.navigation.manager.MijnNSNavigationManager
import nl.ns.component.navigation.results.ADD_CARD_RESULT_EXTRA_CARD_TYPE
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.component.navigation.util.registerForActivityResultWrapper
import nl.ns.android.activity.mijnns.cards.FavoriteOvChipCardSelectorActivity
import nl.ns.feature.addcard.ovpas.AddOvPasCardActivity
import nl.ns.feature.addcard.paymentcard.AddPaymentCardActivity
import nl.ns.feature.addcard.selector.AddCardWithOvPasActivity
import nl.ns.feature.addcard.selector.legacy.AddOVChipCardActivity
import nl.ns.feature.login.WebLoginActivity
import nl.ns.feature.mijnns.account.accountdetails.AccountDetailsActivity
import nl.ns.feature.mijnns.account.edit.address.EditAccountAddressActivity
import nl.ns.feature.mijnns.account.edit.name.EditAccountNameActivity
import nl.ns.feature.mijnns.account.edit.phone.EditAccountPhoneActivity
import nl.ns.feature.mijnns.account.overview.AccountsActivity
import nl.ns.feature.mijnns.mijnns.MijnNsActivity
import nl.ns.feature.mijnns.redesign.CardListActivity
import nl.ns.feature.mijnns.transactions.ui.MijnNsTransactionsActivity
import nl.ns.feature.mijnns.transactions.ui.detail.presentation.TransactionDetailActivity
import nl.ns.feature.onboarding.user.UserOnboardingActivity
import nl.ns.lib.mijnns.CardType

internal class MijnNSNavigationManagerImpl(
    private val activity: ComponentActivity,
) : MijnNSNavigationManager {

    /**
     * Null until registerForLoginResult runs, and again after unregisterForLoginResult; while
     * null, login opens without reporting a result.
     */
    private var loginLauncher: ActivityResultLauncher<Intent>? = null
    private var cardAddedLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Registers through the shared wrapper, passing the fragment on when the result belongs to
     * one; a later call replaces the stored launcher. Success means RESULT_OK; any other code,
     * including a cancelled screen, reports false.
     */
    override fun registerForLoginResult(fragment: Fragment?, callback: (NavigationResult.IsLoginSuccessful) -> Unit) {
        loginLauncher = activity.registerForActivityResultWrapper(
            fragment = fragment,
            contract = ActivityResultContracts.StartActivityForResult(),
            callback = { result -> callback(NavigationResult.IsLoginSuccessful(result.resultCode == Activity.RESULT_OK)) },
        )
    }

    /**
     * Unregisters from the result registry and forgets the launcher, so later logins start as
     * plain activities.
     */
    override fun unregisterForLoginResult() {
        loginLauncher?.unregister()
        loginLauncher = null
    }

    /**
     * The card type comes back as the name of a CardType constant in the result data, and
     * CardType.valueOf turns it back into the enum. Absent data or an absent extra gives a null
     * type. Success again means RESULT_OK.
     */
    override fun registerForCardAddedResult(fragment: Fragment?, callback: (NavigationResult.IsCardAdded) -> Unit) {
        cardAddedLauncher = activity.registerForActivityResultWrapper(
            fragment = fragment,
            contract = ActivityResultContracts.StartActivityForResult(),
            callback = { result ->
                val cardType = result.data?.getStringExtra(ADD_CARD_RESULT_EXTRA_CARD_TYPE)?.let { CardType.valueOf(it) }
                callback(NavigationResult.IsCardAdded(result.resultCode == Activity.RESULT_OK, cardType))
            },
        )
    }

    /**
     * Same as unregisterForLoginResult, for card adding.
     */
    override fun unregisterForCardAddedResult() {
        cardAddedLauncher?.unregister()
        cardAddedLauncher = null
    }

    override fun navigateTo(destination: MijnNSDestination) {
        // Card returns early because MijnNsActivity.navigateToCard starts the screen itself,
        // skipping launcher selection; destinations with no entry here throw
        // IllegalArgumentException.
        val intent = when (destination) {
            is MijnNSDestination.Login -> WebLoginActivity.getIntent(
                activity,
                onlyShowConsumer = destination.onlyShowConsumer,
                onlyShowBusiness = destination.onlyShowBusiness,
                preselectBusiness = destination.preselectBusiness,
            )
            is MijnNSDestination.Onboarding -> UserOnboardingActivity.getIntent(activity, destination.accountType)
            MijnNSDestination.MijnNS -> MijnNsActivity.getIntent(activity)
            is MijnNSDestination.Card -> return MijnNsActivity.navigateToCard(activity, destination.cardNumber)
            MijnNSDestination.AllCards -> Intent(activity, CardListActivity::class.java)
            MijnNSDestination.ChangeDefaultCard -> Intent(activity, FavoriteOvChipCardSelectorActivity::class.java)
            MijnNSDestination.AccountsList -> Intent(activity, AccountsActivity::class.java)
            is MijnNSDestination.Transactions -> MijnNsTransactionsActivity.getIntent(activity, destination.cardNumber)
            is MijnNSDestination.TransactionDetails ->
                TransactionDetailActivity.getIntent(activity, destination.card, destination.transaction)
            MijnNSDestination.ConsumerAccountDetails -> AccountDetailsActivity.getIntent(activity)
            MijnNSDestination.ConsumerAccountEditAddress -> EditAccountAddressActivity.getIntent(activity)
            MijnNSDestination.ConsumerAccountEditName -> Intent(activity, EditAccountNameActivity::class.java)
            MijnNSDestination.ConsumerAccountEditPhonenumbers -> Intent(activity, EditAccountPhoneActivity::class.java)
            MijnNSDestination.AddCard -> Intent(activity, AddCardWithOvPasActivity::class.java)
            MijnNSDestination.AddOVPasCard -> AddOvPasCardActivity.getIntent(activity)
            MijnNSDestination.AddOVChipCard -> AddOVChipCardActivity.getIntent(activity)
            MijnNSDestination.AddPaymentCard -> AddPaymentCardActivity.getIntent(activity)
            else -> throw IllegalArgumentException("No screen for $destination")
        }
        // Login uses its launcher only when the destination asks for a result callback; every
        // card-adding destination uses cardAddedLauncher; all others start without a result.
        val launcher = when (destination) {
            is MijnNSDestination.Login -> loginLauncher.takeIf { destination.useActivityResultCallback }
            MijnNSDestination.AddCard, MijnNSDestination.AddOVPasCard, MijnNSDestination.AddOVChipCard,
            MijnNSDestination.AddDriversLicense, MijnNSDestination.AddPaymentCard -> cardAddedLauncher
            else -> null
        }
        // launch returns Unit, never null, so the elvis branch runs exactly when no launcher was
        // chosen or registered. Example: AddCard with no registration starts the screen through
        // startActivity, and no callback fires.
        launcher?.launch(intent) ?: activity.startActivity(intent)
    }
}
