/*
 * Turns feedback card clicks into navigation destinations on a shared flow for the screen to
 * collect. The giving-feedback click always sends the same destination with a fixed trigger, and
 * the more-info click opens the given URL in a browser.
 */
package nl.ns.feature.planner.home.components.widget.card.feedback

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.destinations.FeedbackDestination
import nl.ns.component.navigation.destinations.GlobalDestination

class FeedbackWidgetViewModel : ViewModel(), FeedbackWidgetInteraction {

    /**
     * One extra buffer slot lets the non-suspending tryEmit succeed while a collector is still
     * handling the previous destination. With no collector and no replay, the destination is not
     * kept.
     */
    private val mutableNavDestination = MutableSharedFlow<Destination>(extraBufferCapacity = 1)
    val navDestination: SharedFlow<Destination> = mutableNavDestination.asSharedFlow()

    override fun onGiveFeedbackClick() {
        mutableNavDestination.tryEmit(FeedbackDestination.Ehijr(trigger = "widgetButton"))
    }

    override fun onMoreInfoButtonClick(url: String) {
        mutableNavDestination.tryEmit(GlobalDestination.Browser(url))
    }
}
