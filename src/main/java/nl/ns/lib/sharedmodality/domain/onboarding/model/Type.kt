package nl.ns.lib.sharedmodality.domain.onboarding.model

/**
 * The type represents the mode of transport to the final destination. A type always has one or
 * more subtypes to chose from.
 */
enum class Type {

    SHARED_ELECTRICAL_BIKE,
    SHARED_CAR_PARK,
    OV_FIETS,
    ;

    companion object {
        /**
         * Matches the enum name ignoring case; any unknown value throws IllegalArgumentException
         * instead of returning null.
         */
        fun getValue(type: String): Type =
            entries.firstOrNull { it.name.equals(type, true) }
                ?: throw IllegalArgumentException("No value found for $type.")
    }
}
