/*
 * Serializable screen tying email and passengers sections to a cart, ending in a confirm button.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

/**
 * Of its properties, only inlineMessage is nullable.
 */
@Serializable
data class PersonalInfoScreen(
    val cartId: CartId,
    val inlineMessage: InlineMessageState?,
    val title: String,
    val emailAddressSection: EmailAddressSection,
    val passengersSection: PassengersSection,
    val confirmButton: Button,
) : Screen
