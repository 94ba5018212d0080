/*
 * Lists every outcome a card-linking attempt can report, so callers can handle each case
 * exhaustively.
 */
package nl.ns.feature.addcard

sealed class LinkOVPayCardResult {
    object Success : LinkOVPayCardResult()
    object BadInput : LinkOVPayCardResult()
    object WrongInput : LinkOVPayCardResult()
    object AlreadyCoupled : LinkOVPayCardResult()
    object TooManyAttemps : LinkOVPayCardResult()
    object UnknownResponse : LinkOVPayCardResult()
    object AliasAlreadyExists : LinkOVPayCardResult()
}
