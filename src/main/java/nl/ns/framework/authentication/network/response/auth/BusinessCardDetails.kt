/*
 * Holds a business card's number, optional main product description, product list, boolean card
 * flags and optional NS Go login token, plus four class-switch fields. Those four have defaults
 * (false or empty string), so callers may omit them when constructing it.
 */
package nl.ns.framework.authentication.network.response.auth

import java.io.Serializable

import nl.ns.framework.json.JsonClass

@JsonClass
data class BusinessCardDetails(
    val cardNumber: String,
    val mainProductDescription: String?,
    val products: List<BusinessCardProduct>,
    val isTrajectVrij: Boolean,
    val noSubscription: Boolean,
    val isNsGo: Boolean,
    val loginTokenNsGo: String?,
    val isClassSwitchActive: Boolean = false,
    val isClassSwitchRunning: Boolean = false,
    val activeClass: String = "",
    val mainClass: String = "",
) : Serializable
