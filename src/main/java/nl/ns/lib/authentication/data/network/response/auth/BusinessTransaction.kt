/*
 * Holds one card transaction as a serializable value, with optional stations, descriptions, dates
 * and a cost in cents. Only transactionFlag and notes are var, so they are the only fields that
 * can change after construction.
 */
package nl.ns.lib.authentication.data.network.response.auth

import hirondelle.date4j.DateTime
import java.io.Serializable

/**
 * Java serialization also covers the nested CicoClaimData and IndicatedTransactionType values,
 * which are serializable themselves.
 */
data class BusinessTransaction(
  val cardNumber: String,
  val inProgress: Boolean,
  val transactionId: String?,
  val startStation: String?,
  val endStation: String?,
  val fromDescription: String?,
  val invoiceDescription: String?,
  val toDescription: String?,
  val customDescription: String?,
  val detailedDescription: String?,
  val fromDate: DateTime?,
  val toDate: DateTime?,
  val costsInCents: Int?,
  var transactionFlag: IndicatedTransactionType? = null,
  var notes: String? = null,
  val displayName: String,
  val classSwitch: Boolean = false,
  val businessCardTxType: String? = null,
  val creationDate: DateTime?,
  val isCicoClaimAvailable: Boolean,
  val cicoData: CicoClaimData?,
) : Serializable
