/*
 * Lists the public transport modes, with a lookup from text that ignores case and returns null for
 * any unknown name.
 */
package nl.ns.lib.mivatec.domain.model

/**
 * @suppress
 */
enum class PublicTransportationModality {
    TRAIN,
    BUS,
    TRAM,
    METRO,
    FERRY;

    companion object {
        /**
         * @suppress
         */
        fun fromString(value: String): PublicTransportationModality? = runCatching {
            // Upper-casing lets "bus" match BUS; an unknown name such as "boat" makes valueOf
            // throw, and runCatching turns that into null.
            valueOf(value.uppercase())
        }.getOrNull()
    }
}
