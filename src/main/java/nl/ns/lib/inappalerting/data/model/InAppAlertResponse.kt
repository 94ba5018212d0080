/*
 * Holds one in-app alert as kotlinx.serialization decodes it from JSON.
 */
package nl.ns.lib.inappalerting.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "dismissible" fills isDismissible; if readMoreUrl or callToAction is absent, it
 * decodes as null.
 */
@Serializable
data class InAppAlertResponse(
    val id: String,
    val title: String,
    val text: String,
    @SerialName("dismissible")
    val isDismissible: Boolean,
    val urgency: InAppAlertUrgency,
    val readMoreUrl: String? = null,
    val callToAction: CallToAction? = null
)
