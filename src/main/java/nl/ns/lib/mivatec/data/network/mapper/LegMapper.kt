/*
 * Converts travel-planner legs between the network response model and the domain model, in both
 * directions. The public entry points are LegResponse.toLeg and Leg.toLegResponse, and they
 * delegate each nested part to the private helpers below: enums, product, notes, shared modality,
 * duration and journey detail links. On the inbound side, absent (null) lists become empty lists,
 * and absent crowdedness or travel type becomes UNKNOWN, so the domain Leg carries fewer nulls
 * than the response. Message, transfer-message and transfer-step entries whose converter returns
 * null are dropped inbound. The outbound side maps every domain entry without filtering.
 */
package nl.ns.lib.mivatec.data.network.mapper

import nl.ns.lib.travelplanner.data.network.model.response.CrowdednessForecastResponse
import nl.ns.lib.travelplanner.data.network.model.response.JourneyDetailLinkResponse
import nl.ns.lib.travelplanner.data.network.model.response.JourneyDetailTypeResponse
import nl.ns.lib.travelplanner.data.network.model.response.LegDurationResponse
import nl.ns.lib.travelplanner.data.network.model.response.LegResponse
import nl.ns.lib.travelplanner.data.network.model.response.NoteResponse
import nl.ns.lib.travelplanner.data.network.model.response.ProductResponse
import nl.ns.lib.travelplanner.data.network.model.response.ProductTypeResponse
import nl.ns.lib.travelplanner.data.network.model.response.SharedModalityResponse
import nl.ns.lib.travelplanner.data.network.model.response.TravelTypeResponse
import nl.ns.lib.travelplanner.data.network.model.response.toLegStyle
import nl.ns.lib.travelplanner.data.network.model.response.toNesProperties
import nl.ns.lib.travelplanner.data.network.model.response.toNesPropertiesResponse
import nl.ns.lib.travelplanner.data.network.model.response.toProductLegText
import nl.ns.lib.travelplanner.data.network.model.response.toProductNesIcon
import nl.ns.lib.travelplanner.data.network.model.response.toProductNesIconResponse
import nl.ns.lib.travelplanner.data.network.model.response.toProductNesLine
import nl.ns.lib.travelplanner.data.network.model.response.toProductNesLineResponse
import nl.ns.lib.travelplanner.data.network.model.response.toProductNesTextResponse
import nl.ns.core.travelplanner.domain.model.CrowdednessForecast
import nl.ns.core.travelplanner.domain.model.JourneyDetailLink
import nl.ns.core.travelplanner.domain.model.JourneyDetailType
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.LegDuration
import nl.ns.core.travelplanner.domain.model.Note
import nl.ns.core.travelplanner.domain.model.Product
import nl.ns.core.travelplanner.domain.model.ProductType
import nl.ns.core.travelplanner.domain.model.SharedModality
import nl.ns.core.travelplanner.domain.model.TravelType

/**
 * Builds the domain link by mapping the type through toJourneyDetailType and converting the link
 * with toLink; this is the inverse of toJourneyDetailLinkResponse below.
 */
private fun toJourneyDetailLink(journeyDetailLinkResponse: JourneyDetailLinkResponse) =
    JourneyDetailLink(
        type = toJourneyDetailType(journeyDetailLinkResponse.type),
        link = journeyDetailLinkResponse.link.toLink()
    )

/**
 * Outbound counterpart of toJourneyDetailLink. It is used by toLegResponse for every entry of
 * Leg.journeyDetail.
 */
private fun toJourneyDetailLinkResponse(journeyDetailLink: JourneyDetailLink) =
    JourneyDetailLinkResponse(
        type = toJourneyDetailTypeResponse(journeyDetailLink.type),
        link = journeyDetailLink.link.toLinkResponse()
    )

/**
 * An exhaustive when used as an expression with no else branch, so adding a constant to
 * JourneyDetailTypeResponse makes this fail to compile until a branch is added. The same holds for
 * every enum mapper in this file.
 */
private fun toJourneyDetailType(journeyDetailTypeResponse: JourneyDetailTypeResponse) =
    when (journeyDetailTypeResponse) {
        JourneyDetailTypeResponse.BTM -> JourneyDetailType.BTM
        JourneyDetailTypeResponse.TRAIN_XML -> JourneyDetailType.TRAIN_XML
        JourneyDetailTypeResponse.TRAIN_JSON -> JourneyDetailType.TRAIN_JSON
    }

/**
 * Mirror of toJourneyDetailType, and each constant maps to the same-named one. Keep both
 * directions in step when constants change.
 */
