/*
 * Tells whether a deleted card was hidden locally or purged.
 */
package nl.ns.component.widgets.mijnns.cardsettings

sealed class DeleteCardResult {
    data object Hidden : DeleteCardResult()

    data object Purged : DeleteCardResult()
}
