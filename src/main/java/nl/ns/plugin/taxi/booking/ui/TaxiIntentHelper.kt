/*
 * Stores and reads an OV-chipkaart number on an Intent under one shared extra key.
 */
package nl.ns.plugin.taxi.booking.ui

import android.content.Intent

/**
 * Returns the same Intent, so calls can be chained.
 */
fun Intent.addOvChipCardNumber(ovChipCardNumber: String): Intent {
    putExtra("INTENT_EXTRA_CARD_NUMBER", ovChipCardNumber)
    return this
}

fun Intent.getOvChipCardNumber(): String {
    // Throws if the extra was never added.
    return getStringExtra("INTENT_EXTRA_CARD_NUMBER")!!
}
