/*
 * Fixed set of transaction categories. Entry order sets ordinal values, so inserting or reordering
 * entries changes ordinal and compareTo results.
 */
package nl.ns.android.service.backendapis.customer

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
