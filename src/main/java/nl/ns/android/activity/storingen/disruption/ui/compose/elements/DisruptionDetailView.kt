/*
 * Builds a vertically scrolling detail screen for one disruption from a DisruptionDetailItem. The
 * screen shows a header, the affected routes, optional sections (cause, extra travel time,
 * situation, expected duration, advice, alternative transport), a notify-me toggle, an optional
 * travel planner prompt and a feedback button. A section is emitted only when its field is
 * non-null, its list is non-empty or its flag is true. User actions are not handled here; they go
 * to the DisruptionDetailInteraction passed in. The toggle's checked state also comes from the
 * caller, so the only state this view keeps is its scroll position.
 */
package nl.ns.android.activity.storingen.disruption.ui.compose.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.android.activity.storingen.DisruptionsFeedbackButton
import nl.ns.android.activity.storingen.disruption.ui.data.DisruptionDetailItem
import nl.ns.android.activity.storingen.overview.ui.elements.DisruptionTitleSectionsList
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.disruption.domain.model.title.DisruptionTitles
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun DisruptionDetailView(
    disruptionDetailItem: DisruptionDetailItem,
    isNotifyMeChecked: Boolean,
    showFeedbackButton: Boolean,
    interaction: DisruptionDetailInteraction
) {
    // Remembered so the scroll offset survives recomposition, for example when the caller passes a
    // new isNotifyMeChecked value.
    val scrollState = rememberScrollState()
    // Padding comes before verticalScroll in the modifier chain, so the 16dp side inset stays
    // fixed while everything inside scrolls as one column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label is resolved and its first character capitalized. lastUpdatedAt is resolved
        // only when present, so a missing update time reaches the header as null. The HSL code is
        // taken from the title sections rather than from a field of its own.
        DisruptionDetailHeader(
            modifier = Modifier.padding(
                top = 16.dp,
                bottom = 24.dp
            ),
            disruptionMessage = disruptionDetailItem.label.resolve().capitalizeFirstChar(),
            disruptionTitle = disruptionDetailItem.title,
            hslServiceCode = disruptionDetailItem.titleSections.hsl,
            lastUpdatedAt = disruptionDetailItem.lastUpdatedAt?.resolve(),
            updatedColor = NesTheme.colors.textAlert
        )
        // Draws nothing when there are no titles, so no empty routes header appears.
        TitleSectionsList(titleSections = disruptionDetailItem.titleSections)

        // Cause and extra travel time use a bold header in the alert color. Situation and expected
        // duration below use regular body text. Each of these sections adds 24dp beneath itself.
        disruptionDetailItem.cause?.let {
            DisruptionMessageWithHeader(
                modifier = Modifier.padding(bottom = 24.dp),
                header = stringResource(R.string.disruption_detail_cause_label),
                message = it.resolve(),
                headerType = NesTypography.textBoldBase,
                headerColor = NesTheme.colors.textAlert
            )
        }

        disruptionDetailItem.extraTravelTime?.let {
            DisruptionMessageWithHeader(
                modifier = Modifier.padding(bottom = 24.dp),
                header = stringResource(R.string.disruption_detail_additional_travel_time_label),
                message = it.resolve(),
                headerType = NesTypography.textBoldBase,
                headerColor = NesTheme.colors.textAlert
            )
        }

        disruptionDetailItem.consequence?.let {
            DisruptionMessageWithHeader(
                modifier = Modifier.padding(bottom = 24.dp),
                header = stringResource(R.string.disruption_detail_situation_label),
                message = it.resolve(),
                headerType = NesTypography.textBase,
                headerColor = NesTheme.colors.textBody
            )
        }

        disruptionDetailItem.expectedDuration?.let {
            DisruptionMessageWithHeader(
                modifier = Modifier.padding(bottom = 24.dp),
                header = stringResource(R.string.disruption_detail_expected_duration_label),
                message = it.resolve(),
                headerType = NesTypography.textBase,
                headerColor = NesTheme.colors.textBody
            )
        }

        // Advice is a list rather than a nullable value, so emptiness, not null, decides whether
        // its section is shown.
        if (disruptionDetailItem.advice.isNotEmpty()) {
            AdviceList(
                modifier = Modifier.padding(bottom = 24.dp),
                header = stringResource(R.string.disruption_detail_advice_title),
                advice = disruptionDetailItem.advice
            )
        }

        // An 8dp spacer goes above the large header. The locations dropdown is nested inside this
        // block, so locations are never shown unless alternativeTransport text is also present.
        disruptionDetailItem.alternativeTransport?.let {
            Spacer(modifier = Modifier.height(8.dp))
            DisruptionMessageWithLargeHeader(
                modifier = Modifier.padding(bottom = 8.dp),
                header = stringResource(R.string.travel_planner_global_trip_status_alternative_transport),
                message = it.resolve(),
                headerType = NesTypography.textBase,
                headerColor = NesTheme.colors.textBody
            )
            disruptionDetailItem.alternativeTransportLocations?.let { route ->
                AlternativeTransportLocationDropDown(
                    disruption = route
                )
            }
        }

        // Always shown. It gets its checked state from the caller and reports taps through
        // onNotifyMeToggleClicked, so the displayed state only follows what the caller passes back
        // in.
        NotifyMeItem(
            isChecked = isNotifyMeChecked,
            interaction::onNotifyMeToggleClicked
        )

        // The footer is an explanatory text plus a full-width primary button, followed by a
        // theme-sized spacer. All of it is skipped when showNSPlannerButton is false.
        if (disruptionDetailItem.showNSPlannerButton) {
            Column(
                modifier = Modifier.padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                NesText(
                    text = stringResource(R.string.dirusption_detail_footer_title),
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = NesTheme.colors.textBody,
                    typography = NesTypography.textBase
                )
                NesButton(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .fillMaxWidth(),
                    text = stringResource(R.string.disruption_detail_maintainance_impact_button_title),
                    onClick = {
                        interaction.onTravelPlannerButtonClicked()
                    },
                    buttonType = NesButtonType.primary
                )
            }
            Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_2))
        }

        // Placed last so it sits below every other section. Visibility is decided by the
        // showFeedbackButton flag it receives.
        DisruptionsFeedbackButton(showFeedbackButton, interaction::onFeedbackButtonClicked)
    }
}

