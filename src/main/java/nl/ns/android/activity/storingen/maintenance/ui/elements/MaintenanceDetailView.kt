/*
 * Renders a vertically scrollable detail screen for one MaintenanceDetailItem. The screen shows a
 * header, then optional sections that appear only when their field is non-null or non-empty, then
 * a travel-planner prompt, then a feedback button. The plannerButtonTop flag places the planner
 * prompt either under the header or just above the feedback button. Every click is passed to the
 * MaintenanceDetailInteraction supplied by the caller, so the only state the view keeps is its
 * scroll position. Two previews render the same fake item, one with the planner prompt in each
 * position.
 */
package nl.ns.android.activity.storingen.maintenance.ui.elements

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
import nl.ns.android.activity.storingen.DisruptionsFeedbackButton
import nl.ns.android.activity.storingen.disruption.ui.compose.elements.Advice
import nl.ns.android.activity.storingen.disruption.ui.compose.elements.AdviceList
import nl.ns.android.activity.storingen.disruption.ui.compose.elements.AlternativeTransportLocationDropDown
import nl.ns.android.activity.storingen.disruption.ui.compose.elements.DisruptionDetailHeader
import nl.ns.android.activity.storingen.disruption.ui.compose.elements.DisruptionMessageWithHeader
import nl.ns.android.activity.storingen.disruption.ui.compose.elements.DisruptionMessageWithLargeHeader
import nl.ns.android.activity.storingen.disruption.ui.compose.elements.TitleSectionsList
import nl.ns.android.activity.storingen.disruption.ui.data.AlternativeTransportLocationItem
import nl.ns.android.activity.storingen.maintenance.ui.data.MaintenanceDetailItem
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.model.title.DisruptionTitle
import nl.ns.lib.disruption.domain.model.title.DisruptionTitleItem
import nl.ns.lib.disruption.domain.model.title.DisruptionTitles
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * TravelPlannerButton appears at most once. Both of its call sites require showNSPlannerButton,
 * and they check opposite values of plannerButtonTop. For example, plannerButtonTop = false with
 * showNSPlannerButton = true places it after the alternative-transport section and before the
 * feedback button. If showNSPlannerButton is false, it appears in neither place.
 */
