/*
 * Sealed set of navigation targets for the MijnNS account area: login and onboarding, card
 * management, OV-chipkaart transactions and consumer account editing. Screens needing no input are
 * data objects, and screens needing input are data classes whose equality follows their fields.
 */
package nl.ns.component.navigation.destinations

import nl.ns.component.navigation.arguments.mijnns.LoginAccountType
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction

sealed interface MijnNSDestination : Destination {
    /**
     * All four flags default to false, so Login() with no arguments asks for none of these
     * options.
     */
    data class Login(
        val useActivityResultCallback: Boolean = false,
        val onlyShowConsumer: Boolean = false,
        val onlyShowBusiness: Boolean = false,
        val preselectBusiness: Boolean = false,
    ) : MijnNSDestination

    data object MijnNS : MijnNSDestination

    data object AccountsList : MijnNSDestination
    data class Onboarding(val accountType: LoginAccountType) : MijnNSDestination
    data object AllCards : MijnNSDestination
    data object AddCard : MijnNSDestination
    data object AddOVPasCard : MijnNSDestination
    data object AddOVChipCard : MijnNSDestination
    data object AddDriversLicense : MijnNSDestination
    data object AddPaymentCard : MijnNSDestination
    /**
     * The card number is nullable here, unlike in Card, which requires one.
     */
    data class Transactions(val cardNumber: String?) : MijnNSDestination
    data class Card(val cardNumber: String) : MijnNSDestination
    /**
     * Carries whole card and transaction objects rather than identifiers, as Card and Transactions
     * do.
     */
    data class TransactionDetails(val card: MyOvChipcard, val transaction: OvchipCardTransaction) : MijnNSDestination


    data object ChangeDefaultCard : MijnNSDestination
    data object ConsumerAccountDetails : MijnNSDestination
    data object ConsumerAccountEditAddress : MijnNSDestination
    data object ConsumerAccountEditName : MijnNSDestination
    data object ConsumerAccountEditPhonenumbers : MijnNSDestination
}
