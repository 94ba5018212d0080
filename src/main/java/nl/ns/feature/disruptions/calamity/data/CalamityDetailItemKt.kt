/*
 * Provides a fully filled sample CalamityDetailItem with fixed Dutch text, usable wherever a
 * complete item is needed without a domain calamity. The JvmName annotation makes Java callers see
 * these top-level declarations as members of CalamityDetailItemKt. The sample has one button per
 * position, with null url, type and accessibility label, so only the label is guaranteed. The body
 * contains HTML markup (bold, italic, a list and an anchor), which exercises rich-text handling of
 * that field. The update message is a plain ResString.String, unlike the mapper's
 * resource-with-parameter form. The download is built positionally, in the order title, url, mime
 * type, last modified, content length, leaving mime type and date null and the length 0.
 */
@file:JvmName("CalamityDetailItemKt")

package nl.ns.feature.disruptions.calamity.data

import nl.ns.framework.localization.ResString
import nl.ns.lib.disruption.domain.model.calamity.CalamityPriority

val TEST_CALAMITY_DETAIL_ITEM = CalamityDetailItem(
    title = "Tijdelijk minder treinen",
    priority = CalamityPriority.PRIO1,
    updateMessage = ResString.String("laatste update: zondag 9 januari 21:21"),
    intro =
        "De komende periode rijden we tijdelijk minder treinen in de spits. " +
            "Ook start de avonddienstregeling ongeveer twee uur eerder. " +
            "Dat houdt in dat we op tien trajecten vanaf 18:30 uur " +
            "minder treinen rijden. Incidenteel valt een nachttrein in " +
            "het weekend uit. Het reguliere nachtnet, inclusief de " +
            "verbinding naar Schiphol, blijft ongewijzigd. " +
            "Plan je reis in de reisplanner.",
    body =
        "Body (Bevat meestal een tekstblok dat verschillende soorten tekst kan bevatten " +
            "zoals <b>dikgedrukt</b>, <i>cursief</i> of onderstreept en " +
            "kan daarnaast <ul><li>lijstjes</li> <li>afbeeldingen</li> " +
            "<li><a href=\"#\">hyperlinks</a></li></ul> bevatten.",
    buttonTop = listOf(
        CalamityDetailButton(
            label = "Naar de reisplanner",
            url = null,
            buttonType = null,
            accessibilityLabel = null,
        ),
    ),
    buttonBottom = listOf(
        CalamityDetailButton(
            label = "Call to action",
            url = null,
            buttonType = null,
            accessibilityLabel = null,
        ),
    ),
    downloads = CalamityDetailDownloads(
        title = "Downloads",
        downloads = listOf(
            ClickableCalamityDetailItem.CalamityDetailDownload(
                "Download",
                "http://www.railway.example",
                null,
                null,
                0,
            ),
        ),
    ),
    links = CalamityDetailLinks(
        title = "Links",
        links = listOf(
            ClickableCalamityDetailItem.CalamityDetailLink(
                "Link",
                "http://www.railway.example",
            ),
        ),
    ),
)
