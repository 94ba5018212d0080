package nl.ns.feature.welnetia.bottomsheet.content.btm

/**
 * Tags the kind of row in the departure list; one per WelneTiaBTMRow subclass.
 */
enum class RowType {
    Empty,
    Loading,
    Header,
    Departure,
    Separator
}
