/*
 * Groups the title, message and inline message type of a zone notice.
 */
package nl.ns.component.map.model

import nl.ns.nessie.components.message.inline.NesMessageInlineType

data class ZoneInfo(val title: String, val message: String, val type: NesMessageInlineType)
