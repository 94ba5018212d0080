/*
 * Renders the route part of the proposition order screen, choosing the layout from the route
 * model's type. A FixedRoute shows read-only departure and arrival stations with a swap button. A
 * SelectableRoute shows tappable from/to fields, an optional error and an animated route-options
 * button. A non-null scroll event makes the selectable section scroll itself into view and then
 * call onRouteShown. Every user action goes up through callbacks, and the preview functions render
 * each variant under the day/night preview annotation.
 */
package nl.ns.feature.buytickets.ui.configureorder.proposition

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigurePropositionOrderScreenRoute
import nl.ns.lib.buytickets.domain.model.configureorder.FixedRoute
import nl.ns.lib.buytickets.domain.model.configureorder.RouteOptions
import nl.ns.lib.buytickets.domain.model.configureorder.SelectRouteOptionButton
import nl.ns.lib.buytickets.domain.model.configureorder.SelectableRoute
import nl.ns.lib.buytickets.domain.model.configureorder.Station
import nl.ns.nessie.components.R
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.form.NesFromTo
import nl.ns.nessie.components.form.NesFromToLocation
import nl.ns.nessie.components.route.NesBoneType
import nl.ns.nessie.components.route.NesRoute
import nl.ns.nessie.icons.getNesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesText

/**
 * Editable variant: station fields open pickers through callbacks instead of taking text, and it
 * is the only variant that reacts to scrollEvent and error.
 */
@Composable
private fun SelectableRouteSection(
    modifier: Modifier = Modifier,
    route: SelectableRoute,
    error: String?,
    scrollEvent: ConfigurePropositionOrderViewModel.RouteScrollEvent? = null,
    onSwapRouteClicked: () -> Unit,
    onRouteDepartureStationTextFieldClicked: () -> Unit,
    onRouteArrivalStationTextFieldClicked: () -> Unit,
    onFreeRouteChoiceClicked: () -> Unit,
    onRouteShown: () -> Unit = {},
) {
    // Remembered so the same requester survives recomposition; it is attached to the Column below,
    // and bringIntoView asks the enclosing scrollable parents to scroll that Column into view.
    val bringRouteSectionIntoViewRequester = remember { BringIntoViewRequester() }
    // Keyed on scrollEvent, so the effect restarts only when a value unequal to the previous one
    // arrives. onRouteShown runs only after the suspending bringIntoView returns; if a new key
    // cancels the effect mid-scroll, the callback is skipped for the old event.
    LaunchedEffect(scrollEvent) {
        if (scrollEvent != null) {
            bringRouteSectionIntoViewRequester.bringIntoView()
            onRouteShown()
        }
    }

    Column(
        modifier = modifier.fillMaxWidth().bringIntoViewRequester(bringRouteSectionIntoViewRequester),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesText(
            text = route.title,
            style = NesTokens.typography.bodyDefaultStrong,
            modifier = Modifier.padding(bottom = 4.dp),
            color = NesTokens.colors.contentTextDefault,
        )

        // Station names are null until a station is chosen, so the placeholders are passed
        // alongside them. The swap lambda ignores the two values it receives and only reports the
        // tap.
        NesFromTo(
            from = route.departureStation?.name,
            fromPlaceholder = route.departureStationPlaceholder,
            to = route.arrivalStation?.name,
            toPlaceholder = route.arrivalStationPlaceholder,
            error = error,
            showSwap = true,
            onSwap = { _, _ -> onSwapRouteClicked() },
            onLocationSelected = {
                when (it) {
                    NesFromToLocation.From -> onRouteDepartureStationTextFieldClicked()
                    NesFromToLocation.To -> onRouteArrivalStationTextFieldClicked()
                    // This section has no via field, so a Via selection is ignored.
                    NesFromToLocation.Via -> Unit
                }
            },
        )

        // The button is null when routeOptions or its button is null, which animates the button
        // out instead of removing it at once.
        AnimatedRouteOptionsButton(
            modifier = Modifier.padding(top = 8.dp),
            button = route.routeOptions?.selectRouteOptionButton,
            onClick = onFreeRouteChoiceClicked,
        )
    }
}

@Composable
internal fun RouteSection(
    modifier: Modifier = Modifier,
    route: ConfigurePropositionOrderScreenRoute,
    error: String? = null,
    scrollEvent: ConfigurePropositionOrderViewModel.RouteScrollEvent? = null,
    onSwapRouteClicked: () -> Unit,
    onRouteDepartureStationTextFieldClicked: () -> Unit,
    onRouteArrivalStationTextFieldClicked: () -> Unit,
    onFreeRouteChoiceClicked: () -> Unit,
    onRouteShown: () -> Unit = {},
) {
    // The FixedRoute branch forwards only the modifier, the route and the swap callback; error,
    // scrollEvent, the field callbacks, the free-route callback and onRouteShown have no effect
    // for a fixed route.
    when (route) {
        is FixedRoute -> FixedRoute(
            modifier = modifier,
            route = route,
            onSwapClicked = onSwapRouteClicked,
        )

        is SelectableRoute -> SelectableRouteSection(
            modifier = modifier,
            route = route,
            error = error,
            scrollEvent = scrollEvent,
            onSwapRouteClicked = onSwapRouteClicked,
            onRouteDepartureStationTextFieldClicked = onRouteDepartureStationTextFieldClicked,
            onRouteArrivalStationTextFieldClicked = onRouteArrivalStationTextFieldClicked,
            onFreeRouteChoiceClicked = onFreeRouteChoiceClicked,
            onRouteShown = onRouteShown,
        )
    }
}

