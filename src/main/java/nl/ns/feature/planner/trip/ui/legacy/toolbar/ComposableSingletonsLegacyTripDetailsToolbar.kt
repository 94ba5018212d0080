/*
 * Holds composable lambdas as vals of an object, so each lambda is created once and reused on
 * every access. `lambda$1007756644` draws a 32dp back-arrow icon with an accessibility
 * description. The other lambdas render toolbar scenes with sample data. Some call
 * drawTripDetailsToolbar directly with a title from createTripDetailsTitle, a list of pager items
 * and a positional number. The rest pass LegacyTripDetailsToolbar a TripDetailsViewState in its
 * content, loading or error form.
 */
package nl.ns.feature.planner.trip.ui.legacy.toolbar

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.planner.trip.mappers.createTripDetailsTitle
import nl.ns.feature.planner.trip.models.TripDetailsViewState
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.nessie.icons.R

/**
 * Composable lambdas used by the legacy trip details toolbar and its previews.
 */
internal object ComposableSingletonsLegacyTripDetailsToolbarKt {

    // Back navigation icon
    internal val `lambda$1007756644`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_nes_32x32_arrow_left),
            contentDescription = stringResource(nl.ns.nessie.components.R.string.nes_accessibility_back_button),
            modifier = Modifier.size(32.dp),
        )
    }

    /**
     * Short station names, no pager items and a third argument of 0 give the simplest toolbar.
     */
    internal val `lambda$623316835`: @Composable () -> Unit = {
        drawTripDetailsToolbar(
            title = createTripDetailsTitle("Amsterdam Centraal", "Rotterdam Centraal"),
            pagerItems = emptyList(),
            0,
        )
    }

    /**
     * Long address-style origin and destination exercise title overflow, combined with dummy pager
     * items and a third argument of 2.
     */
    internal val `lambda$-1675788241`: @Composable () -> Unit = {
        drawTripDetailsToolbar(
            title = createTripDetailsTitle(
                "Voorbeeldweg 1, Voorbeeldstad",
                "Diergaarde Blijdorp, Blijdorplaan, Rotterdam",
            ),
            pagerItems = generateDummyPagerItems(),
            2,
        )
    }

    /**
     * The content state is built from TEST_TRIP rather than from origin and destination strings.
     */
    internal val `lambda$-1282792634`: @Composable () -> Unit = {
        LegacyTripDetailsToolbar(TripDetailsViewState.Content(TEST_TRIP))
    }

    /**
     * This loading state has both an origin and a destination name.
     */
    internal val `lambda$-102793746`: @Composable () -> Unit = {
        LegacyTripDetailsToolbar(TripDetailsViewState.Loading("Startbaan, Amstelveen", "Eind, Steutenweg"))
    }

    /**
     * The error state also carries an origin and a destination, so the toolbar can still show a
     * route title.
     */
    internal val `lambda$753148858`: @Composable () -> Unit = {
        LegacyTripDetailsToolbar(TripDetailsViewState.Error("Aachen Hbf", "Benedeneind ZZ, Benschop"))
    }

    /**
     * This loading state has no arguments, so it relies entirely on the constructor's defaults.
     */
    internal val `lambda$1450150509`: @Composable () -> Unit = {
        LegacyTripDetailsToolbar(TripDetailsViewState.Loading())
    }

    /**
     * Only the first argument is given here, and the second falls back to its default.
     */
    internal val `lambda$261754653`: @Composable () -> Unit = {
        LegacyTripDetailsToolbar(TripDetailsViewState.Loading("A Campingflight"))
    }

    /**
     * Passing null explicitly for the first argument covers the case where only the second name is
     * present.
     */
    internal val `lambda$1776862069`: @Composable () -> Unit = {
        LegacyTripDetailsToolbar(TripDetailsViewState.Loading(null, "Lowlands"))
    }
}
