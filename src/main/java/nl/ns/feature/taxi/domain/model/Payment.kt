/*
 * Groups a title and text with a PaymentCard; both classes are Serializable, so a Payment
 * serializes whole.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

data class Payment(
    val title: String,
    val text: String,
    val card: PaymentCard,
) : Serializable
