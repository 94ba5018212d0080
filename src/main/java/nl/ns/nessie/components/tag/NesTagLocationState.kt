/*
 * Three tag location states, of which only Changed carries a location string.
 */
package nl.ns.nessie.components.tag

sealed class NesTagLocationState {
    object Cancelled : NesTagLocationState()
    data class Changed(val location: String) : NesTagLocationState()
    object Default : NesTagLocationState()
}
