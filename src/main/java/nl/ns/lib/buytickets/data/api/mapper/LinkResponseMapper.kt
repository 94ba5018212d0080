/*
 * Converts an API link into the domain Link, copying the text, url and icon id.
 */
package nl.ns.lib.buytickets.data.api.mapper

import nl.ns.lib.buytickets.data.api.response.LinkResponse
import nl.ns.lib.buytickets.domain.model.Link

internal fun LinkResponse.toLink() =
    Link(
        text = this.text,
        url = this.url,
        nesIconId = this.nesIconId,
    )
