/*
 * Serializable QR-code lookup result; either field may be absent, which leaves it null.
 */
package nl.ns.lib.sharedmodality.data.find

import kotlinx.serialization.Serializable

@Serializable
data class SharedModalityDetailsFromQrCodeResponse(
    val sharedModality: SharedModalityDetailsResponse? = null,
    val errorMessage: ErrorMessage? = null
)
