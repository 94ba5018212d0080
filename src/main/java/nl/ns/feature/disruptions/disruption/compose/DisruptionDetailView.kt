/*
 * Renders the detail screen for one disruption in Jetpack Compose. DisruptionDetailView builds a
 * scrollable column from a DisruptionDetailItem and shows each optional section only when its
 * value is present. AlternativeTransport and TitleSectionsList are helper sections that it
 * composes. Clicks on the planner button, the notify-me toggle and the feedback button go to a
 * DisruptionDetailInteraction. The notify-me state and the feedback visibility come from the
 * caller, not from the item.
 */
package nl.ns.feature.disruptions.disruption.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.feature.disruptions.DisruptionsFeedbackButton
import nl.ns.feature.disruptions.disruption.data.AlternativeTransportLocationItem
import nl.ns.feature.disruptions.disruption.data.DisruptionDetailItem
import nl.ns.feature.disruptions.maintenance.elements.TravelPlannerButton
import nl.ns.feature.disruptions.overview.elements.DisruptionTitleSectionsList
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.disruption.domain.model.disruption.Phase
import nl.ns.lib.disruption.domain.model.title.DisruptionTitles
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

/**
 * Shows the alternative-transport text under a large header, followed by an expandable list of
 * pickup locations when one is supplied.
 */
@Composable
fun AlternativeTransport(
    alternative: ResString,
    list: List<AlternativeTransportLocationItem>?
) {
    Column(
        modifier = Modifier.padding(top = NesTheme.dimens.spacing_4),
        verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_2),
        horizontalAlignment = Alignment.Start
    ) {
        DisruptionMessageWithLargeHeader(
            header = stringResource(R.string.travel_planner_global_trip_status_alternative_transport),
            message = alternative.resolve(),
            messageStyle = NesTypography.textBase,
            messageColor = NesTokens.colors.contentTextStrong
        )
        // A null list shows only the message. An empty but non-null list is still passed to the
        // expandable.
        if (list != null) {
            AlternativeTransportLocationExpandable(
                locations = list,
            )
        }
    }
}

@Composable
fun DisruptionDetailView(
    disruptionDetailItem: DisruptionDetailItem,
    notifyMeChecked: Boolean,
    feedbackEnabled: Boolean,
    interaction: DisruptionDetailInteraction,
) {
    // The scroll state is remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    // Padding is applied after verticalScroll, so it sits inside the scrollable content and moves
    // with it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .padding(all = NesTheme.dimens.spacing_4),
        verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_6),
        horizontalAlignment = Alignment.Start,
    ) {
        // The badge depends on the hsl flag of the title sections. When lastUpdatedAt is null, the
        // header gets a null detail.
        DisruptionDetailHeader(
            label = disruptionDetailItem.label.resolve().capitalizeFirstChar(),
            title = disruptionDetailItem.title,
            showBadge = disruptionDetailItem.titleSections.hsl,
            detail = disruptionDetailItem.lastUpdatedAt?.resolve(),
            color = NesTokens.colors.systemCriticalDefault,
        )
        // The planner button is composed only when the item asks for it. The click carries no data
        // and just notifies the interaction.
        if (disruptionDetailItem.showNSPlannerButton) {
            TravelPlannerButton {
                interaction.onTravelPlannerButtonClicked()
            }
        }
        TitleSectionsList(titleSections = disruptionDetailItem.titleSections)

        // Cause and extra travel time use bold text in the critical colour. Consequence and
        // expected duration below use base text in the strong content colour. Each block is
        // skipped when its field is null.
        disruptionDetailItem.cause?.let {
            DisruptionMessageWithHeader(
                header = stringResource(R.string.disruption_detail_cause_label),
                message = it.resolve(),
                messageStyle = NesTypography.textBoldBase,
                messageColor = NesTokens.colors.systemCriticalDefault
            )
        }

        disruptionDetailItem.extraTravelTime?.let {
            DisruptionMessageWithHeader(
                header = stringResource(R.string.disruption_detail_additional_travel_time_label),
                message = it.resolve(),
                messageStyle = NesTypography.textBoldBase,
                messageColor = NesTokens.colors.systemCriticalDefault
            )
        }

        disruptionDetailItem.consequence?.let {
            DisruptionMessageWithHeader(
                header = stringResource(R.string.disruption_detail_situation_label),
                message = it.resolve(),
                messageStyle = NesTypography.textBase,
                messageColor = NesTokens.colors.contentTextStrong
            )
        }

        disruptionDetailItem.expectedDuration?.let {
            DisruptionMessageWithHeader(
                header = stringResource(R.string.disruption_detail_expected_duration_label),
                message = it.resolve(),
                messageStyle = NesTypography.textBase,
                messageColor = NesTokens.colors.contentTextStrong
            )
        }

        // Advice is a list rather than a nullable value, so emptiness decides whether the section
        // appears.
        if (disruptionDetailItem.advice.isNotEmpty()) {
            AdviceList(
                advices = disruptionDetailItem.advice,
                header = stringResource(R.string.disruption_detail_advice_title)
            )
        }

        disruptionDetailItem.alternativeTransport?.let { alternativeTransport ->
            AlternativeTransport(alternative = alternativeTransport, list = disruptionDetailItem.alternativeTransportLocations)
        }

        // A null phase shows nothing, and Phase1a is also left out. Every other phase gets the
        // phases section.
        disruptionDetailItem.phase?.let {
            if (it !is Phase.Phase1a) {
                DisruptionPhases(phase = it)
            }
        }

        // The toggle holds no state of its own. It reports the new value to the interaction, so it
        // only changes when the caller passes an updated notifyMeChecked back in.
        NotifyMeItem(
            checked = notifyMeChecked,
            onCheckedChange = {
                interaction.onNotifyMeToggleClicked(it)
            }
        )

        // The button is always composed, and feedbackEnabled is handed to it as its visibility.
        DisruptionsFeedbackButton(
            visible = feedbackEnabled,
            onClick = { interaction.onFeedbackButtonClicked() }
        )
    }
}

@Composable
@PreviewDayNight
fun DisruptionDetailViewPreview() {
    NesTheme {
    }
}

@Composable
fun TitleSectionsList(titleSections: DisruptionTitles) {
    // When there are no titles, the whole section, header included, is left out, so no empty
    // header appears.
    if (titleSections.titles.isNotEmpty()) {
        ColumnWithHeader(
            header = stringResource(R.string.disruption_details_trajectories_title),
            content = {
                DisruptionTitleSectionsList(titles = titleSections)
            }
        )
    }
}
