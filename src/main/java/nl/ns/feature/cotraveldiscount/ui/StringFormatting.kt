/*
 * Splits an all-digit string into space-separated groups of four; any other string, including an
 * empty one, is returned unchanged.
 */
package nl.ns.feature.cotraveldiscount.ui

import androidx.compose.runtime.Composable

@Composable
fun String.formatAsOVChipkaartNumber(): String =
    if (!this.matches("[0-9]+".toRegex())) {
        this
    } else {
        // The last group may be shorter, for example "123456789" becomes "1234 5678 9".
        this.chunked(4).joinToString(" ")
    }
