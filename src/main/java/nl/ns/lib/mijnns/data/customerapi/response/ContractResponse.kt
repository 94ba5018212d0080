package nl.ns.lib.mijnns.data.customerapi.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.ns.lib.mijnns.data.customerapi.model.PaymentFrequencyResponse

/**
 * A product contract of the logged-in consumer; startDate is an ISO date such as "2024-03-01".
 */
@Serializable
data class ContractResponse(
    @SerialName("couplingId")
    val couplingId: String,
    @SerialName("type")
    val type: String,
    @SerialName("description")
    val description: String,
    @SerialName("startDate")
    val startDate: String,
    @SerialName("contractDuration")
    val contractDuration: ContractDurationResponse? = null,
    @SerialName("paymentFrequency")
    val paymentFrequency: PaymentFrequencyResponse? = null,
    @SerialName("price")
    val price: PriceResponse? = null,
    @SerialName("route")
    val route: RouteResponse? = null,
)
