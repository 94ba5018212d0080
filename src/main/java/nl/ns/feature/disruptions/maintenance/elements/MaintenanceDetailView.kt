/*
 * Renders the scrollable detail screen for a maintenance item as a vertical stack of sections
 * built from a MaintenanceDetailItem. The header and title sections always appear; the other
 * sections appear only when their field is non-null, non-empty or flagged. User actions are not
 * handled here but passed on to a MaintenanceDetailInteraction, including the callbacks from the
 * nested FAQ list. A no-op interaction, a filled sample item and a day/night preview let the
 * screen be rendered without real data.
 */
package nl.ns.feature.disruptions.maintenance.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.feature.disruptions.DisruptionsFeedbackButton
import nl.ns.feature.disruptions.disruption.compose.Advice
import nl.ns.feature.disruptions.disruption.compose.AdviceList
import nl.ns.feature.disruptions.disruption.compose.AlternativeTransport
import nl.ns.feature.disruptions.disruption.compose.DisruptionDetailHeader
import nl.ns.feature.disruptions.disruption.compose.DisruptionMessageWithHeader
import nl.ns.feature.disruptions.disruption.compose.TEST_ALTERNATIVE_TRANSPORT_LIST
import nl.ns.feature.disruptions.disruption.compose.TitleSectionsList
import nl.ns.feature.disruptions.maintenance.data.MaintenanceDetailItem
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
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.components.expandable.NesExpandableState
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Holds no UI state of its own: FAQ expansion comes in as isFaqExpanded, so a caller must change
 * that flag when onFaqExpandableClicked fires or the list will not toggle. Any optional field left
 * null simply drops its section.
 */
@Composable
internal fun MaintenanceDetailView(
    maintenanceDetailItem: MaintenanceDetailItem,
    isFeedbackEnabled: Boolean,
    showFaq: Boolean,
    isFaqExpanded: Boolean,
    interaction: MaintenanceDetailInteraction,
) {
    // Remembered so the scroll position survives recomposition instead of jumping back to the top
    // when inputs change.
    val scrollState = rememberScrollState()
    // Scroll comes before padding, so the padding scrolls with the content. spacedBy puts the same
    // gap between adjacent sections, so no section adds its own top margin.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .padding(NesTheme.dimens.spacing_4),
        verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_6),
    ) {
        // The label is resolved to text and then has only its first character upper-cased. The
        // badge follows titleSections.hsl, and detail is null when lastUpdatedAt is missing.
        DisruptionDetailHeader(
            label = maintenanceDetailItem.label.resolve().capitalizeFirstChar(),
            title = maintenanceDetailItem.title,
            showBadge = maintenanceDetailItem.titleSections.hsl,
            detail = maintenanceDetailItem.lastUpdatedAt?.resolve(),
            color = NesTokens.colors.systemAttentionAccent,
        )

        // The button is shown only when the item asks for it, and a tap is forwarded to
        // onTravelPlannerButtonClicked.
        if (maintenanceDetailItem.showNSPlannerButton) {
            TravelPlannerButton(
                onClick = { interaction.onTravelPlannerButtonClicked() },
            )
        }

        TitleSectionsList(titleSections = maintenanceDetailItem.titleSections)

        // A null period omits the whole block, header included, rather than showing an empty
        // header.
        maintenanceDetailItem.period?.let {
            DisruptionMessageWithHeader(
                header = stringResource(R.string.disruptions_maintenance_when),
                message = it.resolve(),
                messageStyle = NesTypography.textBase,
                messageColor = NesTokens.colors.contentTextStrong,
            )
        }

        // Unlike the other message blocks, this one uses bold text in the critical colour, so the
        // extra travel time stands out.
        maintenanceDetailItem.extraTravelTime?.let {
            DisruptionMessageWithHeader(
                header = stringResource(R.string.disruption_detail_additional_travel_time_label),
                message = it.resolve(),
                messageStyle = NesTypography.textBoldBase,
                messageColor = NesTokens.colors.systemCriticalDefault,
            )
        }

        maintenanceDetailItem.consequence?.let {
            DisruptionMessageWithHeader(
                header = stringResource(R.string.disruption_detail_situation_label),
                message = it.resolve(),
                messageStyle = NesTypography.textBase,
                messageColor = NesTokens.colors.contentTextStrong,
            )
        }

        // An empty advice list skips the block, so the advice header never appears without
        // entries.
        val advisories = maintenanceDetailItem.advice
        if (advisories.isNotEmpty()) {
            AdviceList(
                advices = maintenanceDetailItem.advice,
                header = stringResource(R.string.disruption_detail_advice_title),
            )
        }

        // The FAQ is nested inside this let, so it shows only when alternativeTransport is
        // non-null and showFaq is true; with no alternative transport, showFaq has no effect.
        maintenanceDetailItem.alternativeTransport?.let {
            AlternativeTransport(
                alternative = it,
                list = maintenanceDetailItem.alternativeTransportLocations,
            )
            if (showFaq) {
                // The incoming Boolean is turned into the expandable state: true gives Expanded
                // and false gives Collapsed.
                FrequentlyAskedQuestionsList(
                    state = if (isFaqExpanded) NesExpandableState.Expanded else NesExpandableState.Collapsed,
                    showFeedback = isFeedbackEnabled,
                    interaction = object : FrequentlyAskedQuestionsInteraction {
                        // The anonymous adapter only forwards each FAQ callback to the screen
                        // interaction with its arguments unchanged.
                        override fun onLinkClicked(url: String) = interaction.onLinkClicked(url)
                        // A FAQ feedback tap goes to onFaqFeedbackButtonClicked with the question
                        // number, which keeps it apart from the screen-wide
                        // onFeedbackButtonClicked below.
                        override fun onFeedbackButtonClicked(question: Int) = interaction.onFaqFeedbackButtonClicked(question)
                        override fun onFaqExpandableClicked(position: Int, clickText: String) = interaction.onFaqExpandableClicked(position, clickText)
                        // The arguments are passed by position, so the mismatch between these
                        // parameter names and the Id-suffixed names in the interaction does not
                        // matter.
                        override fun onMoreFrequentlyAskedQuestionsClicked(clickDestination: String, clickText: String) =
                            interaction.onMoreFrequentlyAskedQuestionsClicked(clickDestination, clickText)
                    },
                )
            }
        }

        // Whether the button shows is left to DisruptionsFeedbackButton through the visible flag;
        // a tap reaches onFeedbackButtonClicked.
        DisruptionsFeedbackButton(visible = isFeedbackEnabled) {
            interaction.onFeedbackButtonClicked()
        }
    }
}

