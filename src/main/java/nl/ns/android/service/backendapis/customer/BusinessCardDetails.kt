/*
 * Holds a business card's number, class settings, products and flags as a Serializable value, and
 * derives first-class travel rights from the active class.
 */
package nl.ns.android.service.backendapis.customer

import java.io.Serializable

/**
 * The details of the business card.
 */
data class BusinessCardDetails(
        val cardNumber: String,
        val isClassSwitchActive: Boolean,
        val isClassSwitchRunning: Boolean,
        val activeClass: String,
        val mainClass: String,
        val mainProductDescription: String?,
        val products: List<BusinessCardProduct>,
        val isTrajectVrij: Boolean,
        val noSubscription: Boolean): Serializable {
    /**
     * True only when activeClass equals "1"; "2" or any other value gives false.
     */
    val isEersteKlasReisrecht: Boolean
        get() = KLASSE_1 == activeClass

    companion object {
        const val KLASSE_1 = "1"
        const val KLASSE_2 = "2"
    }
}