@Suppress("LongMethod")
@Composable
fun MaintenanceDetailView(
    maintenanceDetailItem: MaintenanceDetailItem,
    feedbackEnabled: Boolean,
    plannerButtonTop: Boolean,
    interaction: MaintenanceDetailInteraction
) {
    // The scroll state comes from rememberScrollState, so the scroll offset survives
    // recomposition. The horizontal spacing4 padding insets every child, including the full-width
    // planner button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = NesTheme.dimens.spacing4)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the header uses this top and bottom padding. The sections below it space themselves
        // with their own Spacers.
        val paddingModifier = Modifier.padding(top = NesTheme.dimens.spacing4, bottom = NesTheme.dimens.spacing6)
        // Inside this block the item's fields can be read unqualified. The lines that still write
        // maintenanceDetailItem refer to the same object.
        with(maintenanceDetailItem) {
            // The label is resolved to text and its first character is capitalized. When
            // lastUpdatedAt is null, the header receives null. The header's titleSections argument
            // is the hsl flag of titleSections, not the list itself.
            DisruptionDetailHeader(
                modifier = paddingModifier,
                disruptionLabel = label.resolve().capitalizeFirstChar(),
                disruptionTitle = title,
                titleSections = titleSections.hsl,
                updatedAt = lastUpdatedAt?.resolve(),
                color = NesTheme.colors.textWarning
            )

            // In the top position the prompt is followed by a spacing6 gap. TravelPlannerButton
            // already ends with its own spacing2 Spacer, so the total gap is spacing2 plus
            // spacing6.
            if (plannerButtonTop && maintenanceDetailItem.showNSPlannerButton) {
                TravelPlannerButton(interaction)
                Spacer(Modifier.height(NesTheme.dimens.spacing6))
            }

            // The title sections list is always rendered, with no emptiness check.
            TitleSectionsList(titleSections)

            // Each optional section emits its trailing spacing6 Spacer inside its own let block. A
            // missing section therefore leaves no empty gap.
            period?.let {
                DisruptionMessageWithHeader(
                    header = stringResource(R.string.disruptions_maintenance_when),
                    content = it.resolve(),
                    textStyle = NesTypography.textBase,
                    headerColor = NesTheme.colors.textBody
                )

                Spacer(Modifier.height(NesTheme.dimens.spacing6))
            }
            // Extra travel time is the only section that uses bold body text and the alert header
            // color.
            extraTravelTime?.let {
                DisruptionMessageWithHeader(
                    header = stringResource(R.string.disruption_detail_additional_travel_time_label),
                    content = it.resolve(),
                    textStyle = NesTypography.textBoldBase,
                    headerColor = NesTheme.colors.textAlert
                )

                Spacer(Modifier.height(NesTheme.dimens.spacing6))
            }
            consequence?.let {
                DisruptionMessageWithHeader(
                    header = stringResource(R.string.disruption_detail_situation_label),
                    content = it.resolve(),
                    textStyle = NesTypography.textBase,
                    headerColor = NesTheme.colors.textBody
                )

                Spacer(Modifier.height(NesTheme.dimens.spacing6))
            }
            // advice is checked for emptiness rather than null. An empty list hides the whole
            // section, including its header.
            if (advice.isNotEmpty()) {
                AdviceList(
                    adviceList = maintenanceDetailItem.advice,
                    header = stringResource(R.string.disruption_detail_advice_title)
                )

                Spacer(Modifier.height(NesTheme.dimens.spacing6))
            }
            // This section adds a spacing4 gap before its large header. The locations dropdown is
            // nested inside this branch, so locations are never shown when alternativeTransport is
            // null, even if the location list is present.
            alternativeTransport?.let {
                Spacer(Modifier.height(NesTheme.dimens.spacing4))

                DisruptionMessageWithLargeHeader(
                    modifier = Modifier.padding(bottom = NesTheme.dimens.spacing2),
                    header = stringResource(R.string.travel_planner_global_trip_status_alternative_transport),
                    content = it.resolve(),
                    textStyle = NesTypography.textBase,
                    headerColor = NesTheme.colors.textBody
                )
                maintenanceDetailItem.alternativeTransportLocations?.let {
                    AlternativeTransportLocationDropDown(
                        alternativeTransportLocations = it
                    )
                    Spacer(Modifier.height(NesTheme.dimens.spacing6))
                }
            }
            // In the bottom position the prompt is followed by a spacing2 gap. Together with
            // TravelPlannerButton's own trailing Spacer, the total gap before the feedback button
            // is spacing2 plus spacing2.
            if (!plannerButtonTop && maintenanceDetailItem.showNSPlannerButton) {
                TravelPlannerButton(interaction)
                Spacer(Modifier.height(NesTheme.dimens.spacing2))
            }

            // The feedback button is always rendered. feedbackEnabled only decides whether it can
            // be pressed, and a click is forwarded to onFeedbackButtonClicked.
            DisruptionsFeedbackButton(
                isEnabled = feedbackEnabled,
                onClick = {
                    interaction.onFeedbackButtonClicked()
                }
            )
        }
    }
}

/**
 * This preview uses the top placement. The no-op interaction object satisfies the required
 * callbacks without any behavior.
 */
@PreviewDayNight
@Composable
fun MaintenanceDetailViewPlannerButtonTop() {
    NesTheme {
        MaintenanceDetailView(
            FAKE_MAINTENANCE_DETAIL_ITEM,
            feedbackEnabled = true,
            plannerButtonTop = true,
            interaction = object : MaintenanceDetailInteraction {
                override fun onFeedbackButtonClicked() {}
                override fun onTravelPlannerButtonClicked() {}
            }
        )
    }
}

/**
 * This preview uses the bottom placement. It is otherwise identical to the top-placement preview.
 */