private fun toJourneyDetailTypeResponse(journeyDetailType: JourneyDetailType) =
    when (journeyDetailType) {
        JourneyDetailType.BTM -> JourneyDetailTypeResponse.BTM
        JourneyDetailType.TRAIN_XML -> JourneyDetailTypeResponse.TRAIN_XML
        JourneyDetailType.TRAIN_JSON -> JourneyDetailTypeResponse.TRAIN_JSON
    }

/**
 * One-to-one mapping by name. UNKNOWN is mapped explicitly rather than used as a fallback, so
 * every new response constant needs its own branch.
 */
private fun toProductType(productTypeResponse: ProductTypeResponse) = when (productTypeResponse) {
    ProductTypeResponse.TRAIN -> ProductType.TRAIN
    ProductTypeResponse.BUS -> ProductType.BUS
    ProductTypeResponse.TRAM -> ProductType.TRAM
    ProductTypeResponse.METRO -> ProductType.METRO
    ProductTypeResponse.FERRY -> ProductType.FERRY
    ProductTypeResponse.WALK -> ProductType.WALK
    ProductTypeResponse.BIKE -> ProductType.BIKE
    ProductTypeResponse.CAR -> ProductType.CAR
    ProductTypeResponse.TAXI -> ProductType.TAXI
    ProductTypeResponse.SHARED_MODALITY -> ProductType.SHARED_MODALITY
    ProductTypeResponse.UNKNOWN -> ProductType.UNKNOWN
}

/**
 * Reverse of toProductType. A domain value read from a response and written back yields the same
 * constant.
 */
private fun toProductTypeResponse(productType: ProductType) = when (productType) {
    ProductType.TRAIN -> ProductTypeResponse.TRAIN
    ProductType.BUS -> ProductTypeResponse.BUS
    ProductType.TRAM -> ProductTypeResponse.TRAM
    ProductType.METRO -> ProductTypeResponse.METRO
    ProductType.FERRY -> ProductTypeResponse.FERRY
    ProductType.WALK -> ProductTypeResponse.WALK
    ProductType.BIKE -> ProductTypeResponse.BIKE
    ProductType.CAR -> ProductTypeResponse.CAR
    ProductType.TAXI -> ProductTypeResponse.TAXI
    ProductType.SHARED_MODALITY -> ProductTypeResponse.SHARED_MODALITY
    ProductType.UNKNOWN -> ProductTypeResponse.UNKNOWN
}

/**
 * A null shared modality stays null. Otherwise the five fields are copied unchanged into a new
 * response object.
 */
private fun toSharedModalityResponse(sharedModality: SharedModality?): SharedModalityResponse? =
    sharedModality?.let {
        SharedModalityResponse(
            provider = it.provider,
            name = it.name,
            availability = it.availability,
            welneTiaMapping = it.welneTiaMapping,
            planIcon = it.planIcon
        )
    }

/**
 * Inbound twin of toSharedModalityResponse, with the same null passthrough and a field-for-field
 * copy.
 */
private fun toSharedModality(sharedModalityResponse: SharedModalityResponse?): SharedModality? =
    sharedModalityResponse?.let {
        SharedModality(
            provider = it.provider,
            name = it.name,
            availability = it.availability,
            welneTiaMapping = it.welneTiaMapping,
            planIcon = it.planIcon
        )
    }

/**
 * Keeps the nested grouping: each inner list is converted element by element, so sizes and order
 * are preserved. For example, [[a,b],[c]] becomes [[a',b'],[c']], and an empty outer list stays
 * empty.
 */
private fun toNotes(noteResponses: List<List<NoteResponse>>): List<List<Note>> =
    noteResponses.map { it.map { note -> note.toNote() } }

/**
 * Outbound twin of toNotes with the same shape preservation.
 */
private fun toNoteResponses(notes: List<List<Note>>): List<List<NoteResponse>> =
    notes.map { it.map { note -> note.toNoteResponse() } }

/**
 * A null forecast maps to UNKNOWN, so the domain value is never null. For example, a response with
 * no crowdForecast gives crowdedness UNKNOWN, and toLegResponse then writes UNKNOWN back rather
 * than null.
 */
private fun toCrowdednessForecast(crowdedness: CrowdednessForecastResponse?) = when (crowdedness) {
    null -> CrowdednessForecast.UNKNOWN
    CrowdednessForecastResponse.LOW -> CrowdednessForecast.LOW
    CrowdednessForecastResponse.MEDIUM -> CrowdednessForecast.MEDIUM
    CrowdednessForecastResponse.HIGH -> CrowdednessForecast.HIGH
    CrowdednessForecastResponse.UNKNOWN -> CrowdednessForecast.UNKNOWN
}

/**
 * Accepts a nullable domain value and treats null like UNKNOWN, so the outbound forecast is always
 * a concrete constant.
 */
