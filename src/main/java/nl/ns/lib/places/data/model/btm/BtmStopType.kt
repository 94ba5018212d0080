package nl.ns.lib.places.data.model.btm

import nl.ns.framework.json.JsonClass

/* Possible stop types for a BTM route */
@JsonClass
enum class BtmStopType {
    /* This stop marks the origin for a leg */
    BOARD,
    /* This stop marks the destination for a leg */
    ALIGHT,
    /* This stop is passed on board and at which no boarding/alighting can occur */
    INTERMEDIATE,
    /* This stop belongs to a different routeplan and has no relation to the current leg */
    IRRELEVANT;

    companion object {
        /**
         * Matches the enum name ignoring case; a null or unknown code falls back to IRRELEVANT
         * rather than failing, so new server values never break parsing.
         */
        fun fromCode(code: String?) = values().firstOrNull {
            it.name.equals(code, ignoreCase = true)
        } ?: IRRELEVANT
    }
}
