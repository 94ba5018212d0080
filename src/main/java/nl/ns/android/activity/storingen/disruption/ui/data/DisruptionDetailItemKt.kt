/*
 * Defines one fixed DisruptionDetailItem filled with literal Dutch text. The JvmName annotation
 * fixes the compiled Java facade class name as DisruptionDetailItemKt. Every nullable field is
 * given a value, so code that reads this sample sees each optional section present.
 */
@file:JvmName("DisruptionDetailItemKt")

package nl.ns.android.activity.storingen.disruption.ui.data

import nl.ns.android.activity.storingen.disruption.ui.compose.elements.Advice
import nl.ns.framework.localization.ResString
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.model.title.DisruptionTitle
import nl.ns.lib.disruption.domain.model.title.DisruptionTitleItem
import nl.ns.lib.disruption.domain.model.title.DisruptionTitles

/**
 * Each text uses ResString.String, which wraps literal text instead of a resource reference, so
 * building this value needs no resources. titleSections holds one title of four sections, with a
 * DISRUPTION icon item placed between the Hengelo and Bad Bentheim station items, and its
 * disruptionType matches that icon. Three alternative transport locations and two advice entries,
 * each with two content lines, give list-rendering code more than one element to iterate over.
 */
val TEST_DISRUPTION_DETAIL_ITEM = DisruptionDetailItem(
    lastUpdatedAt = ResString.String("update 07:45"),
    label = ResString.String("Geen Intercity's"),
    title = "Driebergen-Zeist; Hengelo - Bad Bentheim; Utrecht - Hilversum.",
    titleSections = DisruptionTitles(
        titles = listOf(
            DisruptionTitle(
                sections = listOf(
                    DisruptionTitleItem.StationItem("Hengelo"),
                    DisruptionTitleItem.IconItem(DisruptionType.DISRUPTION),
                    DisruptionTitleItem.StationItem("Bad Bentheim"),
                    DisruptionTitleItem.StationItem("Bielefeld Hbf")
                )
            )
        ),
        disruptionType = DisruptionType.DISRUPTION,
        showApproximatelyDue = true,
    ),
    cause = ResString.String("Beperkingen materieel"),
    consequence = ResString.String("Tussen Hengelo en Bad Bentheim rijden er minder stoptreinen door beperkingen in de materieelinzet"),
    extraTravelTime = ResString.String("+60 minuten"),
    expectedDuration = ResString.String("Dit duurt tot ongeveer 11:00 uur."),
    alternativeTransport = ResString.String("Er rijden ook stopbussen tussen Hengelo, Oldenzaal en Bad Bentheim"),
    alternativeTransportLocations = listOf(
        AlternativeTransportLocationItem(
            ResString.String("Utrecht Centraal"),
            ResString.String("Vanaf bushalte CS Jaarbeurszijde")
        ),
        AlternativeTransportLocationItem(ResString.String("Bilthoven"), ResString.String("Vanaf het OV busstation")),
        AlternativeTransportLocationItem(ResString.String("Amersfoort"), ResString.String("Vanaf de stationsstraat"))
    ),
    advice = listOf(
        Advice(
            title = ResString.String("01 januari 2022 20:00 uur t/m 04 januari 2022 16:30 uur"),
            content = listOf(ResString.String("Advies advies advies"), ResString.String("Advies2 advies2 advies2"))
        ),
        Advice(
            title = ResString.String("01 januari 2022 20:00 uur t/m 04 januari 2022 16:30 uur"),
            content = listOf(ResString.String("Advies advies advies"), ResString.String("Advies2 advies2 advies2"))
        ),
    ),
    showNSPlannerButton = true,
    mapMarker = ResString.String("Marker")
)
