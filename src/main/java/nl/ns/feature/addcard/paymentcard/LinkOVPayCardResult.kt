/*
 * Lists the seven outcomes of linking a card as data objects. A when over this sealed interface
 * can cover them without an else branch.
 */
package nl.ns.feature.addcard.paymentcard

sealed interface LinkOVPayCardResult {
    data object Success : LinkOVPayCardResult

    data object WrongInput : LinkOVPayCardResult

    data object AliasAlreadyExists : LinkOVPayCardResult

    data object BadInput : LinkOVPayCardResult

    data object AlreadyCoupled : LinkOVPayCardResult

    data object TooManyAttemps : LinkOVPayCardResult

    data object UnknownResponse : LinkOVPayCardResult
}
