/*
 * Declares where a toast gets its optional leading icon, given as a resource id or null.
 */
package nl.ns.nessie.components.message.toast

interface NesMessageToastIcons {
    fun leadingIcon(): Int?
}
