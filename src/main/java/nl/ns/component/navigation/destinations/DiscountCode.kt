/*
 * Holds a discount code, its description and remaining activations; implements Serializable.
 */
package nl.ns.component.navigation.destinations

import java.io.Serializable

data class DiscountCode(
    val code: String,
    val description: String,
    val codeActivationsLeft: Int
) : Serializable
