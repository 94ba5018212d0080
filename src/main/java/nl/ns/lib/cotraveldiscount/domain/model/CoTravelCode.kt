/*
 * Holds an issued co-travel discount code with an optional Base64 QR string, Dutch and English
 * share texts, and an optional success message.
 */
package nl.ns.lib.cotraveldiscount.domain.model

data class CoTravelCode(
    val discountCode: String,
    val qrCodeBase64: String?,
    val shareMessages: ShareMessages,
    val successMessage: SuccessMessage?
) {
    data class ShareMessages(
        val nl: ShareMessage,
        val en: ShareMessage
    )

    data class ShareMessage(val subject: String, val text: String)
    data class SuccessMessage(val title: String, val body: String)
}
