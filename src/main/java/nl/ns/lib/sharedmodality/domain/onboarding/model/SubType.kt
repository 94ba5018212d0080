package nl.ns.lib.sharedmodality.domain.onboarding.model

/**
 * The subtype represents the different options that a user can use to get to their destination. A
 * subtype always belongs to a certain type.
 */
enum class SubType {
    FREE_STREET_PARKING,
    FREE_PARKING_GARAGE,
    PAID_STREET_PARKING,
    PAID_PARKING_GARAGE,
    OV_FIETS_ELECTRICAL,
    OV_FIETS_REGULAR,
    ;

    companion object {
        /**
         * Matches the enum name ignoring case, e.g. "ov_fiets_regular" gives OV_FIETS_REGULAR; an
         * unknown value throws IllegalArgumentException.
         */
        fun getValue(subType: String): SubType =
            entries.firstOrNull { it.name.equals(subType, true) }
                ?: throw IllegalArgumentException("No value found for $subType.")
    }
}
