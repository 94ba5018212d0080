/*
 * Marker type shared by mapped screen responses; it declares no members.
 */
package nl.ns.plugin.cotraveldiscount.domain.model

interface Screen {
}
