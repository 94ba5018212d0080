/*
 * Contract turning a card number into a yes-or-no answer synchronously.
 */
package nl.ns.lib.account.domain.usecase

interface HasNsFlexFeatureOnCard {
    fun invoke(cardNumber: String): Boolean
}
