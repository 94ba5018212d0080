package nl.ns.lib.sharedmodality.domain.find

/**
 * [SubType] is used to describe a shared mobility subtype.
 */
enum class SubType {
    /**
     * [SubType.UNKNOWN] should be used when the subtype of mobility is not recognized.
     */
    UNKNOWN,

    /**
     * [SubType.FREE_STREET_PARKING] describes free parking spots alongside the street.
     */
    FREE_STREET_PARKING,

    /**
     * [SubType.FREE_PARKING_GARAGE] describes free parking spots inside a parking garage.
     */
    FREE_PARKING_GARAGE,

    /**
     * [SubType.PAID_STREET_PARKING] describes paid parking spots alongside the street.
     */
    PAID_STREET_PARKING,

    /**
     * [SubType.PAID_PARKING_GARAGE] describes paid parking spots inside a parking garage.
     */
    PAID_PARKING_GARAGE,

    /**
     * [SubType.CAR_COMPACT] describes a compact car.
     */
    CAR_COMPACT,

    /**
     * [SubType.CAR_MIDSIZE] describes a midsize car.
     */
    CAR_MIDSIZE,

    /**
     * [SubType.CAR_VAN] describes a van car.
     */
    CAR_VAN,

    /**
     * [SubType.CAR_ELECTRIC] describes a electrical car.
     */
    CAR_ELECTRIC,
}
