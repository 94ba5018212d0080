/*
 * Models a trip note that may carry text, a key, a type and a route index range, and classifies it
 * by type through isInfoText. The companion keys are the strings that code elsewhere compares
 * against key, for example the accessibility check in TripKt that looks for "ES".
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable
import nl.ns.framework.nessiex.api.NesProperties

/**
 * Every field but isPresentationRequired is nullable, so a note may carry no text, key or type;
 * Serializable means any non-null Link, Category and NesProperties must be serializable too.
 */
data class Note(
    val value: String?,
    val key: String?,
    val type: Type?,
    val routeIdxFrom: Int?,
    val routeIdxTo: Int?,
    val isPresentationRequired: Boolean,
    val category: Category?,
    val link: Link?,
    val nesProperties: NesProperties?,
) : Serializable {
    /**
     * Compares only type; key and value play no part, so a note with a null type is never info
     * text.
     */
    fun isInfoText(): Boolean {
        return type == Type.INFO_TEXT
    }

    /**
     * Type is nullable on Note, so a note may carry none of these.
     */
    enum class Type {
        ATTRIBUTE,
        HINT,
        INFO_TEXT,
        REALTIME,
        TICKET,
    }

    /**
     * These constants are compared with Note.key; a note with a null key matches none of them.
     */
    companion object {
        const val KEY_SUPPLEMENT_TYPE: String = "T"
        const val KEY_TRAVEL_ASSISTANCE: String = "ES"
        const val KEY_RESERVATION_REQUIRED: String = "RP"
        const val KEY_PRODUCT_BIKE_AVAILABILITY_AFTER_48H: String = "PRODUCT_BIKE_AVAILABILITY_AFTER_48H"
        const val KEY_PRODUCT_BIKE_AVAILABILITY_BEFORE_48H: String = "PRODUCT_BIKE_AVAILABILITY_BEFORE_48H"
        const val KEY_CHECK_OUT_IN: String = "CHECK_OUT_FROM_CHECK_IN_TO"
    }
}