@PreviewDayNight
@Composable
fun MaintenanceDetailViewPreview() {
    NesTheme {
        MaintenanceDetailView(
            FAKE_MAINTENANCE_DETAIL_ITEM,
            feedbackEnabled = true,
            plannerButtonTop = false,
            interaction = object : MaintenanceDetailInteraction {
                override fun onFeedbackButtonClicked() {}
                override fun onTravelPlannerButtonClicked() {}
            }
        )
    }
}

/**
 * The function emits a text, a Spacer, a full-width primary button and a trailing Spacer directly
 * into the caller's layout. It has no container of its own, so it relies on the parent Column to
 * stack these elements vertically. A click calls onTravelPlannerButtonClicked on the given
 * interaction.
 */
@Composable
fun TravelPlannerButton(interaction: MaintenanceDetailInteraction) {
    NesText(
        text = stringResource(R.string.disruption_detail_maintainance_impact_text),
        style = NesTypography.textBase,
        color = NesTheme.colors.textBody
    )

    Spacer(Modifier.height(NesTheme.dimens.spacing3))

    NesButton(
        title = stringResource(R.string.disruption_detail_maintainance_impact_button_title),
        onClick = {
            with(interaction) {
                onTravelPlannerButtonClicked()
            }
        },
        type = NesButtonType.primary,
        modifier = Modifier.fillMaxWidth()
    )

    Spacer(Modifier.height(NesTheme.dimens.spacing2))
}

/**
 * The previews use this sample item. It fills every optional field so that each conditional
 * section, the locations dropdown and the planner prompt all render. type is left null.
 * extraTravelTime is a plural resource built with the argument 3 instead of a literal string,
 * which exercises a second ResString variant.
 */
val FAKE_MAINTENANCE_DETAIL_ITEM = MaintenanceDetailItem(
    type = null,
    label = ResString.String("Werkzaamheden"),
    titleSections = DisruptionTitles(
        list = listOf(
            DisruptionTitle(
                disruptions = listOf(
                    DisruptionTitleItem.StationItem(station = "Hengelo"),
                    DisruptionTitleItem.IconItem(type = DisruptionType.MAINTENANCE),
                    DisruptionTitleItem.StationItem(station = "Bad Bentheim"),
                    DisruptionTitleItem.StationItem(station = "Bielefeld Hbf"),
                )
            )
        ),
        type = DisruptionType.MAINTENANCE,
        hsl = true
    ),
    lastUpdatedAt = ResString.String("Maandag 7 februari 18:45 t/m vrijdag 11 februari 21:00"),
    alternativeTransport = ResString.String("Tussen Hengelo en Bad Bentheim rijden er minder stoptreinen door beperkingen in de materieelinzet"),
    extraTravelTime = ResString.PluralIdWithParams(R.plurals.disruption_detail_additional_travel_time_until, 3),
    period = ResString.String("Marker"),
    consequence = ResString.String("Er rijden ook stopbussen tussen Hengelo, Oldenzaal en Bad Bentheim"),
    alternativeTransportLocations = listOf(
        AlternativeTransportLocationItem(
            station = ResString.String("Utrecht Centraal"),
            stationParking = ResString.String("Vanaf bushalte CS Jaarbeurszijde")
        ),
        AlternativeTransportLocationItem(
            station = ResString.String("Bilthoven"),
            stationParking = ResString.String("Vanaf het OV busstation")
        ),
        AlternativeTransportLocationItem(
            station = ResString.String("Amersfoort"),
            stationParking = ResString.String("Vanaf de stationsstraat")
        )
    ),
    advice = listOf(
        Advice(
            period = ResString.String("01 januari 2022 20:00 uur t/m 04 januari 2022 16:30 uur"),
            content = listOf(ResString.String("Advies advies advies"), ResString.String("Advies2 advies2 advies2"))
        ),
        Advice(
            period = ResString.String("01 januari 2022 20:00 uur t/m 04 januari 2022 16:30 uur"),
            content = listOf(ResString.String("Advies advies advies"), ResString.String("Advies2 advies2 advies2"))
        )
    ),
    showNSPlannerButton = true,
    title = "Driebergen-Zeist; Hengelo - Bad Bentheim; Utrecht - Hilversum."
)
