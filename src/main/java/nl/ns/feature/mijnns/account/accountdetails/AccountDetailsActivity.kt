/*
 * Hosts the account details screen: it injects the view model and the bottom navigation and
 * feedback managers, renders AccountDetailsScreen from the view model's state and toast flows, and
 * turns the view model's navigate events into activity actions. Edit events start an edit activity
 * through editResultLauncher, and the result goes back to the view model. An optional DataType
 * passed through getIntent is replayed once as a detail item click on first creation. The launcher
 * is unregistered in onDestroy.
 */
package nl.ns.feature.mijnns.account.accountdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.extensions.isResultOk
import nl.ns.component.common.extensions.observe
import nl.ns.component.navigation.util.registerForActivityResultWrapper
import nl.ns.feature.mijnns.account.edit.DataType
import nl.ns.feature.mijnns.account.edit.address.EditAccountAddressActivity
import nl.ns.feature.mijnns.account.edit.name.EditAccountNameActivity
import nl.ns.feature.mijnns.account.edit.phone.EditAccountPhoneActivity
import nl.ns.framework.feedback.QualtricsFeedbackManager
import nl.ns.framework.localization.content.resolve
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class AccountDetailsActivity : AppCompatActivity() {

    private val viewModel by inject<AccountDetailsViewModel>()
    /**
     * Koin resolves the manager lazily with this activity as its parameter, supplied by
     * bottomNavigationParameters.
     */
    private val bottomNavigationManager by inject<BottomNavigationManager>(parameters = ::bottomNavigationParameters)
    private val qualtricsFeedbackManager by inject<QualtricsFeedbackManager>(parameters = ::feedbackParameters)

    /**
     * Registered as a field initializer, so it exists before the activity starts; the callback
     * hands the outcome of isResultOk for the returned edit activity to the view model.
     */
    private val editResultLauncher = registerForActivityResultWrapper(null, ActivityResultContracts.StartActivityForResult()) {
        viewModel.onEditResult(it.isResultOk())
    }

    companion object {
        private const val EDIT_TYPE = "EDIT_TYPE"

        /**
         * Creates an Intent for the AccountDetailsActivity.
         *
         * @param context - the context used to start the activity.
         * @param editDeepLink - optional edit category deep link, for which the edit dialog will also be shown.
         * @return an intent for AccountDetailsActivity.
         */
        fun getIntent(context: Context, editDeepLink: DataType? = null): Intent {
            // The DataType is stored by its enum name, e.g. DataType.Address becomes the string
            // "Address", and openEditTypeFromIntent parses it back by name; without a deep link
            // the intent carries no extra.
            return Intent(context, AccountDetailsActivity::class.java).apply {
                editDeepLink?.let { putExtra(EDIT_TYPE, it.name) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Refresh runs on every creation, including after a configuration change.
        viewModel.refresh()
        bottomNavigationManager.setSelectedTab(Tab.More)
        // On recreation the intent still holds the extra, so the edit item click is only issued on first creation.
        if (savedInstanceState == null) openEditTypeFromIntent()

        // Each navigate event is passed to handleNavigate.
        observe(viewModel.navigate) { handleNavigate(it) }
        setContent {
            // Both flows are collected as Compose state, so a new state or toast value recomposes
            // the screen.
            val state by viewModel.state.collectAsState()
            val toastState by viewModel.toastState.collectAsState()
            NesTheme {
                AccountDetailsScreen(
                    state = state,
                    toastMessage = toastState,
                    bottomNavigationManager = bottomNavigationManager,
                    screenInteraction = viewModel,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()
    }

    override fun onDestroy() {
        editResultLauncher.unregister()
        super.onDestroy()
    }

    /**
     * Maps each navigate event to one action: open a browser with the resolved url, start the edit
     * activity for a data type, finish, or trigger a survey.
     */
    private fun handleNavigate(navigate: AccountDetailsViewModel.Navigate) {
        when (navigate) {
            is AccountDetailsViewModel.Navigate.Browser -> this.openBrowser(navigate.url.resolve(this))
            is AccountDetailsViewModel.Navigate.Edit -> editResultLauncher.launch(
                Intent(
                    this,
                    when (navigate.type) {
                        // Each DataType has its own edit activity, and the launch result comes
                        // back through editResultLauncher.
                        DataType.Name -> EditAccountNameActivity::class.java
                        DataType.Address -> EditAccountAddressActivity::class.java
                        DataType.Phone -> EditAccountPhoneActivity::class.java
                    },
                ),
            )

            AccountDetailsViewModel.Navigate.Finish -> finish()
            is AccountDetailsViewModel.Navigate.Survey -> lifecycleScope.launch {
                qualtricsFeedbackManager.triggerIntercept(
                    navigate.interceptId,
                    arrayOf(navigate.embeddedProperty),
                )
            }
        }
    }

    /**
     * A missing extra or a name that matches no DataType entry does nothing. Otherwise the code
     * simulates a click on the matching detail, and Phone maps to DetailType.PhoneNumbers.
     */
    private fun openEditTypeFromIntent() {
        intent.extras?.getString(EDIT_TYPE)
            ?.let { editType -> DataType.entries.firstOrNull { it.name == editType } }
            ?.let {
                when (it) {
                    DataType.Name -> viewModel.onDetailItemClick(DetailType.Name)
                    DataType.Address -> viewModel.onDetailItemClick(DetailType.Address)
                    DataType.Phone -> viewModel.onDetailItemClick(DetailType.PhoneNumbers)
                }
            }
    }

    private fun bottomNavigationParameters(): ParametersHolder = parametersOf(this)

    private fun feedbackParameters() = parametersOf(this)
}
