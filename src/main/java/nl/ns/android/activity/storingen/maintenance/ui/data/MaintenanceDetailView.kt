/*
 * Renders the detail screen for a maintenance item as one vertical Compose column, turning a
 * MaintenanceDetailItem into a header followed by optional text sections, an advice list, an
 * alternative-transport block and a planner button. Each ResString in the item is resolved to text
 * while composing, and each optional section appears only when its value is present. User actions
 * leave the view only through the MaintenanceDetailInteraction passed in. A preview builds a
 * populated item so that the sections can be seen together.
 */
package nl.ns.android.activity.storingen.maintenance.ui.data

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.android.activity.storingen.disruption.ui.compose.elements.Advice
import nl.ns.android.activity.storingen.disruption.ui.compose.elements.AdviceList
import nl.ns.android.activity.storingen.disruption.ui.compose.elements.AlternativeTransportLocationDropDown
import nl.ns.android.activity.storingen.disruption.ui.compose.elements.DisruptionDetailHeader
import nl.ns.android.activity.storingen.disruption.ui.compose.elements.DisruptionMessageWithHeader
import nl.ns.android.activity.storingen.disruption.ui.compose.elements.DisruptionMessageWithLargeHeader
import nl.ns.android.activity.storingen.disruption.ui.data.AlternativeTransportLocationItem
import nl.ns.android.activity.storingen.maintenance.ui.elements.MaintenanceDetailInteraction
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.model.title.DisruptionTitle
import nl.ns.lib.disruption.domain.model.title.DisruptionTitleItem
import nl.ns.lib.disruption.domain.model.title.DisruptionTitles
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesTypography

/**
 * Sections are drawn in a fixed top-to-bottom order and no state is kept here, so what is shown
 * depends only on the item and the interaction passed in.
 */
