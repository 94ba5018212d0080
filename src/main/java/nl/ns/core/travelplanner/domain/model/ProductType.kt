/*
 * Kinds of transport a Product can have; TEST_PRODUCT starts as UNKNOWN until a copy sets another
 * type.
 */
package nl.ns.core.travelplanner.domain.model

/**
 * Enum to represent different product types in a trip.
 *
 */
enum class ProductType {
    TRAIN,
    BUS,
    TRAM,
    METRO,
    FERRY,
    WALK,
    BIKE,
    CAR,
    TAXI,
    SHARED_MODALITY,
    /**
     * Fallback for product types not covered by the other entries.
     */
    UNKNOWN,
}
