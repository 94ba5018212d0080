package nl.ns.lib.buytickets.data.api.response.configureorder

import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.data.api.response.HighlightBoxResponse
import nl.ns.lib.buytickets.data.api.response.ReturnOnDifferentDateButtonResponse

/***
 *
 * This class corresponds to the JSON response for configure order screen travel date.
 *
 * @property title the data field title, for example "Departure date"
 * @property value the data value, for example "06-01-2023"
 * @property restrictions is an object that determines which travel dates are allowed or not allowed
 * @property returnOnAnotherDateButton the action button for "Kies een andere retourdatum"
 * @property returnDate Object field for the return date
 * @property highlightBox the field for the highlighted box with informational text.
 * @property errorMessage the error message from the server in case the chosen travel date is not allowed.
 */
@Serializable
data class ConfigureOrderTravelDateResponse(
    val title: String,
    val value: String,
    val restrictions: TravelDateRestrictionsResponse,
    val returnOnAnotherDateButton: ReturnOnDifferentDateButtonResponse? = null,
    val returnDate: ReturnDateResponse? = null,
    val highlightBox: HighlightBoxResponse? = null,
    val errorMessage: String? = null,
)
