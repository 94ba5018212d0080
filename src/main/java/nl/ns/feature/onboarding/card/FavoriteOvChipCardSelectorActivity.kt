/*
 * Hosts the favorite OV-chipcard selection screen for the account type passed in the launching
 * intent. The account type must be read in onCreate before the view model is first used, because
 * Koin builds the view model with it as a parameter. The view model's state drives the Compose
 * screen, and the view model also receives the screen's card and done callbacks. Its navigation
 * events either close the activity or open the share-travel-data web view and then close. Screen
 * tracking runs on every resume.
 */
package nl.ns.feature.onboarding.card

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import nl.ns.component.common.extensions.observe
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.arguments.mijnns.LoginAccountType
import nl.ns.feature.onboarding.OnboardingNavigationManager.Navigation
import nl.ns.feature.onboarding.traveldata.showShareTravelDataWebView
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Activity to select the favorite OV-chipcard
 */
class FavoriteOvChipCardSelectorActivity : AppCompatActivity() {

    /**
     * Set only in onCreate; any earlier access to viewModel throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountType: LoginAccountType

    /**
     * The factory lambda reads accountType lazily on the first access to viewModel, not at
     * construction.
     */
    private val viewModel: FavoriteOvChipCardSelectorViewModel
        by viewModel { parametersOf(accountType) }
    private val navigationManager: NavigationManager by inject { parametersOf(this) }

    @Composable
    private fun ActivityContent() {
        // observeAsState has no initial value here, so nothing is drawn until the state LiveData
        // emits.
        viewModel.state
            .observeAsState()
            .value
            ?.let { state: FavoriteOvChipCardSelectorViewModel.State ->
                NesTheme {
                    ThemedContent(state)
                }
            }
    }

    @Composable
    private fun ThemedContent(state: FavoriteOvChipCardSelectorViewModel.State) {
        MainScaffold(
            WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Vertical)
        ) { contentPadding ->
            ScaffoldContent(state = state, contentPadding = contentPadding)
        }
    }

    @Composable
    private fun ScaffoldContent(
        state: FavoriteOvChipCardSelectorViewModel.State,
        contentPadding: PaddingValues
    ) {
        // Passing the view model as the interaction sends card taps and the done action straight
        // to it.
        FavoriteOvChipCardSelectorScreen(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxHeight(),
            interaction = viewModel,
            cards = state.cards
        )
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        val extras = intent.extras
        // Uses the typed getSerializable overload only above API 33 and falls back to a cast
        // otherwise. The trailing !! throws if the extra is missing or of another type, so launch
        // through navigateTo.
        accountType = (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            extras?.getSerializable(EXTRA_ACCOUNT_TYPE, LoginAccountType::class.java)
        } else {
            extras?.getSerializable(EXTRA_ACCOUNT_TYPE) as? LoginAccountType
        })!!

        super.onCreate(savedInstanceState)
        // This is the first use of viewModel, so it is created here with the accountType already
        // set.
        observe(viewModel.navigation, ::navigate)

        setContent {
            ActivityContent()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()
    }

    private fun navigate(navigation: Navigation.Next) {
        // Finish is matched by equality. ShareTravelData is matched by type, and any other Next
        // value is ignored.
        if (navigation == Navigation.Finish) {
            finish()
            return
        }
        if (navigation is Navigation.ShareTravelData) {
            showShareTravelDataWebView(navigationManager, navigation.url)
            finish()
        }
    }

    companion object {
        private const val EXTRA_ACCOUNT_TYPE = "accountType"

        /**
         * Puts the LoginAccountType extra that onCreate requires.
         */
        fun navigateTo(context: Context, accountType: LoginAccountType) {
            val intent = Intent(context, FavoriteOvChipCardSelectorActivity::class.java)
            intent.putExtra(EXTRA_ACCOUNT_TYPE, accountType)
            context.startActivity(intent)
        }
    }
}
