/*
 * Handles a tap on the booking control: it records an analytics event, then announces the booking
 * request on the default EventBus.
 */
package nl.ns.android.activity.reisplanner.commonv5.pas

import android.view.View
import de.greenrobot.event.EventBus
import nl.ns.android.activity.reisplanner.reisadviesv5.listeners.PasBookEvent
import nl.ns.framework.analytics.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OnPasBookingClickListener : View.OnClickListener, KoinComponent {

    private val analyticsTracker by inject<AnalyticsTracker>()

    override fun onClick(view: View) {
        analyticsTracker.trackLegacyEvent(
            "TravelAssistance",
            "reisplanner",
            "book",
            0,
        )
        // The event is posted sticky, so the bus keeps it and a subscriber that registers after
        // the click still receives it.
        EventBus.getDefault().postSticky(PasBookEvent())
    }
}
