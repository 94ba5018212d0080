package nl.ns.lib.map.domain

/**
 * Title and text of a message that belongs to a zone.
 */
data class ZoneInfo(val title: String, val message: String)
