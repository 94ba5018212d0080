package nl.ns.feature.planner.trip.ui.redesign.toolbar

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.time.format.DateTimeFormatter
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trip.models.TripDetailsViewState
import nl.ns.feature.planner.trip.ui.legacy.toolbar.LegacyTripDetailsToolbar
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

const val TEST_TAG_TRIP_DETAILS_TOOLBAR = "trip-details-toolbar"
const val TRIP_DETAILS_HORIZONTAL_PAGER_TEST_TAG = "trip_details_horizontal_pager_test_tag"

@Composable
fun TripDetailsToolbar(
    state: TripDetailsViewState,
    modifier: Modifier = Modifier,
    showRedesignToggle: Boolean,
    selectedIndex: Int = -1,
    onBackAction: () -> Unit = {},
) {
    AnimatedContent(
        targetState = showRedesignToggle,
        modifier =
            modifier
                .background(NesTokens.colors.brandPrimaryAlt),
    ) {
        if (it) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            top =
                                WindowInsets.systemBars
                                    .only(
                                        WindowInsetsSides.Top,
                                    ).asPaddingValues()
                                    .calculateTopPadding()
                                    .plus(NesTheme.dimens.spacing_2),
                            bottom = NesTheme.dimens.spacing_1,
                        ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = NesTheme.dimens.spacing_3),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    NesIcon(
                        resId = R.drawable.ic_nes_32x32_arrow_left,
                        modifier =
                            Modifier.clickable(
                                onClick = { onBackAction() },
                            ),
                        contentDescription = stringResource(nl.ns.feature.planner.trip.R.string.content_description_button_back),
                        tint = NesTokens.colors.contentTextDefault,
                    )
                }

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_1),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Origin station
                        NesText(
                            text = state.originName ?: "",
                            style = NesTokens.typography.labelDefaultStrong,
                            textAlign = TextAlign.End,
                            modifier = Modifier.weight(1f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )

                        // Dash separator
                        NesText(
                            text = "-",
                            style = NesTokens.typography.labelDefaultStrong,
                            maxLines = 1,
                        )

                        // Destination station
                        NesText(
                            text = state.destinationName ?: "",
                            style = NesTokens.typography.labelDefaultStrong,
                            textAlign = TextAlign.Start,
                            modifier = Modifier.weight(1f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }

                    if (state is TripDetailsViewState.Content) {
                        state.selectedTrip.departureDateTime
                            ?.format(DateTimeFormatter.ofPattern("d MMMM yyyy"))
                            ?.let { departureDate ->
                                NesText(
                                    text = departureDate,
                                    style = NesTokens.typography.caption,
                                )
                            }
                    }
                }
                Row(
                    modifier = Modifier.padding(horizontal = NesTheme.dimens.spacing_3),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    NesIcon(
                        resId = R.drawable.ic_nes_32x32_menu_dots,
                        modifier =
                            modifier
                                .padding()
                                .clickable {
                                },
                        contentDescription = stringResource(nl.ns.feature.planner.trip.R.string.content_description_button_options),
                        tint = NesTokens.colors.contentTextDefault,
                    )
                }
            }
        } else {
            LegacyTripDetailsToolbar(state, modifier, selectedIndex, onBackAction)
        }
    }
}

@PreviewDayNight
@Composable
@Suppress("ModifierMissing")
fun TripDetailsToolbarPreview() {
    NesTheme {
        TripDetailsToolbar(
            state = TripDetailsViewState.Content(selectedTrip = TEST_TRIP),
            selectedIndex = 0,
            onBackAction = {},
            showRedesignToggle = true,
        )
    }
}