@Composable
fun MaintenanceDetailView(
    modifier: Modifier = Modifier,
    maintenanceDetailItem: MaintenanceDetailItem,
    interaction: MaintenanceDetailInteraction
) {
    // The caller's modifier is extended with 16dp horizontal padding, so every child below is
    // inset from both edges, including the full-width button.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label is resolved and then capitalized, so a label whose text starts in lowercase
        // still shows a capital first letter; lastUpdatedAt is optional and the header receives
        // null when it is absent.
        DisruptionDetailHeader(
            Modifier
                .padding(top = 16.dp, bottom = 24.dp),
            maintenanceDetailItem.label.resolve().capitalize(),
            maintenanceDetailItem.titles,
            maintenanceDetailItem.lastUpdatedAt?.resolve(),
            textColor = NesTheme.colors.textWarning
        )

        // The period, extra travel time and consequence blocks share one pattern: a null value
        // skips the whole block, including its 24dp bottom padding, so a missing section leaves no
        // empty gap.
        maintenanceDetailItem.period?.let {
            DisruptionMessageWithHeader(
                Modifier
                    .padding(bottom = 24.dp),
                stringResource(R.string.disruptions_maintenance_when),
                it.resolve(),
                NesTypography.textBase,
                NesTheme.colors.textBody
            )
        }

        maintenanceDetailItem.extraTravelTime?.let {
            // Extra travel time is the only one of these text sections set in bold with the alert
            // color; period and consequence use base typography in the body color.
            DisruptionMessageWithHeader(
                Modifier
                    .padding(bottom = 24.dp),
                stringResource(R.string.disruption_detail_additional_travel_time_label),
                it.resolve(),
                NesTypography.textBoldBase,
                NesTheme.colors.textAlert
            )
        }

        maintenanceDetailItem.consequence?.let {
            DisruptionMessageWithHeader(
                Modifier
                    .padding(bottom = 24.dp),
                stringResource(R.string.disruption_detail_situation_label),
                it.resolve(),
                NesTypography.textBase,
                NesTheme.colors.textBody
            )
        }

        // Action Advices
        if (maintenanceDetailItem.advice.isNotEmpty()) {
            // The isNotEmpty guard above keeps the advice title from being shown with no advice
            // under it.
            AdviceList(
                Modifier.padding(bottom = 24.dp),
                maintenanceDetailItem.advice,
                stringResource(id = R.string.disruption_detail_advice_title)
            )
        }

        // The 16dp Spacer is added on top of the bottom padding of whatever section came before,
        // so this block sits farther from the content above it than the other sections do.
        maintenanceDetailItem.alternativeTransport?.let { message ->
            Spacer(modifier = Modifier.height(16.dp))
            DisruptionMessageWithLargeHeader(
                Modifier
                    .padding(bottom = 8.dp),
                header = stringResource(id = R.string.travel_planner_global_trip_status_alternative_transport),
                message = message.resolve(),
                typography = NesTypography.textBase,
                color = NesTheme.colors.textBody
            )

            // The locations dropdown is nested inside the alternativeTransport block, so a
            // non-null list of locations is shown only when the alternative transport message is
            // also present.
            maintenanceDetailItem.alternativeTransportLocations?.let { items ->
                AlternativeTransportLocationDropDown(
                    Modifier.padding(bottom = 40.dp),
                    false,
                    items
                )
            }
        }
        // The button is shown only when showNSPlannerButton is true; a click is passed straight to
        // interaction.onTravelPlannerButtonClicked and the view does nothing else with it.
        if (maintenanceDetailItem.showNSPlannerButton) {
            NesButton(
                label = stringResource(R.string.disruption_detail_maintainance_impact_button_title),
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(),
                onClick = { interaction.onTravelPlannerButtonClicked() },
                type = NesButtonType.Primary
            )
        }
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFF
)
@Composable
fun MaintenanceDetailViewPreview() {
    // The preview builds its content in place from ResString.String values, plus one plural
    // resource, instead of loading a real maintenance item.
    val description =
        ResString.String(name = "Er rijden ook stopbussen tussen Hengelo, Oldenzaal en Bad Bentheim")
    val label = ResString.String(name = "Werkzaamheden")
    val advices = listOf(
        Advice(
            title = ResString.String(name = "01 januari 2022 20:00 uur t/m 04 januari 2022 16:30 uur"),
            items = listOf(
                ResString.String(name = "Advies advies advies"),
                ResString.String(name = "Advies2 advies2 advies2")
            )
        ),
        Advice(
            title = ResString.String(name = "01 januari 2022 20:00 uur t/m 04 januari 2022 16:30 uur"),
            items = listOf(
                ResString.String(name = "Advies advies advies"),
                ResString.String(name = "Advies2 advies2 advies2")
            )
        )
    )
    val consequence =
        ResString.String(name = "Tussen Hengelo en Bad Bentheim rijden er minder stoptreinen door beperkingen in de materieelinzet")
    // This value is built from a plural resource with an integer argument, so the preview also
    // covers a ResString that is not a plain string.
    val additionalTravelTime = ResString.PluralIdWithParams(
        R.plurals.disruption_detail_additional_travel_time_until,
        3
    )

    val lastUpdatedAt = ResString.String(name = "Marker")

    // Three station items and one icon item go into a single DisruptionTitle, giving the header a
    // title made of four parts.
    val titleItems = DisruptionTitleItem.StationItem(name = "Hengelo")
    val titleItems2 = DisruptionTitleItem.IconItem
    val titleItems3 = DisruptionTitleItem.StationItem(name = "Bad Bentheim")
    val titleItems4 = DisruptionTitleItem.StationItem(name = "Bielefeld Hbf")

    val titleText = DisruptionTitle(
        titleItem = listOf(
            titleItems, titleItems2, titleItems3, titleItems4
        )
    )
    val titles = DisruptionTitles(
        title = listOf(titleText),
        from = DisruptionType.MAINTENANCE,
        showPassTime = true
    )
    val period = ResString.String(name = "Maandag 7 februari 18:45 t/m vrijdag 11 februari 21:00")

    val alternateTransportList = listOf(
        AlternativeTransportLocationItem(
            ResString.String(name = "Utrecht Centraal"),
            ResString.String(name = "Vanaf bushalte CS Jaarbeurszijde"),
        ),
        AlternativeTransportLocationItem(
            ResString.String(name = "Bilthoven"),
            ResString.String(name = "Vanaf het OV busstation"),
        ),
        AlternativeTransportLocationItem(
            ResString.String(name = "Amersfoort"),
            ResString.String(name = "Vanaf de stationsstraat")
        )
    )

    // The arguments are positional, so their order must match the MaintenanceDetailItem
    // constructor; every argument after the first is non-null.
    val maintenanceDetailItem = MaintenanceDetailItem(
        null,
        label,
        titles,
        period,
        consequence,
        additionalTravelTime,
        description,
        alternateTransportList,
        advices,
        true,
        lastUpdatedAt
    )
    // The light theme is fixed here, and the interaction object has empty handlers, so the back
    // and planner callbacks do nothing in the preview.
    NesTheme(isDarkTheme = false) {
        MaintenanceDetailView(
            maintenanceDetailItem = maintenanceDetailItem,
            interaction = object : MaintenanceDetailInteraction {
                override fun onBackButtonClicked() {}
                override fun onTravelPlannerButtonClicked() {}
            }
        )
    }
}
