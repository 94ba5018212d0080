/*
 * Converts public transport modalities between the domain enum and the storable enum, mapping each
 * constant to its same-named counterpart in both directions. Both when expressions are exhaustive
 * and have no else branch, so adding a constant to either enum breaks compilation in the method
 * that takes that enum as input until the constant is mapped. For example, domain BUS maps to
 * storable BUS, and that maps back to domain BUS.
 */
package nl.ns.lib.mivatec.data

import nl.ns.lib.mivatec.data.model.StorablePublicTransportationModality
import nl.ns.lib.mivatec.domain.model.PublicTransportationModality

object StorablePublicTransportationModalityMapper {

    fun mapFromDomain(publicTransportationModality: PublicTransportationModality): StorablePublicTransportationModality {
        return when (publicTransportationModality) {
            PublicTransportationModality.TRAIN -> StorablePublicTransportationModality.TRAIN
            PublicTransportationModality.BUS -> StorablePublicTransportationModality.BUS
            PublicTransportationModality.TRAM -> StorablePublicTransportationModality.TRAM
            PublicTransportationModality.METRO -> StorablePublicTransportationModality.METRO
            PublicTransportationModality.FERRY -> StorablePublicTransportationModality.FERRY
        }
    }

    /**
     * Must stay the exact inverse of mapFromDomain so stored values round-trip.
     */
    fun mapToDomain(storablePublicTransportationModality: StorablePublicTransportationModality): PublicTransportationModality {
        return when (storablePublicTransportationModality) {
            StorablePublicTransportationModality.TRAIN -> PublicTransportationModality.TRAIN
            StorablePublicTransportationModality.BUS -> PublicTransportationModality.BUS
            StorablePublicTransportationModality.TRAM -> PublicTransportationModality.TRAM
            StorablePublicTransportationModality.METRO -> PublicTransportationModality.METRO
            StorablePublicTransportationModality.FERRY -> PublicTransportationModality.FERRY
        }
    }
}
