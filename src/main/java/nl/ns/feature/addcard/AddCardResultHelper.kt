/*
 * Puts a CardType's name into a new Intent as an extra, to return as a result.
 */
package nl.ns.feature.addcard

import android.content.Intent

import nl.ns.lib.mijnns.CardType

internal fun CardType.getCardTypeResultIntent(): Intent {
    val cardTypeString = name

    return Intent().apply { putExtra("ADD_CARD_RESULT_EXTRA_CARD_TYPE", cardTypeString) }
}
