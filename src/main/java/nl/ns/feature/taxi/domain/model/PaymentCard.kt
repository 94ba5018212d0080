/*
 * Both fields default to null, so PaymentCard() is a valid empty card and readers must handle
 * missing values.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

data class PaymentCard(
    val title: String? = null,
    val cardNumber: String? = null,
) : Serializable
