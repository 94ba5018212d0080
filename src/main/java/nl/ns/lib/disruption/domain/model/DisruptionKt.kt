/*
 * Builds fixed sample disruptions for test use: a normal disruption, a calamity at three
 * priorities and a maintenance item. The normal and maintenance samples share one title-section
 * list. The two extra calamities are copies of the first that change only the priority, so edits
 * to the base samples carry over to them.
 */
@file:JvmName("DisruptionKt")

package nl.ns.lib.disruption.domain.model

import java.time.ZoneOffset
import java.time.ZonedDateTime
import nl.ns.lib.disruption.domain.model.calamity.BodyItem
import nl.ns.lib.disruption.domain.model.calamity.BodyItemType
import nl.ns.lib.disruption.domain.model.calamity.Button
import nl.ns.lib.disruption.domain.model.calamity.ButtonPosition
import nl.ns.lib.disruption.domain.model.calamity.ButtonType
import nl.ns.lib.disruption.domain.model.calamity.Buttons
import nl.ns.lib.disruption.domain.model.calamity.CalamityPriority
import nl.ns.lib.disruption.domain.model.calamity.Download
import nl.ns.lib.disruption.domain.model.calamity.Link
import nl.ns.lib.disruption.domain.model.disruption.AlternativeTransportTimespan
import nl.ns.lib.disruption.domain.model.disruption.PublicationSections
import nl.ns.lib.disruption.domain.model.disruption.Timespan
import nl.ns.lib.disruption.domain.model.disruption.TitleSectionItem
import nl.ns.lib.disruption.domain.model.disruption.TitleSectionType

/**
 * One title row of three items: a station, an icon and a second station. The outer list holds
 * rows, so this sample has exactly one row.
 */
public val TEST_DISRUPTION_MAINTENANCE_TITLE_SECTIONS: List<List<TitleSectionItem>> = listOf(
    listOf(
        TitleSectionItem(
            type = TitleSectionType.STATION,
            contentText = "Utrecht Centraal",
        ),
        TitleSectionItem(
            type = TitleSectionType.ICON,
            contentText = "Maintenance",
        ),
        TitleSectionItem(
            type = TitleSectionType.STATION,
            contentText = "Amsterdam Centraal",
        ),
    ),
)

/**
 * Named and positional arguments are mixed here. Kotlin only allows this when every named argument
 * sits at its declared position, so each bare false, null or empty list fills the constructor
 * parameter in that slot.
 */
public val TEST_DISRUPTION: Disruption.NormalDisruption = Disruption.NormalDisruption(
    id = "id",
    title = "title",
    false,
    false,
    titleSections = TEST_DISRUPTION_MAINTENANCE_TITLE_SECTIONS,
    period = "period",
    registrationTime = "registrationTime",
    null,
    releaseTime = "releaseTime",
    null,
    null,
    topic = "topic",
    null,
    null,
    null,
    emptyList<PublicationSections>(),
    emptyList<Timespan>(),
    emptyList<AlternativeTransportTimespan>(),
)

/**
 * The timestamp is given twice: as a raw string with a +0200 offset, and as a LocalDateTime.
 * Building a ZonedDateTime at a two-hour offset and calling toLocalDateTime keeps the clock time
 * and drops the offset, so both values show the same wall-clock time. The body holds one item of
 * each BodyItem subtype.
 */
public val TEST_CALAMITY: Disruption.Calamity = Disruption.Calamity(
    id = "id",
    title = "title",
    isActive = false,
    topic = "TOPIC_RESPONSE",
    description = "description",
    calamityPriority = CalamityPriority.PRIO1,
    "2020-10-19T02:00:00+0200",
    ZonedDateTime.of(2020, 10, 19, 2, 0, 0, 0, ZoneOffset.ofHours(2)).toLocalDateTime(),
    null,
    null,
    bodyItems = listOf(
        BodyItem.TextBodyItem(
            type = BodyItemType.TEXT,
            title = "textBodyTitle",
            text = "textBodyText",
        ),
        BodyItem.LinksBodyItem(
            type = BodyItemType.LINKS,
            title = "linkBodyTitle",
            links = listOf(
                Link(
                    title = "linkTitle",
                    url = "linkUrl",
                ),
            ),
        ),
        BodyItem.DownloadsBodyItem(
            type = BodyItemType.DOWNLOADS,
            title = "downloadBodyTitle",
            downloads = listOf(
                Download(
                    title = "downloadTitle",
                    url = "downloadUrl",
                    mimeType = "",
                    lastModified = "",
                    contentLength = 0,
                ),
            ),
        ),
    ),
    buttons = Buttons(
        buttonPosition = listOf(
            ButtonPosition.TOP,
            ButtonPosition.BOTTOM,
        ),
        items = listOf(
            Button(
                label = "buttonLabel",
                type = ButtonType.EXTERNAL,
                accessibilityLabel = "buttonAccLabel",
                url = "buttonUrl",
            ),
        ),
    ),
)

/**
 * Identical to TEST_CALAMITY except for the priority: PRIO2 here and PRIO3 in the next sample.
 */
public val TEST_RED_LINE: Disruption.Calamity = TEST_CALAMITY.copy(calamityPriority = CalamityPriority.PRIO2)
public val TEST_WHITE_LINE: Disruption.Calamity = TEST_CALAMITY.copy(calamityPriority = CalamityPriority.PRIO3)

/**
 * Active and marked complete, with most other fields null or empty; positional values again fill
 * the constructor slots in order.
 */
public val TEST_DISRUPTION_MAINTENANCE: Disruption.Maintenance = Disruption.Maintenance(
    id = "123",
    title = "Title",
    isActive = true,
    isInformationCompleted = true,
    titleSections = TEST_DISRUPTION_MAINTENANCE_TITLE_SECTIONS,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    emptyList<PublicationSections>(),
    emptyList<Timespan>(),
    null,
    null,
    emptyList<AlternativeTransportTimespan>(),
)
