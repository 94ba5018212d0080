/*
 * Holds a customer's contract details: card, price, product, dates, IBAN, building blocks and
 * travel options. Every field except isContractHolder may be null.
 */
package nl.ns.feature.mijnns.legacy.customerapi

import androidx.annotation.Keep
import hirondelle.date4j.DateTime

@Keep
data class ContractInfoResponse(val cardNo: String?, val price: Int?, val flexProductName: String?, val startDate: DateTime?, val orderId: String?, val eligibleForChangeDate: DateTime?, val ibanNumber: String?, val buildingBlocks: List<String>?,
                                val changeAllowed: Boolean?, val travelOptions: List<TravelOption>?, val isContractHolder: Boolean)
