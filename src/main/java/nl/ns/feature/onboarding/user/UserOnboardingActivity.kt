/*
 * Reads the account type from its launch intent, passes it to the view model and renders the name
 * screen inside a themed scaffold. Navigation events from the view model are observed, and each
 * one starts the next onboarding step and then finishes this activity.
 */
package nl.ns.feature.onboarding.user

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import nl.ns.component.common.extensions.observe
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.arguments.mijnns.LoginAccountType
import nl.ns.feature.onboarding.OnboardingNavigationManager.Navigation
import nl.ns.feature.onboarding.card.FavoriteOvChipCardSelectorActivity
import nl.ns.feature.onboarding.traveldata.showShareTravelDataWebView
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Activity that asks the user who just logged in for the name to greet them with.
 */
class UserOnboardingActivity : AppCompatActivity() {

    /**
     * Set in onCreate before anything reads the view model, whose parameters need it.
     */
    private lateinit var accountType: LoginAccountType

    /**
     * Created lazily on first access, which must come after accountType has been assigned.
     */
    private val viewModel: UserOnboardingViewModel by viewModel { parametersOf(accountType) }
    private val navigationManager: NavigationManager by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge drawing is enabled first; the scaffold's insets below keep the content
        // clear of the system bars.
        enableEdgeToEdge()
        val extras = intent.extras
        // The typed getSerializable overload is used only above TIRAMISU; older releases use the
        // untyped call with a safe cast. The final !! throws when the extra is missing or has
        // another type, so this activity must be launched through getIntent.
        accountType = (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            extras?.getSerializable(EXTRA_ACCOUNT_TYPE, LoginAccountType::class.java)
        } else {
            extras?.getSerializable(EXTRA_ACCOUNT_TYPE) as? LoginAccountType
        })!!

        super.onCreate(savedInstanceState)
        // Each navigation event is passed to navigate, which closes this activity.
        observe(viewModel.navigation, ::navigate)

        setContent {
            val state by viewModel.state.collectAsState()
            NesTheme {
                MainScaffold(
                    WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Vertical)
                ) { contentPadding ->
                    UserOnboardingScreen(
                        modifier = Modifier.padding(contentPadding),
                        state = state,
                        interaction = viewModel,
                    )
                }
            }
        }
    }

    /**
     * Starts the next step and then finishes in every case; Finish only closes the activity.
     */
    private fun navigate(navigation: Navigation.Next) {
        when (navigation) {
            is Navigation.CardSelector -> FavoriteOvChipCardSelectorActivity.navigateTo(this, navigation.accountType)
            is Navigation.ShareTravelData -> showShareTravelDataWebView(navigationManager, navigation.url)
            Navigation.Finish -> Unit
        }
        finish()
    }

    companion object {
        private const val EXTRA_ACCOUNT_TYPE = "accountType"

        /**
         * Stores the account type under the same key that onCreate reads back.
         */
        fun getIntent(context: Context, accountType: LoginAccountType): Intent =
            Intent(context, UserOnboardingActivity::class.java).putExtra(EXTRA_ACCOUNT_TYPE, accountType)
    }
}
