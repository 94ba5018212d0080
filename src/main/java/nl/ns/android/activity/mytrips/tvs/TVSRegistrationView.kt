/*
 * Shows two buttons. Each one logs an analytics event and opens a browser on a URL from GetTVSUrl,
 * using a logged-in version of that URL when one can be retrieved. Each click starts a coroutine
 * on the main dispatcher, which gets the base URL, passes it through resolveLoggedInUrl and then
 * hands the result to BrowserIntentUtil. The collaborators come lazily from Koin, so Koin must be
 * started before the first click.
 */
package nl.ns.android.activity.mytrips.tvs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.ns.android.activity.databinding.ViewMytripsTvsBinding
import nl.ns.android.travelplanner.domain.GetTVSUrl
import nl.ns.component.browser.BrowserIntentUtil
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.authentication.usecase.RetrieveAuthenticatedUrl
import nl.ns.framework.result.Result
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TVSRegistrationView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : FrameLayout(context, attrs), KoinComponent {
        // Inflating with attachToRoot set to true adds the layout as a child of this FrameLayout,
        // so no separate addView call is needed.
        private val binding = ViewMytripsTvsBinding.inflate(LayoutInflater.from(context), this, true)
        private val analyticsTracker: AnalyticsTracker by inject()
        private val tvsUrl: GetTVSUrl by inject()
        private val retrieveAuthenticatedUrl: RetrieveAuthenticatedUrl by inject()

        init {
            binding.viewRegistrationsButton.setOnClickListener {
                // This new scope is not tied to the view's lifecycle, so detaching the view does
                // not cancel the pending URL lookup or the browser launch.
                CoroutineScope(Dispatchers.Main).launch {
                    analyticsTracker.trackLegacyEvent("MijnReizen", "MyRegisteredJourneys", "MyRegisteredJourneys", 0L)
                    val initialUrl = tvsUrl.myRegistrations()
                    val url = resolveLoggedInUrl(initialUrl)
                    BrowserIntentUtil.openBrowser(context, url)
                }
            }

            binding.addRegistrationButton.setOnClickListener {
                CoroutineScope(Dispatchers.Main).launch {
                    analyticsTracker.trackLegacyEvent("MijnReizen", "MyRegisteredJourneys", "NewRegisteredJourney", 0L)
                    val initialUrl = tvsUrl.addRegistration()
                    val url = resolveLoggedInUrl(initialUrl)
                    BrowserIntentUtil.openBrowser(context, url)
                }
            }
        }

        // Falls back to the plain URL when no authenticated one can be retrieved.
        private suspend fun resolveLoggedInUrl(initialUrl: String): String {
            return when (val result = retrieveAuthenticatedUrl.retrieve(initialUrl)) {
                is Result.Success -> result.data
                else -> initialUrl
            }
        }
    }
