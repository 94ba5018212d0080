/*
 * Provides two fixed sample autocomplete locations, each an anonymous AutoCompleteLocation held in
 * a top-level val. Each fixture has values for name, description, houseNumber, street, postalCode,
 * city and placeId. Each object is a single shared instance for the whole process. A change to its
 * mutable description or houseNumber stays visible to every later reader.
 */
package nl.ns.lib.places.data.model.autocomplete

import nl.ns.lib.domain_common.model.OpeningHours
import nl.ns.lib.places.data.model.InfoImage
import nl.ns.lib.places.data.model.InfoLinkResponse
import nl.ns.lib.places.data.model.LinkResponse
import nl.ns.lib.places.data.model.MyLocationType
import nl.ns.lib.places.data.model.WelneTiaLocationId
import nl.ns.lib.places.data.model.Origin
import nl.ns.lib.places.data.model.Type

/**
 * The postal code here has a space, "1234 AB", and the house number is all digits, "42". The other
 * fixture differs on both points.
 */
val TEST_AUTO_COMPLETE_LOCATION_NS_HQ = object : AutoCompleteLocation {
    override var id: Long?
        get() = TODO("Not yet implemented")
        set(value) {}
    override var type: Type
        get() = TODO("Not yet implemented")
        set(value) {}
    // The getter has no backing field, so every read returns the same literal.
    override val name: String
        get() = "Example HQ"
    // This is a stored var with a backing field. Assigning to it replaces the value for every user
    // of this shared object until something assigns it again.
    override var description: String = "Example HQ at Voorbeeldlaan 42"
    // The house number is a String, not a number, so values with a letter suffix, such as "7B" in
    // the other fixture, fit the same type.
    override var houseNumber: String = "42"
    // Street and postalCode are read-only values fixed when the object is created, so they cannot
    // drift between reads.
    override val street: String = "Voorbeeldlaan"
    override val postalCode: String = "1234 AB"
    // Both fixtures return "Utrecht", so city alone never tells them apart.
    override val city: String
        get() = "Utrecht"
    override val stationCode: String
        get() = TODO("Not yet implemented")
    override val lat: Double
        get() = TODO("Not yet implemented")
    override val lng: Double
        get() = TODO("Not yet implemented")
    // Here placeId is "VBL-42". The other fixture has a different value, so a match on placeId
    // tells the two apart.
    override val placeId: String
        get() = "VBL-42"
    override val openingstijden: List<OpeningHours>
        get() = TODO("Not yet implemented")
    override val infoLinks: List<InfoLinkResponse>
        get() = TODO("Not yet implemented")
    override val bicycleStock: String
        get() = TODO("Not yet implemented")
    override val identifiers: List<String>
        get() = TODO("Not yet implemented")
    override val infoImages: List<InfoImage>
        get() = TODO("Not yet implemented")
    override val extra: Map<String, String>
        get() = TODO("Not yet implemented")
    override val link: LinkResponse?
        get() = TODO("Not yet implemented")
    override var recentLocation: Boolean
        get() = TODO("Not yet implemented")
        set(value) {}
    override val welneTiaLocationId: WelneTiaLocationId?
        get() = TODO("Not yet implemented")
    override var origin: Origin
        get() = TODO("Not yet implemented")
        set(value) {}
    override var score: Int
        get() = TODO("Not yet implemented")
        set(value) {}
    override var myLocation: Boolean
        get() = TODO("Not yet implemented")
        set(value) {}
    override var myLocationType: MyLocationType?
        get() = TODO("Not yet implemented")
        set(value) {}
    override var myLocationName: String?
        get() = TODO("Not yet implemented")
        set(value) {}

    override fun hasValidLocation(): Boolean {
        TODO("Not yet implemented")
    }

    override fun isHouseNumberPresent(): Boolean {
        TODO("Not yet implemented")
    }

    override fun setOrClearIdentifiers(identifiers: MutableList<String>?) {
        TODO("Not yet implemented")
    }
}

/**
 * The postal code here has no space, "3511CE", and the house number has a letter suffix, "7B".
 * These are the opposite forms from the first fixture.
 */
val TEST_AUTO_COMPLETE_LOCATION_SMULLERS_UTRECHT_CENTRAAL = object : AutoCompleteLocation {
    override var id: Long?
        get() = TODO("Not yet implemented")
        set(value) {}
    override var type: Type
        get() = TODO("Not yet implemented")
        set(value) {}
    override val name: String
        get() = "Smullers"
    // Like the first fixture's description, this is a shared stored var. A write made through one
    // caller is seen by all later readers of this object.
    override var description: String = "The place to be for kroketten and special frikandels"
    override var houseNumber: String = "7B"
    override val street: String = "Stationsplein"
    // The postal code is kept exactly as written, with no space, so it does not match the spaced
    // form used by the first fixture.
    override val postalCode: String = "3511CE"
    override val city: String
        get() = "Utrecht"
    override val stationCode: String
        get() = TODO("Not yet implemented")
    override val lat: Double
        get() = TODO("Not yet implemented")
    override val lng: Double
        get() = TODO("Not yet implemented")
    // The placeId differs from the first fixture's "VBL-42", so each fixture can be picked out by
    // this key.
    override val placeId: String
        get() = "patatje-oorlog"
    override val openingstijden: List<OpeningHours>
        get() = TODO("Not yet implemented")
    override val infoLinks: List<InfoLinkResponse>
        get() = TODO("Not yet implemented")
    override val bicycleStock: String
        get() = TODO("Not yet implemented")
    override val identifiers: List<String>
        get() = TODO("Not yet implemented")
    override val infoImages: List<InfoImage>
        get() = TODO("Not yet implemented")
    override val extra: Map<String, String>
        get() = TODO("Not yet implemented")
    override val link: LinkResponse?
        get() = TODO("Not yet implemented")
    override var recentLocation: Boolean
        get() = TODO("Not yet implemented")
        set(value) {}
    override val welneTiaLocationId: WelneTiaLocationId?
        get() = TODO("Not yet implemented")
    override var origin: Origin
        get() = TODO("Not yet implemented")
        set(value) {}
    override var score: Int
        get() = TODO("Not yet implemented")
        set(value) {}
    override var myLocation: Boolean
        get() = TODO("Not yet implemented")
        set(value) {}
    override var myLocationType: MyLocationType?
        get() = TODO("Not yet implemented")
        set(value) {}
    override var myLocationName: String?
        get() = TODO("Not yet implemented")
        set(value) {}

    override fun hasValidLocation(): Boolean {
        TODO("Not yet implemented")
    }

    override fun isHouseNumberPresent(): Boolean {
        TODO("Not yet implemented")
    }

    override fun setOrClearIdentifiers(identifiers: MutableList<String>?) {
        TODO("Not yet implemented")
    }
}
