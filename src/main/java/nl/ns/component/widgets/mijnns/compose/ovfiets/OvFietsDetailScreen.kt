/*
 * Renders the detail view of one OV-fiets trip from an OvFietsTripDetailUiModel and keeps a modal
 * damage-reporting bottom sheet in step with the view model State. OvFietsDetailScreen owns the
 * sheet and scaffold state, shows or hides the sheet from state.bottomSheetVisible, and reports a
 * user-driven hide back through the damage-reporting close callback. The scaffold holds the top
 * bar, a snackbar host fed by state.messageToast, and the sheet layout, whose body is the
 * scrollable trip content. User actions leave through the callbacks of OvFietsDetailInteraction,
 * and only the maintenance button may also open a URL itself.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import nl.ns.component.common.compose.NesMessageSnackbarHost
import nl.ns.component.widgets.mijnns.compose.ovfiets.detail.OvFietsTripDetailUiModel
import nl.ns.component.widgets.mijnns.compose.ovfiets.detail.OvFietsTripDetailViewModel
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.route.NesBoneType
import nl.ns.nessie.components.route.NesRoute
import nl.ns.nessie.components.sheet.Hidden
import nl.ns.nessie.components.sheet.NesModalBottomSheetLayout
import nl.ns.nessie.components.sheet.NesModalBottomSheetState
import nl.ns.nessie.components.sheet.NesSnapPosition
import nl.ns.nessie.components.sheet.rememberModalBottomSheetState
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

/**
 * position only seeds the sheet's first snap position; the effect keyed on
 * state.bottomSheetVisible then shows or hides the sheet, so the state flag decides what the user
 * ends up seeing.
 */
