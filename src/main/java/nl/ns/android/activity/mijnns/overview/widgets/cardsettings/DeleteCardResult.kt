/*
 * Tells callers whether a card was only hidden locally or fully removed.
 */
package nl.ns.android.activity.mijnns.overview.widgets.cardsettings

sealed class DeleteCardResult {
    data object Hidden : DeleteCardResult()

    data object Purged : DeleteCardResult()
}
