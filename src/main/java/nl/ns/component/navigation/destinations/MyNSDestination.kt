/*
 * Lists the MyNS navigation destinations as a sealed hierarchy, so a when over them can be
 * exhaustive. Only Card, Transactions and Login carry parameters.
 */
package nl.ns.component.navigation.destinations

sealed interface MyNSDestination: Destination {
    data object MyNS: MyNSDestination
    data class Card(val cardNumber: String): MyNSDestination

    /**
     * cardNumber may be null here, unlike Card.
     */
    data class Transactions(val cardNumber: String?): MyNSDestination

    data class Login(
        val useActivityResultCallback: Boolean = false,
        val onlyShowConsumer: Boolean = false,
        val onlyShowBusiness: Boolean = false,
        val preselectBusiness: Boolean = false,
    ): MyNSDestination

    data object AddPaymentCard: MyNSDestination

    data object AddOVChipCard: MyNSDestination

    data object AddOVPasCard: MyNSDestination
}
