/*
 * Each property is a composable lambda that renders the toolbar or its title with fixed sample
 * input, one per case to preview. The title cases build a title with createTripDetailsTitle from
 * two place names. The toolbar cases cover the Content, Loading and Error states of
 * TripDetailsViewState.
 */
package nl.ns.feature.planner.trip.ui.toolbar

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trip.mappers.createTripDetailsTitle
import nl.ns.feature.planner.trip.models.TripDetailsViewState

// Preview content of the trip details toolbar in its different states.
internal object ComposableSingletonsTripDetailsToolbarKt {
    /**
     * Short station names, passing 0 as the last argument.
     */
    val previewAmsterdamRotterdamTitle: @Composable () -> Unit = {
        TripDetailsToolbarTitle(
            createTripDetailsTitle("Amsterdam Centraal", "Rotterdam Centraal"),
            rememberTripDetailsToolbarPagerItem(),
            0
        )
    }

    /**
     * Long address-style names with 2 as the last argument, to show how longer titles render.
     */
    val previewUtrechtRotterdamTitle: @Composable () -> Unit = {
        TripDetailsToolbarTitle(
            createTripDetailsTitle(
                "Voorbeeldweg 12, Voorbeeldstad",
                "Diergaarde Blijdorp, Blijdorplaan, Rotterdam"
            ),
            rememberTripDetailsToolbarPagerItem(),
            2
        )
    }

    /**
     * Content state built from the shared TEST_TRIP sample.
     */
    val previewContentToolbar: @Composable () -> Unit = {
        TripDetailsToolbar(TripDetailsViewState.Content(TEST_TRIP))
    }

    /**
     * Loading with both place names given.
     */
    val previewLoadingStartbaan: @Composable () -> Unit = {
        TripDetailsToolbar(TripDetailsViewState.Loading("Startbaan, Amstelveen", "Eind, Steutenweg"))
    }

    val previewError: @Composable () -> Unit = {
        TripDetailsToolbar(TripDetailsViewState.Error("Aachen Hbf", "Benedeneind ZZ, Benschop"))
    }

    /**
     * Loading with no names at all.
     */
    val previewLoadingEmpty: @Composable () -> Unit = {
        TripDetailsToolbar(TripDetailsViewState.Loading())
    }

    /**
     * Loading with only the first argument set.
     */
    val previewLoadingCampingflight: @Composable () -> Unit = {
        TripDetailsToolbar(TripDetailsViewState.Loading("A Campingflight"))
    }

    /**
     * Loading with only the named destination argument set.
     */
    val previewLoadingLowlands: @Composable () -> Unit = {
        TripDetailsToolbar(TripDetailsViewState.Loading(destination = "Lowlands"))
    }
}
