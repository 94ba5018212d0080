/*
 * Builds an icon URL from the base URL plus iconUrl, swapping any classifier value and always
 * appending a height parameter.
 */
package nl.ns.lib.ticket.data

import kotlin.text.Regex
import nl.ns.lib.ticket.domain.usecase.ProvideTicketImageContent

internal class ProvideTicketImageContentImpl(
    private val baseUrl: String,
) : ProvideTicketImageContent {

    override fun invoke(iconUrl: String, classifier: String, height: String): String {
        val url = baseUrl + iconUrl

        // For example, "/i?x=1&classifier=a" with "b" and "32" gives base +
        // "/i?x=1&classifier=b&height=32"; with no "&classifier=" present, none is added.
        return url.replace(
            regex = Regex("&classifier=[^&]+"),
            replacement = "&classifier=$classifier",
        ) + "&height=$height"
    }
}
