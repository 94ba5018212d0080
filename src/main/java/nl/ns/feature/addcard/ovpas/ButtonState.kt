/*
 * Holds only whether the add button shows loading.
 */
package nl.ns.feature.addcard.ovpas

data class ButtonState(val loading: Boolean)