private fun toCrowdednessForecastResponse(crowdednessForecast: CrowdednessForecast?) =
    when (crowdednessForecast) {
        null -> CrowdednessForecastResponse.UNKNOWN
        CrowdednessForecast.LOW -> CrowdednessForecastResponse.LOW
        CrowdednessForecast.MEDIUM -> CrowdednessForecastResponse.MEDIUM
        CrowdednessForecast.HIGH -> CrowdednessForecastResponse.HIGH
        CrowdednessForecast.UNKNOWN -> CrowdednessForecastResponse.UNKNOWN
    }

/**
 * Renames fields: the response value becomes label, accessibilityValue becomes accessibilityLabel,
 * and nesProperties is converted with toNesProperties.
 */
private fun toLegDuration(legDurationResponse: LegDurationResponse) = LegDuration(
    label = legDurationResponse.value,
    accessibilityLabel = legDurationResponse.accessibilityValue,
    nesProperties = legDurationResponse.nesProperties.toNesProperties()
)

/**
 * Reverse renaming of toLegDuration, label to value and accessibilityLabel to accessibilityValue.
 */
private fun toLegDurationResponse(legDuration: LegDuration) = LegDurationResponse(
    value = legDuration.label,
    accessibilityValue = legDuration.accessibilityLabel,
    nesProperties = legDuration.nesProperties.toNesPropertiesResponse()
)

/**
 * Plain fields are copied as they are. Notes of null become an empty list before conversion, so
 * Product.notes is non-null. Each optional text, icon and line field stays null when absent and is
 * otherwise converted: text-like fields go through toProductLegText, icon through toProductNesIcon
 * and line through toProductNesLine.
 */
private fun toProduct(productResponse: ProductResponse) = Product(
    number = productResponse.number,
    categoryCode = productResponse.categoryCode,
    shortCategoryName = productResponse.shortCategoryName,
    longCategoryName = productResponse.longCategoryName,
    operatorCode = productResponse.operatorCode,
    operatorName = productResponse.operatorName,
    displayName = productResponse.displayName,
    operatorAdministrativeCode = productResponse.operatorAdministrativeCode,
    type = toProductType(productResponse.type),
    notes = toNotes(productResponse.notes ?: emptyList()),
    iconNesProperties = productResponse.iconNesProperties?.let { it.toNesProperties() },
    text = productResponse.text?.let { it.toProductLegText() },
    code = productResponse.code?.let { it.toProductLegText() },
    direction = productResponse.direction?.let { it.toProductLegText() },
    passing = productResponse.passing?.let { it.toProductLegText() },
    link = productResponse.link,
    duration = productResponse.duration?.let { it.toProductLegText() },
    crowd = productResponse.crowd?.let { it.toProductLegText() },
    icon = productResponse.icon?.let { it.toProductNesIcon() },
    line = productResponse.line?.let { it.toProductNesLine() },
)

/**
 * Outbound twin of toProduct. Text-like fields go back through toProductNesTextResponse, and notes
 * are written as a possibly empty list, never null.
 */
private fun toProductResponse(product: Product) = ProductResponse(
    number = product.number,
    categoryCode = product.categoryCode,
    shortCategoryName = product.shortCategoryName,
    longCategoryName = product.longCategoryName,
    operatorCode = product.operatorCode,
    operatorName = product.operatorName,
    displayName = product.displayName,
    operatorAdministrativeCode = product.operatorAdministrativeCode,
    type = toProductTypeResponse(product.type),
    notes = toNoteResponses(product.notes),
    iconNesProperties = product.iconNesProperties?.let { it.toNesPropertiesResponse() },
    text = product.text?.let { it.toProductNesTextResponse() },
    code = product.code?.let { it.toProductNesTextResponse() },
    direction = product.direction?.let { it.toProductNesTextResponse() },
    passing = product.passing?.let { it.toProductNesTextResponse() },
    link = product.link,
    duration = product.duration?.let { it.toProductNesTextResponse() },
    crowd = product.crowd?.let { it.toProductNesTextResponse() },
    icon = product.icon?.let { it.toProductNesIconResponse() },
    line = product.line?.let { it.toProductNesLineResponse() },
)

/**
 * A missing travel type becomes UNKNOWN, so Leg.travelType is never null after toLeg.
 */
private fun toTravelType(travelTypeResponse: TravelTypeResponse?) = when (travelTypeResponse) {
    null -> TravelType.UNKNOWN
    TravelTypeResponse.PUBLIC_TRANSIT -> TravelType.PUBLIC_TRANSIT
    TravelTypeResponse.WALK -> TravelType.WALK
    TravelTypeResponse.TRANSFER -> TravelType.TRANSFER
    TravelTypeResponse.BIKE -> TravelType.BIKE
    TravelTypeResponse.CAR -> TravelType.CAR
    TravelTypeResponse.KISS -> TravelType.KISS
    TravelTypeResponse.TAXI -> TravelType.TAXI
    TravelTypeResponse.UNKNOWN -> TravelType.UNKNOWN
}

