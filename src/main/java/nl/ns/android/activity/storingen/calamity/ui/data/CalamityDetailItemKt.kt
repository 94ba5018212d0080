/*
 * Defines a fixed sample calamity detail item with every section filled and one entry in each
 * list, so each part of the detail view has content without mapping a calamity. The JvmName
 * annotation sets the Java-facing class name for this file's top-level declarations. The body text
 * carries inline HTML tags, like the markup the mapper passes through.
 */
@file:JvmName("CalamityDetailItemKt")

package nl.ns.android.activity.storingen.calamity.ui.data

import nl.ns.framework.localization.ResString
import nl.ns.lib.disruption.domain.model.calamity.CalamityPriority

/**
 * The buttons carry only a label, so their type, url and accessibility text are null. The download
 * has contentLength 0 and no mime type or modification time. The update message is a plain string,
 * not the formatted resource the mapper builds.
 */
val TEST_CALAMITY_DETAIL_ITEM = CalamityDetailItem(
    title = "Tijdelijk minder treinen",
    priority = CalamityPriority.PRIO1,
    updateMessage = ResString.String("laatste update: zondag 9 januari 21:21"),
    intro = "De komende periode rijden we tijdelijk minder treinen in de spits. Ook start de avonddienstregeling ongeveer twee uur eerder. Dat houdt in dat we op tien trajecten vanaf 18:30 uur minder treinen rijden. Incidenteel valt een nachttrein in het weekend uit. Het reguliere nachtnet, inclusief de verbinding naar Schiphol, blijft ongewijzigd. Plan je reis in de reisplanner.",
    body = "Body (Bevat meestal een tekstblok dat verschillende soorten tekst kan bevatten zoals <b>dikgedrukt</b>, <i>cursief</i> of onderstreept en kan daarnaast <ul><li>lijstjes</li> <li>afbeeldingen</li> <li><a href=\"#\">hyperlinks</a></li></ul> bevatten.",
    buttonTop = listOf(
        CalamityDetailButton(
            label = "Naar de reisplanner",
            accessibilityLabel = null,
            buttonType = null,
            url = null,
        )
    ),
    buttonBottom = listOf(
        CalamityDetailButton(
            label = "Call to action",
            accessibilityLabel = null,
            buttonType = null,
            url = null,
        )
    ),
    downloads = CalamityDetailDownloads(
        title = "Downloads",
        downloads = listOf(
            ClickableCalamityDetailItem.CalamityDetailDownload(
                title = "Download",
                url = "http://www.rail.example",
                mimeType = null,
                lastModified = null,
                contentLength = 0,
            )
        )
    ),
    links = CalamityDetailLinks(
        title = "Links",
        links = listOf(
            ClickableCalamityDetailItem.CalamityDetailLink(
                title = "Link",
                url = "http://www.rail.example",
            )
        )
    ),
)
