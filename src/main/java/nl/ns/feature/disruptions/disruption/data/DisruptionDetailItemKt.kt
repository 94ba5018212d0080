/*
 * Defines one fixed, module-internal sample DisruptionDetailItem built entirely from literal
 * ResString.String texts and hand-made title sections, with its location list borrowed from
 * TEST_ALTERNATIVE_TRANSPORT_LIST in the compose package. The JvmName annotation names the Java
 * facade class DisruptionDetailItemKt instead of the default that the file name would produce.
 */
@file:JvmName("DisruptionDetailItemKt")

package nl.ns.feature.disruptions.disruption.data

import nl.ns.feature.disruptions.disruption.compose.Advice
import nl.ns.feature.disruptions.disruption.compose.TEST_ALTERNATIVE_TRANSPORT_LIST
import nl.ns.framework.localization.ResString
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.model.disruption.Phase
import nl.ns.lib.disruption.domain.model.title.DisruptionTitle
import nl.ns.lib.disruption.domain.model.title.DisruptionTitleItem
import nl.ns.lib.disruption.domain.model.title.DisruptionTitles

/**
 * A single shared instance of an immutable data class, so callers needing a variant can use copy()
 * rather than edit it.
 */
internal val TEST_DISRUPTION_DETAIL_ITEM = DisruptionDetailItem(
    lastUpdatedAt = ResString.String("update 07:45"),
    label = ResString.String("Geen Intercity's"),
    title = "Driebergen-Zeist; Hengelo - Bad Bentheim; Utrecht - Hilversum.",
    titleSections = DisruptionTitles(
        listOf(
            DisruptionTitle(
                listOf(
                    DisruptionTitleItem.StationItem("Hengelo"),
                    DisruptionTitleItem.IconItem(DisruptionType.DISRUPTION),
                    DisruptionTitleItem.StationItem("Bad Bentheim"),
                    DisruptionTitleItem.StationItem("Bielefeld Hbf"),
                )
            )
        ),
        type = DisruptionType.DISRUPTION,
        hsl = true
    ),
    cause = ResString.String("Beperkingen materieel"),
    consequence = ResString.String("Tussen Hengelo en Bad Bentheim rijden er minder stoptreinen door beperkingen in de materieelinzet"),
    extraTravelTime = ResString.String("+60 minuten"),
    expectedDuration = ResString.String("Dit duurt tot ongeveer 11:00 uur."),
    alternativeTransport = ResString.String("Er rijden ook stopbussen tussen Hengelo, Oldenzaal en Bad Bentheim"),
    advice = listOf(
        Advice(
            ResString.String("01 januari 2022 20:00 uur t/m 04 januari 2022 16:30 uur"),
            listOf(
                ResString.String("Advies advies advies"),
                ResString.String("Advies2 advies2 advies2"),
            ),
            showExpanded = true
        ),
        Advice(
            ResString.String("01 januari 2022 20:00 uur t/m 04 januari 2022 16:30 uur"),
            listOf(
                ResString.String("Advies advies advies"),
                ResString.String("Advies2 advies2 advies2"),
            ),
            showExpanded = true
        ),
    ),
    showNSPlannerButton = true,
    alternativeTransportLocations = TEST_ALTERNATIVE_TRANSPORT_LIST,
    mapMarker = ResString.String("Marker"),
    phase = Phase.Phase3("Vertraging neemt af")
)
