package nl.ns.feature.planner.trip.rows

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import java.time.Clock
import nl.ns.component.common.compose.ProvideClock
import nl.ns.lib.departures.domain.trainjourney.Journey
import nl.ns.nessie.theme.NesTheme

/**
 * A translational layer between the [TrainJourneyLegs] composable and the Xml view system.
 *
 * It accepts [setJourney] calls which will make this view set the Journey to the
 * [TrainJourneyLegs] composable, which then will get displayed.
 *
 * To use this view in your XML layout, have a look at the example below:
 * ```
 *  <nl.ns.feature.planner.trip.rows.TrainJourneyLegsView
 *     android:id="@+id/journey_leg"
 *     android:layout_width="match_parent"
 *     android:layout_height="match_parent"
 *     android:padding="@dimen/nes_spacing_space" />
 * ```
 */
class TrainJourneyLegsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs) {

    /**
     * Held as Compose state so that setJourney recomposes the content; while null the view shows
     * nothing.
     */
    private val journeyState: MutableState<Journey?> = mutableStateOf(null)
    /**
     * Stays a no-op until a listener is set, so leg clicks are ignored before then.
     */
    private var onLegClick: OnJourneyLegClicked = { /* No OP */ }

    @Composable
    override fun Content() {
        // Nothing is composed until a journey has been set.
        journeyState.value?.let {
            NesTheme {
                // Leg times are shown against the device's default time zone clock.
                ProvideClock(
                    clock = Clock.systemDefaultZone(),
                ) {
                    TrainJourneyLegs(
                        journeyLegs = it.toJourneyLegs(),
                        onClickOnLeg = onLegClick,
                    )
                }
            }
        }
    }

    /**
     * Destination stop of the current journey, if any.
     */
    fun getDestinationStop() = journeyState.value?.destinationStop

    fun setJourney(
        journey: Journey,
    ) {
        journeyState.value = journey
    }

    /**
     * Allows you to get callback when a leg has been clicked.
     */
    fun setOnJourneyLegClickedListener(onLegClick: OnJourneyLegClicked) {
        this.onLegClick = onLegClick
    }
}
