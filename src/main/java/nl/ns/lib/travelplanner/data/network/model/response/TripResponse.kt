package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

/**
 * Class representing a TripResponse
 *
 * @property [ctxRecon] The reconstruction context of the trip response.
 * @property [sourceCtxRecon] (Optional) Source reconstruction context.
 * @property [plannedDurationInMinutes] (Optional) Planned duration of the trip in minutes.
 * @property [actualDurationInMinutes] (Optional) Actual duration of the trip in minutes.
 * @property [transfers] Number of transfers in the trip.
 * @property [status] Trip status.
 * @property [legs] List of [LegResponse] objects representing individual legs of the trip.
 * @property [crowdForecast] (Optional) Forecast of crowdedness for this trip.
 * @property [punctuality] (Optional) Punctuality of the trip.
 * @property [optimal] Indicates if this trip is optimal.
 * @property [fares] (Optional) List of [TripSalesFareResponse]
 * @property [productFare] (Optional) [TripTravelFareResponse] holding the product fares
 * @property [fareOptions] (Optional) [FareOptionsResponse] holding info about fare options for the trip
 * @property [nsiLink] (Optional) [NsiLinkResponse] link
 * @property [type] (Optional) Trip type.
 * @property [shareUrl] (Optional) URL to share the trip.
 * @property [travelAssistanceInfo] (Optional) Info for travel assistance.
 * @property [routeId] (Optional) Route id.
 * @property [sharedModality] (Optional) Shared modality.
 * @property [primaryMessage] (Optional) Primary message.
 * @property [modalityListItems] (Optional) List of modality list item.
 * @property [labelListItems] (Optional) List of label list item.
 */
@Serializable
data class TripResponse(
    val ctxRecon: String,
    val sourceCtxRecon: String? = null,
    val plannedDurationInMinutes: Int? = null,
    val actualDurationInMinutes: Int? = null,
    val transfers: Int,
    val status: TripStatusResponse,
    val legs: List<LegResponse>,
    val crowdForecast: CrowdednessForecastResponse? = null,
    val punctuality: Double? = null,
    val optimal: Boolean,
    val fares: List<TripSalesFareResponse>? = null,
    val productFare: TripTravelFareResponse? = null,
    val fareOptions: FareOptionsResponse? = null,
    val nsiLink: NsiLinkResponse? = null,
    val type: TripTypeResponse? = null,
    val shareUrl: LinkResponse? = null,
    val travelAssistanceInfo: TravelAssistanceInfoResponse? = null,
    val routeId: String? = null,
    val sharedModality: SharedModalityResponse? = null,
    val primaryMessage: PrimaryMessageResponse? = null,
    val modalityListItems: List<ModalityListItemResponse>? = null,
    val labelListItems: List<LabelListItem>? = null,
)