@PreviewDayNight
@Composable
fun DisruptionDetailViewPreview() {
    NesTheme {
        // Arguments are positional, so they must follow DisruptionDetailItem's constructor order.
        // The sample has three title sections, one with a null header. Both boolean flags and
        // showNSPlannerButton are false, which keeps the planner footer hidden.
        DisruptionDetailView(
            DisruptionDetailItem(
                DisruptionTitles(
                    titles = listOf(
                        Pair(
                            "Amsterdam Centraal",
                            listOf("Deventer", "Enschede")
                        ),
                        Pair(
                            null,
                            listOf("Rotterdam Centraal")
                        ),
                        Pair(
                            "Tussen Almere Buiten en Weesp",
                            listOf("Amsterdam Centraal", "Deventer", "Enschede")
                        )
                    )
                ),
                "Storing",
                "Geen treinen tussen Heerlen en Maastricht",
                "12:00",
                null,
                emptyList(),
                null,
                null,
                null,
                null,
                showNSPlannerButton = false
            ),
            false,
            false,
            object : DisruptionDetailInteraction {
                // No-op callbacks. onBackButtonClicked is required by the interface, but
                // DisruptionDetailView itself never calls it.
                override fun onBackButtonClicked() {
                    // Do nothing
                }

                override fun onFeedbackButtonClicked() {
                    // Do nothing
                }

                override fun onNotifyMeToggleClicked(isChecked: Boolean) {
                    // Do nothing
                }

                override fun onTravelPlannerButtonClicked() {
                    // Do nothing
                }
            }
        )
    }
}

/**
 * Wraps DisruptionTitleSectionsList under a trajectories header with 24dp below it. It emits
 * nothing at all when titles is empty.
 */
@Composable
fun TitleSectionsList(titleSections: DisruptionTitles) {
    if (titleSections.titles.isNotEmpty()) {
        ColumnWithHeader(
            Modifier.padding(bottom = 24.dp),
            stringResource(id = R.string.disruption_details_trajectories_title)
        ) {
            // Indentation is turned on so the route lines sit under the section header, in body
            // color and base text style.
            DisruptionTitleSectionsList(
                titleSections = titleSections,
                color = NesTheme.colors.textBody,
                textStyle = NesTypography.textBase,
                indent = true
            )
        }
    }
}
