/*
 * Holds the texts and buttons for the give-or-receive section. The receive button is optional and
 * defaults to null.
 */
package nl.ns.plugin.cotraveldiscount.domain

data class GiveOrReceiveCoTravelDiscountSection(
    val title: String,
    val giveCoTravelDiscountButton: CoTravelDiscountButton,
    val receiveCoTravelDiscountButton: CoTravelDiscountButton? = null,
    val description: String,
    val termsAndConditions: TermsAndConditions,
)
