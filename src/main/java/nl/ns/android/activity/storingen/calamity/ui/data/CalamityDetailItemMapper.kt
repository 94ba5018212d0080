/*
 * Converts a domain calamity into the CalamityDetailItem shown on the detail screen. map copies
 * the texts and priority, formats the last update time into a resource string, and builds the
 * button, link and download lists, dropping entries that lack required fields. getButtons runs
 * once per position over the same button items.
 */
package nl.ns.android.activity.storingen.calamity.ui.data

import java.time.format.DateTimeFormatter
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.calamity.ButtonPosition

class CalamityDetailItemMapper {
	fun map(calamity: Disruption.Calamity): CalamityDetailItem {
		return CalamityDetailItem(
			title = calamity.title,
			priority = calamity.calamityPriority,
			updateMessage = calamity.lastUpdatedDate?.let {
				// A missing lastUpdatedDate gives a null message. Otherwise the date is formatted
				// as weekday, day, month name and HH:mm in the default locale, and passed as the
				// resource's only parameter.
				ResString.ResIdWithParams(
					R.string.calamity_detail_updated_at,
					listOf(it.format(DateTimeFormatter.ofPattern("EEEE d MMMM HH:mm")))
				)
			},
			intro = calamity.description,
			body = calamity.textBodyItem?.text?.replace("&nbsp;", ""),
			buttonTop = getButtons(calamity, ButtonPosition.TOP),
			buttonBottom = getButtons(calamity, ButtonPosition.BOTTOM),
			links = calamity.linksBodyItem?.let { linksBodyItem ->
				CalamityDetailLinks(
					title = linksBodyItem.title,
					links = linksBodyItem.links.mapNotNull { link ->
						val title = link.title
						// Local copies let the null check smart-cast both values. A link missing
						// either is dropped, yet the section still appears, with an empty list, if
						// every link is dropped.
						val url = link.url
						if (title != null && url != null) {
							ClickableCalamityDetailItem.CalamityDetailLink(
								title = title,
								url = url
							)
						} else null
					}
				)
			},
			downloads = calamity.downloadsBodyItem?.let { downloadsBodyItem ->
				CalamityDetailDownloads(
					title = downloadsBodyItem.title,
					downloads = downloadsBodyItem.downloads.mapNotNull { download ->
						val title = download.title
						// Only title and url are required here; the other fields are copied as
						// given, nulls included.
						val url = download.url
						if (title != null && url != null) {
							ClickableCalamityDetailItem.CalamityDetailDownload(
								title = title,
								url = url,
								contentLength = download.contentLength,
								mimeType = download.mimeType,
								lastModified = download.lastModified,
							)
						} else null
					}
				)
			}
		)
	}

	// All buttons are shown at a position only when the calamity lists that position; unlabelled buttons are skipped.
	private fun getButtons(calamity: Disruption.Calamity, buttonPosition: ButtonPosition): List<CalamityDetailButton> {
		// For example, positions [TOP] put every labelled item at the top and none at the bottom.
		// Listing both positions puts the same buttons in both lists.
		return if (calamity.buttons.buttonPosition.contains(buttonPosition)) {
			calamity.buttons.items.mapNotNull { button ->
				val label = button.label
				if (label != null) {
					CalamityDetailButton(
						label = label,
						accessibilityLabel = button.accessibilityLabel,
						buttonType = button.type,
						url = button.url
					)
				} else null
			}
		} else emptyList()
	}
}