@Suppress("LongMethod")
@Composable
fun OvFietsDetailScreen(
    uiModel: OvFietsTripDetailUiModel,
    interaction: OvFietsDetailInteraction = OvFietsDetailInteraction(),
    state: OvFietsTripDetailViewModel.State,
    position: NesSnapPosition = Hidden
) {
    // Both states are remembered across recompositions, so the effects below act on the same sheet
    // and snackbar host that the scaffold and sheet layout receive.
    val sheetState: NesModalBottomSheetState = rememberModalBottomSheetState(position, skipHalfExpanded = true)
    val scaffoldState: ScaffoldState = rememberScaffoldState()

    // Keyed on the toast, so each new value restarts the effect and cancels a showSnackbar call
    // still suspended from the previous one; a null toast shows nothing. The host below is given
    // state.messageToast, and this call only triggers it.
    LaunchedEffect(state.messageToast) {
        val messageToastState = state.messageToast
        if (messageToastState != null) {
            scaffoldState.snackbarHostState.showSnackbar(message = "")
        }
    }

    // Closing the sheet by hiding it, e.g. by a swipe, also notifies the damage reporting flow
    val bottomSheetVisible by rememberUpdatedState(state.bottomSheetVisible)
    // rememberUpdatedState lets dispose read the latest bottomSheetVisible; a plain val captured
    // here would hold the value from when this effect was created. Each change of targetValue
    // disposes the previous effect, which is where the check runs, and registers a fresh one.
    DisposableEffect(sheetState.targetValue) {
        object : DisposableEffectResult {
            override fun dispose() {
                // This runs when the target value changes or the screen leaves composition. It
                // reads the target and the state at that moment, so the close callback fires only
                // when the sheet is heading to Hidden while the state still shows it, not when it
                // opens or when the state already closed it.
                if (sheetState.targetValue == Hidden && bottomSheetVisible) {
                    // Example: the user swipes down while bottomSheetVisible is true, the target
                    // turns Hidden and the callback fires. When the state turns false first,
                    // hide() below moves the target to Hidden, but bottomSheetVisible is already
                    // false, so nothing fires.
                    interaction.damageReportingInteraction.onCloseClicked.invoke()
                }
            }
        }
    }

    // Runs on first composition and on each change of the flag; show and hide suspend while the
    // sheet moves, and a new flag value cancels a move still in progress.
    LaunchedEffect(state.bottomSheetVisible) {
        if (state.bottomSheetVisible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
    // The content gets only horizontal safe-drawing insets, while the snackbar pads for the bottom
    // inset and the sheet layout takes horizontal plus bottom, so each part handles its own edges.
    MainScaffold(
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
        scaffoldState = scaffoldState,
        topBar = { TopBar(interaction) },
        snackbarHost = {
            NesMessageSnackbarHost(
                messageToast = state.messageToast,
                snackbarHostState = it,
                modifier = Modifier.padding(
                    WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom).asPaddingValues()
                )
            )
        },
        backgroundColor = NesTheme.colors.bgTintPrimary,
    ) { paddingValues ->
        NesModalBottomSheetLayout(
            modifier = Modifier.padding(paddingValues),
            insets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
            sheetState = sheetState,
            sheetContent = {
                OvFietsDamageReportingBottomSheet(
                    state = state,
                    interaction = interaction.damageReportingInteraction,
                )
            },
            scrimColor = NesTheme.colors.bgAlphaScrim,
        ) {
            // The trip content sits behind the sheet and is covered by the scrim colour while the
            // sheet is shown.
            OvFietsDetailScreenContent(uiModel, interaction)
        }
    }
}

@Suppress("MaxLineLength")
@Composable
private fun TopBar(
    interaction: OvFietsDetailInteraction
) {
    // Back navigation is handed to interaction.onBackPressed; the bar itself does not pop
    // anything.
    NesTextTopAppBar(
        title = stringResource(id = R.string.ovfiets_trip_info_last_ride_detail_title),
        showBackButton = true,
        onBackClick = {
            interaction.onBackPressed()
        }
    )
}

/**
 * Lays the trip out top to bottom in one scrolling column: date, header, route, lock and bike
 * lines, then up to three damage-reporting parts, each gated by its own flag in
 * damageReportingDetails, so any combination, including none, can appear.
 */
@SuppressWarnings("COGNITIVE_COMPLEXITY")
@Composable
private fun OvFietsDetailScreenContent(
    model: OvFietsTripDetailUiModel,
    interaction: OvFietsDetailInteraction
) {
    val textColor = NesTheme.colors.textDefault
    Surface(elevation = 4.dp) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .background(NesTokens.colors.contentBackgroundDefault)
                .padding(horizontal = 16.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {

            HeaderDate(date = model.tripDetails.tripDateString)

            HeaderText(text = model.tripDetails.headerText)

            Spacer(Modifier.height(8.dp))
            RouteView(model)
            Spacer(Modifier.height(8.dp))

            // textColor is read once from the theme and passed to both lines so they share one
            // colour.
            LockText(text = model.tripDetails.lockText, color = textColor)
            BikeNumberText(text = model.tripDetails.bikeNumberText, color = textColor)

            if (model.damageReportingDetails.shouldShowMaintenanceReportingExplanation) {
                DamageReportingExplanation()
            }

            if (model.damageReportingDetails.shouldShowMaintenanceReportingButton) {

                // damageReportingUrl is resolved here, during composition, so the click handler
                // gets a plain String even when shouldShowReportingOptions is true and the URL is
                // never opened.
                MaintenanceReportingButton(
                    shouldShowReportingOption = model.damageReportingDetails.shouldShowReportingOptions,
                    url = model.damageReportingDetails.damageReportingUrl.resolve(),
                    interaction = interaction,
                )
            }

            if (model.damageReportingDetails.shouldShowLostAndFoundLink) {
                LostAndFoundLink(interaction)
            }
        }
    }
}

@Composable
fun DamageReportingExplanation() {
    Spacer(modifier = Modifier.height(12.dp))
    NesText(
        text = stringResource(id = R.string.ovfiets_trip_info_last_ride_detail_maintenance_reporting_explanation_header),
        color = NesTheme.colors.textDefault,
        style = NesTypography.textBoldBase
    )

    Spacer(modifier = Modifier.height(8.dp))
    NesText(
        text = stringResource(id = R.string.ovfiets_trip_info_last_ride_detail_maintenance_reporting_explanation_body),
        color = NesTheme.colors.textBody,
        style = NesTypography.textBase
    )
}

/**
 * A departure row is always drawn, carrying the trip duration as its description; the arrival row
 * appears only when endLocationDetails is non-null, so a trip with no end shows a single departure
 * bone.
 */
@Composable
fun RouteView(
    details: OvFietsTripDetailUiModel
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        NesRoute(
            boneType = NesBoneType.Departure,
            label = details.startLocationDetails.timeString,
            location = details.startLocationDetails.name,
            description = details.tripDetails.tripDurationString.resolve(),
            backgroundColor = NesTokens.colors.contentBackgroundDefault,
        )

        details.endLocationDetails?.let {
            NesRoute(
                boneType = NesBoneType.Arrival,
                label = it.timeString,
                location = it.name,
                backgroundColor = NesTokens.colors.contentBackgroundDefault
            )
        }
    }
}

