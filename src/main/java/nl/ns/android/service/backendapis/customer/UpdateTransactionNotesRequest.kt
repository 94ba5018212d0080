/*
 * Request body with optional notes and an optional indicated transaction type; either field may be
 * null.
 */
package nl.ns.android.service.backendapis.customer

import nl.ns.lib.authentication.data.network.response.auth.IndicatedTransactionType

data class UpdateTransactionNotesRequest(val notes: String?, val indicatedTransactionType: IndicatedTransactionType?)
