/*
 * Plain enum; its values hold no data beyond their names.
 */
package nl.ns.lib.welnetia.domain.model

/**
 * Where a point of interest was selected.
 */
enum class SelectionSource {
    STARTUP,
    MAP,
    BOTTOM_SHEET,
}
