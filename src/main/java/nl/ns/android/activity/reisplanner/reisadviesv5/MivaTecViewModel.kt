/*
 * Turns register taps on the trip detail screen into one-shot navigation events for the screen to
 * act on. The tap handlers first log an analytics event, then post a Navigation value. When the
 * native register-journey feature flag is on, the trip is stored and the user goes to the native
 * flow or to consumer login. Otherwise an authenticated registration URL is opened in a browser.
 */
package nl.ns.android.activity.reisplanner.reisadviesv5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.android.featuretoggle.RuntimeBehavior
import nl.ns.android.registerjourney.domain.StoreTripForRegisterJourneyFlow
import nl.ns.android.service.backendapis.reisinfo.domain.Trip
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.authentication.CheckUserLoggedIn
import nl.ns.framework.authentication.usecase.RetrieveAuthenticatedUrl
import nl.ns.lib.featuretoggle.domain.FeatureFlag

class MivaTecViewModel(
	private val retrieveAuthenticatedUrl: RetrieveAuthenticatedUrl,
	private val storeTripForRegisterJourneyFlow: StoreTripForRegisterJourneyFlow,
	private val checkUserLoggedIn: CheckUserLoggedIn,
	private val analyticsTracker: AnalyticsTracker
) : ViewModel() {

	sealed	class	Navigation	{
		class	Browser	(val	url:	String)	:	MivaTecViewModel.Navigation()
		object	RegisterJourney	:	MivaTecViewModel.Navigation()
		object	ConsumerLogin	:	MivaTecViewModel.Navigation()
	}

	/**
	 * SingleLiveEvent delivers each navigation once, so a destination is not replayed to a
	 * re-attached observer.
	 */
	val	navigation:	SingleLiveEvent<MivaTecViewModel.Navigation> = SingleLiveEvent()

	fun	onTripRegisterSelected(trip:	Trip) {
		analyticsTracker.trackLegacyEvent("RegisterJourney", "register_button_tapped", "trip_detail")
		viewModelScope.launch {
			if (RuntimeBehavior.isFeatureEnabled(FeatureFlag.REGISTER_JOURNEY_NATIVE)) {
				// Storing the trip before either navigation means it is already saved when the
				// native flow opens, whether directly or after login.
				storeTripForRegisterJourneyFlow(trip)
				if (checkUserLoggedIn.isConsumerLoggedIn()) {
					navigation.value = Navigation.RegisterJourney
				} else {
					navigation.value = Navigation.ConsumerLogin
				}
				// Leaves the coroutine so only one Navigation is posted per tap and the browser
				// path is skipped.
				return@launch
			}
			val registrationUrl = trip.registerJourney.registrationUrl
			// Fall back to the plain registration URL when authentication fails
			val url = retrieveAuthenticatedUrl.retrieveWithFallback(registrationUrl)
			navigation.value = Navigation.Browser(url)
		}
	}

	fun	onTripRegisterReadMoreSelected() {
		analyticsTracker.trackLegacyEvent("RegisterJourney", "read_more_tapped", "trip_detail")
		navigation.value = Navigation.Browser("https://info.example/travel-guide")
	}

	/**
	 * Resumes the native flow after login. It logs nothing and stores no trip, so it relies on the
	 * trip already stored by onTripRegisterSelected.
	 */
	fun	onTripRegisterLoggedIn() {
		navigation.value = Navigation.RegisterJourney
	}
}