/**
 * The whole full-width line is the click target, and a tap only calls interaction.onLostKeyCLick,
 * with no navigation here.
 */
@Composable
private fun LostAndFoundLink(interaction: OvFietsDetailInteraction) {
    Spacer(modifier = Modifier.height(12.dp))
    NesText(
        text = stringResource(id = R.string.ovfiets_trip_info_last_ride_detail_lost_found_link),
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                interaction.onLostKeyCLick.invoke()
            },
        color = NesTheme.colors.textCtaDefault,
        textAlign = TextAlign.Center,
        textDecoration = TextDecoration.Underline,
        style = NesTypography.textSm,
    )
}

/**
 * Every tap calls onReportingOptionsClick; the URL is opened here only when
 * shouldShowReportingOption is false. Example: with options on, a tap just calls the callback and
 * leaves the choice to the caller; with options off, the same tap calls it and then opens url.
 */
@Composable
private fun MaintenanceReportingButton(
    shouldShowReportingOption: Boolean,
    url: String,
    interaction: OvFietsDetailInteraction,
) {
    // Read during composition because a CompositionLocal cannot be read from inside the onClick
    // lambda, which is not composable.
    val uriHandler = LocalUriHandler.current
    Spacer(modifier = Modifier.height(16.dp))
    NesButton(
        text = stringResource(id = R.string.widget_ovfiets_trip_info_damage_reporting_button),
        modifier = Modifier
            .fillMaxWidth(),
        type = NesButtonType.primary,
        onClick = {
            interaction.onReportingOptionsClick.invoke()
            if (!shouldShowReportingOption) {
                uriHandler.openUri(url)
            }
        }
    )
}

/**
 * Takes a ready String, unlike the helpers below, which resolve a ResString themselves.
 */
@Composable
private fun HeaderDate(date: String) {
    NesText(
        text = date,
        modifier = Modifier
            .padding(bottom = 8.dp),
        color = NesTheme.colors.textDefault,
        style = NesTypography.textBoldBase
    )
}

/**
 * Uses the subtle text colour and small style, setting the header apart from the bold date above
 * it.
 */
@Composable
private fun HeaderText(text: ResString) {
    NesText(
        text = text.resolve(),
        color = NesTheme.colors.textSubtle,
        style = NesTypography.textSm
    )
}

/**
 * Same layout as BikeNumberText; the colour comes from the caller, so both lines follow the one
 * value read in OvFietsDetailScreenContent.
 */
@Composable
private fun LockText(text: ResString, color: Color) {
    NesText(
        text = text.resolve(),
        color = color,
        style = NesTypography.textSm
    )
}

/**
 * Resolves the ResString at composition, so a locale or resource change shows up on the next
 * recomposition.
 */
@Composable
private fun BikeNumberText(text: ResString, color: Color) {
    NesText(
        text = text.resolve(),
        color = color,
        style = NesTypography.textSm
    )
}

@Composable
@PreviewDayNight
fun OvFietsDetailScreenPreview() {
    NesTheme {
    }
}

@Composable
@PreviewDayNight
fun OvFietsDetailScreenWithBottomSheetPreview() {
    NesTheme {
    }
}