/**
 * Every callback returns Unit and does nothing, so the preview can render without a view model.
 */
val interactionMaintenanceDetail =
    object : MaintenanceDetailInteraction {

        override fun onLinkClicked(url: String) = Unit
        override fun onFaqFeedbackButtonClicked(question: Int) = Unit
        override fun onBackButtonClicked() = Unit
        override fun onFeedbackButtonClicked() = Unit
        override fun onMoreFrequentlyAskedQuestionsClicked(clickDestinationId: String, clickTextId: String) = Unit
        override fun onFaqExpandableClicked(position: Int, clickText: String) = Unit
        override fun onTravelPlannerButtonClicked() = Unit
    }

/**
 * Fills every optional field, and sets showNSPlannerButton and hsl to true, so a preview shows the
 * planner button, the badge and each message, advice and alternative-transport section. The first
 * argument is given positionally as null.
 */
val FAKE_MAINTENANCE_DETAIL_ITEM = MaintenanceDetailItem(
    null,
    label = ResString.String("Werkzaamheden"),
    title = "Driebergen-Zeist; Hengelo - Bad Bentheim; Utrecht - Hilversum.",
    consequence = ResString.String(
        "Tussen Hengelo en Bad Bentheim rijden er minder stoptreinen door beperkingen in de materieelinzet",
    ),
    period = ResString.String("Maandag 7 februari 18:45 t/m vrijdag 11 februari 21:00"),
    extraTravelTime = ResString.PluralIdWithParams(
        res = R.plurals.disruption_detail_additional_travel_time_until,
        quantity = 3,
    ),
    alternativeTransport = ResString.String("Er rijden ook stopbussen tussen Hengelo, Oldenzaal en Bad Bentheim"),
    advice = listOf(
        Advice(
            ResString.String("01 januari 2022 20:00 uur t/m 04 januari 2022 16:30 uur"),
            advices = listOf(
                ResString.String("Advies advies advies"),
                ResString.String("Advies2 advies2 advies2"),
            ),
            true,
        ),
        Advice(
            ResString.String("01 januari 2022 20:00 uur t/m 04 januari 2022 16:30 uur"),
            advices = listOf(
                ResString.String("Advies advies advies"),
                ResString.String("Advies2 advies2 advies2"),
            ),
            true,
        ),
    ),
    alternativeTransportLocations = TEST_ALTERNATIVE_TRANSPORT_LIST,
    titleSections = DisruptionTitles(
        titles = listOf(
            DisruptionTitle(
                titleItems = listOf(
                    DisruptionTitleItem.StationItem("Hengelo"),
                    DisruptionTitleItem.IconItem(DisruptionType.MAINTENANCE),
                    DisruptionTitleItem.StationItem("Bad Bentheim"),
                    DisruptionTitleItem.StationItem("Bielefeld Hbf"),
                ),
            ),
        ),
        type = DisruptionType.MAINTENANCE,
        hsl = true,
    ),
    showNSPlannerButton = true,
    mapMarker = ResString.String("Marker"),
)

/**
 * The preview turns feedback on and the FAQ off, so the FAQ list stays hidden even though the
 * sample item has alternative transport.
 */
@PreviewDayNight
@Composable
fun MaintenanceDetailViewPreview() {
    // Wrapped in NesTheme, so the theme values read inside the screen come from it.
    NesTheme {
        MaintenanceDetailView(
            maintenanceDetailItem = FAKE_MAINTENANCE_DETAIL_ITEM,
            isFeedbackEnabled = true,
            showFaq = false,
            isFaqExpanded = false,
            interaction = interactionMaintenanceDetail,
        )
    }
}

/**
 * Shows an explanatory text above a full-width primary button and only passes the tap to onClick.
 */
@Composable
fun TravelPlannerButton(
    onClick: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top) {
        NesText(
            text = stringResource(R.string.disruption_detail_maintainance_impact_text),
            color = NesTokens.colors.contentTextStrong,
            style = NesTypography.textBase,
        )
        // A fixed spacer sets the gap between text and button because this Column has no spacedBy
        // arrangement.
        Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_3))
        NesButton(
            text = stringResource(R.string.disruption_detail_maintainance_impact_button_title),
            modifier = Modifier.fillMaxWidth(),
            type = NesButtonType.primary,
            onClick = onClick,
        )
    }
}
