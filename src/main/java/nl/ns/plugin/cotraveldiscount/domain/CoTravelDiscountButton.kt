/*
 * Holds a button's label and the screen-reader text used while its content loads.
 */
package nl.ns.plugin.cotraveldiscount.domain

data class CoTravelDiscountButton(
    val text: String,
    val loadingContentScreenReaderText: String,
)
