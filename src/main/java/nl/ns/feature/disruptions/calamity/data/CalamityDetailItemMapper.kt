/*
 * Turns a Disruption.Calamity domain model into a CalamityDetailItem. The mapper holds no state:
 * map reads the calamity once and calls mapButtons twice, once for TOP and once for BOTTOM.
 * Entries in the button, link or download lists that lack a required label, title or url are
 * dropped, not reported.
 */
package nl.ns.feature.disruptions.calamity.data

import java.time.format.DateTimeFormatter
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.calamity.ButtonPosition

class CalamityDetailItemMapper {

    // Buttons are only shown when the calamity lists the requested position.
    private fun mapButtons(calamity: Disruption.Calamity, position: ButtonPosition): List<CalamityDetailButton> {
        // find only checks whether the position is listed. The same items list backs both
        // positions, so if both TOP and BOTTOM are listed, every labelled button appears in both
        // lists.
        val buttonInfo = calamity.buttons.buttonPosition.find { it == position }
        return when (buttonInfo) {
            // Labelled buttons keep null url, type and accessibility label as they are.
            null -> emptyList()
            else -> calamity.buttons.items.mapNotNull { button ->
                button.label?.let { label ->
                    CalamityDetailButton(label = label, accessibilityLabel = button.accessibilityLabel, buttonType = button.type, url = button.url)
                }
            }
        }
    }

    /**
     * The body has every "&nbsp;" removed, not replaced by a space, so "a&nbsp;b" becomes "ab".
     * Missing links or downloads sections stay null, and an empty section stays non-null.
     */
    fun map(calamity: Disruption.Calamity): CalamityDetailItem = CalamityDetailItem(
        title = calamity.title,
        priority = calamity.calamityPriority,
        intro = calamity.description,
        updateMessage = calamity.lastUpdatedDate?.let {
            // With an English default locale, a Sunday 9 January at 21:21 formats as "Sunday 9
            // January 21:21", passed as the string resource's single argument. Without a
            // last-updated date, updateMessage is null.
            ResString.ResIdWithParams(
                R.string.calamity_detail_updated_at,
                listOf(it.format(DateTimeFormatter.ofPattern("EEEE d MMMM HH:mm"))),
            )
        },
        body = calamity.textBodyItem?.text?.replace("&nbsp;", ""),
        buttonTop = mapButtons(calamity, ButtonPosition.TOP),
        buttonBottom = mapButtons(calamity, ButtonPosition.BOTTOM),
        links = calamity.linksBodyItem?.let { linksBodyItem ->
            CalamityDetailLinks(
                title = linksBodyItem.title,
                links = linksBodyItem.links.mapNotNull { link ->
                    link.title?.let { title ->
                        link.url?.let { url -> ClickableCalamityDetailItem.CalamityDetailLink(title, url) }
                    }
                },
            )
        },
        downloads = calamity.downloadsBodyItem?.let { downloadsBodyItem ->
            CalamityDetailDownloads(
                title = downloadsBodyItem.title,
                downloads = downloadsBodyItem.downloads.mapNotNull { download ->
                    download.title?.let { title ->
                        download.url?.let { url ->
                            ClickableCalamityDetailItem.CalamityDetailDownload(
                                title,
                                url,
                                download.mimeType,
                                download.lastModified,
                                download.contentLength,
                            )
                        }
                    }
                },
            )
        },
    )
}