/**
 * Preview of a fixed route: both stations are always present, so no placeholders or errors are
 * involved.
 */
@PreviewDayNight
@Composable
fun RouteSectionFixedPreview() {
    NesTheme {
        RouteSection(
            route = FixedRoute(
                title = "Gekozen reis",
                departureStation = Station("Maarn", "MN"),
                arrivalStation = Station("Amersfoort Centraal", "ASC"),
            ),
            onSwapRouteClicked = {},
            onRouteDepartureStationTextFieldClicked = {},
            onRouteArrivalStationTextFieldClicked = {},
            onFreeRouteChoiceClicked = {},
        )
    }
}

/**
 * Preview of a filled selectable route whose route options carry a button, so the secondary button
 * is visible. Placeholders and error messages are empty because both stations are set.
 */
@PreviewDayNight
@Composable
fun RouteSectionSelectableFilledWithFreeRouteChoicePreview() {
    NesTheme {
        RouteSection(
            route = SelectableRoute(
                title = "Gekozen reis",
                departureStation = Station("Maarn", "MN"),
                arrivalStation = Station("Amersfoort Centraal", "ASC"),
                departureStationPlaceholder = "",
                arrivalStationPlaceholder = "",
                missingDepartureOrArrivalErrorMessage = "",
                identicalDepartureAndArrivalStationErrorMessage = "",
                routeOptions = RouteOptions(
                    selectRouteOptionButton = SelectRouteOptionButton(
                        text = "Alternatieve vaste reis kiezen",
                        nesIconId = null,
                    ),
                    routeOptionSelector = routeOptionSelector,
                ),
            ),
            onSwapRouteClicked = {},
            onRouteDepartureStationTextFieldClicked = {},
            onRouteArrivalStationTextFieldClicked = {},
            onFreeRouteChoiceClicked = {},
        )
    }
}

/**
 * Preview of a selectable route with no stations and an error text; routeOptions is null, so no
 * options button is shown.
 */
@PreviewDayNight
@Composable
fun RouteSectionSelectableEmptyWithErrorPreview() {
    NesTheme {
        RouteSection(
            route = SelectableRoute(
                title = "Gekozen reis",
                departureStationPlaceholder = "Vertrekstation",
                departureStation = null,
                arrivalStation = null,
                arrivalStationPlaceholder = "Aankomststation",
                missingDepartureOrArrivalErrorMessage = "",
                identicalDepartureAndArrivalStationErrorMessage = "",
                routeOptions = null,
            ),
            error = "Route niet goed ingevuld.",
            onSwapRouteClicked = {},
            onRouteDepartureStationTextFieldClicked = {},
            onRouteArrivalStationTextFieldClicked = {},
            onFreeRouteChoiceClicked = {},
        )
    }
}

/**
 * Shows the route-options button with an enter/exit animation driven only by whether button is
 * null.
 */
@Composable
private fun AnimatedRouteOptionsButton(
    modifier: Modifier = Modifier,
    button: SelectRouteOptionButton?,
    onClick: () -> Unit,
) {
    // Holds the last non-null button so it stays visible while animating out
    val stateButton = remember { mutableStateOf(button) }

    // Only non-null values are copied, so when button becomes null the old button keeps rendering
    // during the exit animation. Example: button A is shown, then null arrives; visible turns
    // false and A fades out. The copy happens in an effect after composition, so a new non-null
    // button replaces the old one on the following recomposition.
    LaunchedEffect(button) {
        if (button != null) {
            stateButton.value = button
        }
    }

    // The outer Column takes a plain Modifier, while the caller's modifier goes on the inner
    // Column, so its padding animates together with the button.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AnimatedVisibility(visible = button != null) {
            Column(
                modifier = modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // stateButton starts as the first button passed in; if that was null and none has
                // arrived yet, nothing is drawn, which matches visible being false.
                stateButton.value?.let {
                    NesButton(
                        text = it.text,
                        modifier = Modifier.padding(top = 8.dp),
                        type = NesButtonType.Secondary,
                        icon = it.nesIconId?.let { id -> getNesIcon(LocalContext.current, id) },
                        onClick = onClick,
                    )
                }
            }
        }
    }
}

/**
 * Shares its name with the model class used for its parameter; the call in RouteSection resolves
 * to this composable through its named arguments.
 */
@Composable
private fun FixedRoute(
    modifier: Modifier = Modifier,
    route: FixedRoute,
    onSwapClicked: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesText(
            text = route.title,
            style = NesTokens.typography.bodyDefaultStrong,
            modifier = Modifier.padding(bottom = 8.dp),
            color = NesTokens.colors.contentTextDefault,
        )
        // Background and border use the same medium shape before clipping, so fill, outline and
        // clipped content line up; the 16dp padding is applied inside them.
        Row(
            modifier = Modifier
                .background(NesTokens.colors.contentBackgroundDefault, nesShapes.medium)
                .then(Modifier.border(1.dp, NesTokens.applied.formColorBorder, nesShapes.medium))
                .clip(nesShapes.medium)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The weight lets the station column take all width left after the swap icon, keeping
            // the icon at the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                NesRoute(
                    boneType = NesBoneType.Departure,
                    location = route.departureStation.name,
                )
                NesRoute(
                    boneType = NesBoneType.Arrival,
                    location = route.arrivalStation.name,
                )
            }
            // The swap button only reports the tap; the displayed stations change only when a new
            // route is passed in.
            NesIconButton(
                icon = R.drawable.ic_nes_32x32_swap_vertical,
                contentDescription = stringResource(R.string.nes_fromto_input_swap_button_description),
                onClick = onSwapClicked,
            )
        }
    }
}
