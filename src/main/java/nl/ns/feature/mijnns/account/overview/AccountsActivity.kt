/*
 * Shows the accounts overview and connects Compose UI events to the view model and to navigation.
 * The view model and both managers are supplied by Koin, and each manager receives this activity
 * as a parameter. In onCreate the activity selects the More tab, builds one interaction object,
 * observes the view model's navigation events and sets the Compose content. The content redraws
 * whenever the state or dialog flows emit. Every onResume tracks the screen and refreshes the
 * data.
 */
package nl.ns.feature.mijnns.account.overview

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.feature.mijnns.account.compose.overview.AccountsScreen
import nl.ns.feature.mijnns.account.compose.overview.AccountsScreenInteraction
import nl.ns.feature.mijnns.account.compose.overview.AccountsViewModel
import nl.ns.feature.mijnns.account.compose.overview.AccountsViewModel.Navigate
import nl.ns.feature.mijnns.account.compose.overview.Dialog
import nl.ns.feature.mijnns.account.compose.overview.ItemType
import nl.ns.feature.mijnns.account.compose.overview.SectionType
import nl.ns.feature.mijnns.account.compose.overview.State
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class AccountsActivity : AppCompatActivity() {

    private val viewModel: AccountsViewModel by viewModel()
    /**
     * The lazy inject creates the manager on first use and passes this activity into its Koin
     * definition.
     */
    private val navigationManager: NavigationManager by inject { createNavigationParameters(this) }
    private val bottomNavigationManager: BottomNavigationManager by inject { createBottomNavigationParameters(this) }

    private fun createBottomNavigationParameters(activity: AccountsActivity) = parametersOf(activity)
    private fun createNavigationParameters(activity: AccountsActivity) = parametersOf(activity)

    /**
     * The when is exhaustive over Navigate, so adding a Navigate case requires a branch here.
     * Finish closes the screen rather than going to another destination.
     */
    private fun handleNavigate(navigate: Navigate) {
        when (navigate) {
            Navigate.ConsumerAccountDetails -> navigationManager.navigateTo(MijnNSDestination.ConsumerAccountDetails)
            Navigate.MijnNSOnboarding -> navigationManager.navigateTo(MijnNSDestination.MijnNS)
            Navigate.Finish -> finish()
        }
    }

    @Composable
    private fun setAccountsContent(interaction: AccountsScreenInteraction) {
        // collectAsState recomposes the screen each time the view model emits a new state or
        // dialog, where a null dialog means no dialog.
        val state by viewModel.state.collectAsState()
        val dialog by viewModel.dialog.collectAsState()

        NesTheme {
            renderAccountsScreen(state, dialog, interaction)
        }
    }

    @Composable
    private fun renderAccountsScreen(
        state: State,
        dialog: Dialog?,
        interaction: AccountsScreenInteraction
    ) {
        AccountsScreen(state, dialog, bottomNavigationManager, interaction)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, so it applies before the window content
        // is created.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        bottomNavigationManager.setSelectedTab(Tab.More)

        // A single interaction instance is passed into composition. Add-account and back are
        // handled in the activity, and the other events go to the view model.
        val interaction = object : AccountsScreenInteraction {
            override fun onAddAccountButtonClick() {
                navigationManager.navigateTo(MijnNSDestination.Login())
            }

            override fun onBackClick() {
                finish()
            }

            override fun onConfirmBusinessLogout() {
                viewModel.onConfirmBusinessLogout()
            }

            override fun onCancelBusinessLogout() {
                viewModel.onCancelBusinessLogout()
            }

            // The section type is passed on unchanged so the view model can tell which account
            // section the clicked item belongs to.
            override fun onItemClick(
                sectionType: SectionType,
                itemType: ItemType,
            ) {
                when (itemType) {
                    ItemType.DriversLicense -> viewModel.onDriversLicenseClick(sectionType)
                    ItemType.LogOut -> viewModel.onLogOutClick(sectionType)
                    ItemType.PersonalDetails -> viewModel.onAccountDetailsClick(sectionType)
                }
            }
        }

        // The activity is the lifecycle owner, so navigation events are delivered only while it is
        // started and the observer is removed on destroy.
        viewModel.navigate.observe(this) { handleNavigate(it) }

        setContent { setAccountsContent(interaction) }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes the login-success result registration from the navigation manager when the
        // activity is destroyed.
        navigationManager.unregisterForNavigationResult(NavigationResult.IsLoginSuccessful::class)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including return from login or details screens, so the
        // overview refreshes each time it becomes visible.
        viewModel.trackScreen()
        viewModel.refresh()
    }
}
