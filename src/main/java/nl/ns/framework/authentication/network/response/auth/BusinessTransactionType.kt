/*
 * Names each kind of business transaction as an enum constant marked with JsonClass; declaration
 * order sets each constant's ordinal, so inserting entries mid-list shifts later ordinals.
 */
package nl.ns.framework.authentication.network.response.auth

import nl.ns.framework.json.JsonClass

@JsonClass
enum class BusinessTransactionType {
    FYRA_SUPPLEMENT,
    FYRA_SUBSCRIPTION,
    BICYCLE_PARKING,
    TRAIN_TRAVELS,
    CORRECTIONS,
    CORRECTIONS_OTHER,
    Q_PARK,
    BUS_TRAM_METRO,
    GREENWHEELS,
    TAXI,
    IN_PROGRESS,
    INTERNATIONAL_INSIDE,
    INTERNATIONAL_OUTSIDE,
    INTERNATIONAL_REMAINDER,
    ICD_SUBSCRIPTION,
    ICD_SUPPLEMENT,
    BUSINESS_CARD,
    TRAJECT_VRIJ,
    TREIN_VRIJ,
    DAL
}