/**
 * Takes a nullable domain travel type and sends null to UNKNOWN, in the same way as the inbound
 * mapping.
 */
private fun toTravelTypeResponse(travelType: TravelType?) = when (travelType) {
    null -> TravelTypeResponse.UNKNOWN
    TravelType.PUBLIC_TRANSIT -> TravelTypeResponse.PUBLIC_TRANSIT
    TravelType.WALK -> TravelTypeResponse.WALK
    TravelType.TRANSFER -> TravelTypeResponse.TRANSFER
    TravelType.BIKE -> TravelTypeResponse.BIKE
    TravelType.CAR -> TravelTypeResponse.CAR
    TravelType.KISS -> TravelTypeResponse.KISS
    TravelType.TAXI -> TravelTypeResponse.TAXI
    TravelType.UNKNOWN -> TravelTypeResponse.UNKNOWN
}

/**
 * Builds a domain Leg from a response. Nullable lists (notes, messages, coordinates,
 * journeyDetail, transferMessages, preSteps, postSteps) fall back to empty lists, while stops is
 * mapped directly. crossPlatformTransfer == true makes both false and an absent value false.
 * Product, style and duration stay null when absent. Messages, transfer messages and steps use
 * mapNotNull, so entries that their converters return null for are silently dropped. For example,
 * three messages of which one fails to convert give a Leg with two.
 */
fun LegResponse.toLeg(): Leg = Leg(
    idx = idx,
    name = name,
    travelType = toTravelType(travelType),
    direction = direction,
    cancelled = cancelled,
    changePossible = changePossible,
    alternativeTransport = alternativeTransport,
    origin = origin.toTripNode(),
    destination = destination.toTripNode(),
    product = product?.let { toProduct(it) },
    sharedModality = toSharedModality(sharedModality),
    notes = notes?.map { it.toNote() } ?: emptyList(),
    messages = messages?.mapNotNull { it.toMessageOrNull() } ?: emptyList(),
    coordinates = coordinates ?: emptyList(),
    stops = stops.map { it.toStop() },
    crowdedness = toCrowdednessForecast(crowdForecast),
    punctuality = punctuality,
    reachable = reachable,
    crossPlatformTransfer = crossPlatformTransfer == true,
    journeyDetailRef = journeyDetailRef,
    journeyDetail = journeyDetail?.map { toJourneyDetailLink(it) } ?: emptyList(),
    style = nesProperties?.let { it.toLegStyle() },
    transferMessages = transferMessages?.mapNotNull {
        // Entries that toTransferMessageOrNull cannot convert are removed here rather than failing
        // the whole leg.
        it.toTransferMessageOrNull()
    } ?: emptyList(),
    duration = duration?.let { toLegDuration(it) },
    preSteps = preSteps?.mapNotNull { it.toLegTransferStepOrNull() } ?: emptyList(),
    postSteps = postSteps?.mapNotNull { it.toLegTransferStepOrNull() } ?: emptyList()
)

/**
 * Builds the response from a domain Leg. Every list is mapped in full and written as non-null, so
 * an inbound null list comes back out as an empty list. Style is written into nesProperties, and
 * crowdedness and travelType always get a concrete constant through their mappers. No preSteps or
 * postSteps argument is passed here.
 */
fun Leg.toLegResponse(): LegResponse = LegResponse(
    idx = idx,
    name = name,
    travelType = toTravelTypeResponse(travelType),
    direction = direction,
    cancelled = cancelled,
    changePossible = changePossible,
    alternativeTransport = alternativeTransport,
    origin = origin.toTripNodeResponse(),
    destination = destination.toTripNodeResponse(),
    product = product?.let { toProductResponse(it) },
    sharedModality = toSharedModalityResponse(sharedModality),
    notes = notes.map { it.toNoteResponse() },
    messages = messages.map { it.toMessageResponse() },
    coordinates = coordinates,
    stops = stops.map { it.toStopResponse() },
    crowdForecast = toCrowdednessForecastResponse(crowdedness),
    punctuality = punctuality,
    reachable = reachable,
    crossPlatformTransfer = crossPlatformTransfer,
    journeyDetailRef = journeyDetailRef,
    journeyDetail = journeyDetail.map { toJourneyDetailLinkResponse(it) },
    nesProperties = style?.let { it.toNesProperties() },
    transferMessages = transferMessages.map { it.toTransferResponse() },
    duration = duration?.let { toLegDurationResponse(it) },
)
