/*
 * Turns each non-null booking context emitted by a flow into navigation to the pre-booking
 * onboarding screen, and skips null emissions.
 */
package nl.ns.android.welnetia.ui.bottomsheets

import androidx.activity.ComponentActivity
import kotlinx.coroutines.flow.FlowCollector
import nl.ns.feature.welnetia.sharedmodality.onboarding.PreBookingActivity

internal class BookingContextCollector(
    private val activity: ComponentActivity,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        value?.let {
            PreBookingActivity.navigateTo(activity, it)
        }
    }
}
