package nl.ns.lib.sharedmodality.domain.find

/**
 * [SharedModalityType] is used to describe a shared mobility type.
 */
enum class SharedModalityType {
    /**
     * [SharedModalityType.SHARED_CAR] describes a shared car. This could be either an shared electric car or non-electric car.
     */
    SHARED_CAR,

    /**
     * [SharedModalityType.SHARED_BIKE] describes a shared bicycle. This could be a regular bike rental or an OV bike.
     */
    SHARED_BIKE,

    /**
     * [SharedModalityType.SHARED_ELECTRICAL_BIKE] describes a shared electric bicycle rental.
     */
    SHARED_ELECTRICAL_BIKE,

    /**
     * [SharedModalityType.SCOOTER] describes a shared electric scooter rental.
     */
    SCOOTER,

    /**
     * [SharedModalityType.UNKNOWN] should be used when the type of mobility is not recognized or invalid.
     */
    UNKNOWN,
}
