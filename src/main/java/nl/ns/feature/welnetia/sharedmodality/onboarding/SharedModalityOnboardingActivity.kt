/*
 * Hosts a paged onboarding screen whose state and decisions live in
 * SharedModalityOnboardingViewModel, which receives the booking context string from the launching
 * intent. User actions on the screen go through the interaction object to view model methods. The
 * view model answers with navigation events, which onCreate observes and navigate turns into
 * closing, an in-app web flow, an external browser or another destination. The pager position and
 * the state's current page are kept in step in both directions.
 */
package nl.ns.feature.welnetia.sharedmodality.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import nl.ns.component.browser.openBrowser
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.component.navigation.destinations.WebFlowDestination
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import nl.ns.feature.sharedmodality.onboarding.MoreInformationOption

class SharedModalityOnboardingActivity : AppCompatActivity() {

	/**
	 * The view model is injected lazily, so the intent extra is read on first use in onCreate. It
	 * is null if the activity was started without getIntent.
	 */
	private val viewModel by inject<SharedModalityOnboardingViewModel> {
		parametersOf(intent.getStringExtra(INTENT_EXTRA_SHARED_MODALITY_BOOKING_CONTEXT))
	}
	/**
	 * Both navigation managers receive this activity as their injection parameter.
	 */
	private val navigationManager by inject<NavigationManager> {
		parametersOf(this)
	}

	private val welneTiaNavigationManager by inject<WelneTiaNavigationManager> {
		parametersOf(this)
	}

    /**
     * Each callback forwards directly to the view model. onFaqClicked maps to onFaqDottClicked.
     */
    private val interaction = object : SharedModalityOnboardingScreenInteraction {
		override fun onAcceptConditionsSelected(isChecked: Boolean) = viewModel.onAcceptConditionsSelected(isChecked)
		override fun onRequiredAgeSelected(isChecked: Boolean) = viewModel.onRequiredAgeSelected(isChecked)
		override fun onMoreInformationOptionClicked(moreInformationOption: MoreInformationOption) =
            viewModel.onMoreInformationOptionClicked(moreInformationOption)

		override fun onButtonClicked() = viewModel.onButtonClicked()
		override fun onCloseClicked() = viewModel.onCloseClicked()
		override fun onOpenTermsAndConditionsDottClicked() = viewModel.onTermsAndConditionsDottClicked()
		override fun onOpenPrivacyStatementDottClicked() = viewModel.onPrivacyStatementDottClicked()
		override fun onOpenPrivacyStatementNsClicked() = viewModel.onPrivacyStatementNsClicked()
		override fun onImportantInfoAndWithdrawalRightParkingClicked() = viewModel.onImportantInfoAndWithdrawalRightParkingClicked()
		override fun onFaqClicked() = viewModel.onFaqDottClicked()
		override fun onParkingConditionsClicked() = viewModel.onParkingConditionsClicked()
	}

	/**
	 * Close and Finish both end the activity, but only Finish sets RESULT_OK, so the caller can
	 * tell completion from dismissal. Close keeps the default result.
	 */
	private fun navigate(navigation: SharedModalityOnboardingViewModel.Navigation) {
		when (navigation) {
			is SharedModalityOnboardingViewModel.Navigation.Close -> finish()
			is SharedModalityOnboardingViewModel.Navigation.InformationLink ->
				navigationManager.navigateTo(WebFlowDestination.Push(navigation.urlRes.resolve(this)))
			is SharedModalityOnboardingViewModel.Navigation.UnlockingInfoForRide -> {
				// This destination is handled by the separate WelneTia navigation manager, not the
				// general one.
				welneTiaNavigationManager.navigateTo(WelneTiaDestination.SharedModalityUnlockingInfoForRide)
			}
			is SharedModalityOnboardingViewModel.Navigation.Faq -> navigationManager.navigateTo(
				WebFlowDestination.Push(
					resources.getString(
						R.string.sharedmodality_dott_onboarding_other_questions_url,
						navigation.environment.code,
						navigation.language.code,
					)
				)
			)
			is SharedModalityOnboardingViewModel.Navigation.Browser ->
				openBrowser(navigation.urlRes.resolve(this))
			SharedModalityOnboardingViewModel.Navigation.Finish -> {
				setResult(RESULT_OK)
				finish()
			}
		}
	}

	companion object {
		/**
		 * The same key is written by getIntent and read when the view model is created.
		 */
		private const val INTENT_EXTRA_SHARED_MODALITY_BOOKING_CONTEXT = "INTENT_EXTRA_SHARED_MODALITY_BOOKING_CONTEXT"

		fun getIntent(context: Context, bookingContext: String): Intent {
			return Intent(context, SharedModalityOnboardingActivity::class.java).apply {
				putExtra(INTENT_EXTRA_SHARED_MODALITY_BOOKING_CONTEXT, bookingContext)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Edge-to-edge is enabled before super.onCreate.
		enableEdgeToEdge()
		super.onCreate(savedInstanceState)
		// Observation is tied to this activity's lifecycle, so events arrive only while it is
		// active.
		viewModel.navigation.observe(this) {
			navigate(it)
		}

		setContent {
			ThemedContent()
		}
	}

	@Composable
	private fun ThemedContent() {
		NesTheme {
			Content()
		}
	}

	@Composable
	private fun Content() {
		val screenState = viewModel.state.collectAsState()
		// The page count is a lambda, so it follows totalPages whenever the state changes.
		val pagerState = rememberPagerState(pageCount = { screenState.value.totalPages })

		// Keyed on pagerState, so one collector reports every settled page change, such as a
		// swipe, to the view model for the pager's lifetime.
		LaunchedEffect(pagerState) {
			snapshotFlow { pagerState.currentPage }.collect { page ->
				viewModel.setPageNumber(page)
			}
		}

		// Restarts whenever the state's current page changes and jumps to it without animation.
		// When that page is already shown, no movement is visible.
		LaunchedEffect(screenState.value.currentPage) {
			pagerState.scrollToPage(screenState.value.currentPage)
		}

		SharedModalityOnboardingScreen(
			pagerState = pagerState,
			interaction = interaction,
			state = screenState.value,
		)
	}
}
