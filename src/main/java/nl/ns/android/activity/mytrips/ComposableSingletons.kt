/*
 * Keeps composable lambdas for the saved trips screen as reusable singleton values. One draws a
 * default divider inside a lazy list item. The other three render SavedTripsScreen with a fixed
 * preview interaction and hand-built SavedTravelsViewModel.State values. All three previews use
 * the saved-trips tab and fixture trips wrapped in RegistrationTrip with the same test
 * registration. This shows the screen with a failed fetch, an empty list and a list of three
 * trips, without any live data.
 */
package nl.ns.android.activity.mytrips

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.MessageBar
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_DELAYED
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_PRODUCT_BUS
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_TRACK_CHANGED
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.registerjourney.domain.model.RegistrationTrip
import nl.ns.lib.registerjourney.domain.model.TEST_REGISTRATION
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.message.bar.NesMessageBarType

/**
 * Each State is built from positional arguments, so the values depend on the constructor's
 * parameter order; reordering parameters of the same type there would misplace them without a
 * compile error. Across the previews only three things vary: the trip list, the fifth argument
 * (true only in the three-trip case) and the seventh argument (a MessageBar with a retry action
 * and no-op handlers in the first case, null otherwise). Every other argument stays 0, false or
 * null.
 */
object `ComposableSingletons$SavedTripsScreenKt` {
    // Divider placed as a list item
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = { NesDivider(type = NesDividerType.Default) }

    // Preview: one saved trip with an error message bar
    internal val `lambda-2`: @Composable () -> Unit = {
        SavedTripsScreen(
            interaction = previewInteraction,
            state =
                SavedTravelsViewModel.State(
                    MyTripsPhoneMediatorHolder.TabType.SAVED_TRIPS,
                    0,
                    listOf(RegistrationTrip(TEST_REGISTRATION, TEST_TRIP)),
                    false,
                    false,
                    null,
                    MessageBar(
                        message = ResString.ResId(R.string.saved_trips_fetch_data_error),
                        type = NesMessageBarType.Error,
                        action = ResString.ResId(R.string.global_try_again),
                        onClick = { },
                        onShown = { },
                    ),
                    false,
                    false,
                    false,
                ),
        )
    }

    // Preview: no saved trips
    internal val `lambda-3`: @Composable () -> Unit = {
        SavedTripsScreen(
            interaction = previewInteraction,
            state =
                SavedTravelsViewModel.State(
                    MyTripsPhoneMediatorHolder.TabType.SAVED_TRIPS,
                    0,
                    emptyList(),
                    false,
                    false,
                    null,
                    null,
                    false,
                    false,
                    false,
                ),
        )
    }

    // Preview: several saved trips
    internal val `lambda-4`: @Composable () -> Unit = {
        SavedTripsScreen(
            interaction = previewInteraction,
            state =
                SavedTravelsViewModel.State(
                    MyTripsPhoneMediatorHolder.TabType.SAVED_TRIPS,
                    0,
                    listOf(
                        RegistrationTrip(TEST_REGISTRATION, TEST_TRIP_PRODUCT_BUS),
                        RegistrationTrip(TEST_REGISTRATION, TEST_TRIP_DELAYED),
                        RegistrationTrip(TEST_REGISTRATION, TEST_TRIP_TRACK_CHANGED),
                    ),
                    false,
                    true,
                    null,
                    null,
                    false,
                    false,
                    false,
                ),
        )
    }
}
