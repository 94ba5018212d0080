/*
 * Copies a filter response into the domain filter, with its filterName becoming the id.
 */
package nl.ns.welnetia.data.mappers

import nl.ns.welnetia.data.models.WelneTiaFilterResponse
import nl.ns.welnetia.domain.model.WelneTiaFilter

internal class WelneTiaFilterResponseMapper {

    fun map(data: WelneTiaFilterResponse) = WelneTiaFilter(
        id = data.filterName,
        name = data.name,
    )
}
