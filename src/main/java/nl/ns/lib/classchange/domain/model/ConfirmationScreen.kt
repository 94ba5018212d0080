/*
 * Data for a confirmation screen: a title, card details and confirm and dismiss buttons, plus
 * optional information text and options.
 */
package nl.ns.lib.classchange.domain.model

import java.io.Serializable

data class ConfirmationScreen(
    val title: String,
    val information: String? = null,
    val cardInfo: CardInfo,
    val options: Options? = null,
    val confirmButton: Button,
    val dismissButton: Button,
) : Serializable
