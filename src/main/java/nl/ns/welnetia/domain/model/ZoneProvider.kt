package nl.ns.welnetia.domain.model

// Provider of a zone together with the type of its id
interface ZoneProvider {

    /**
     * Describes how the zone id should be interpreted for this provider.
     */
    val idType: String
    val provider: String
}
