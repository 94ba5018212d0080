/*
 * Names remote preferences by scope and key; both entries share one key under different scopes.
 */
package nl.ns.lib.remotepreference.domain

enum class PreferenceType(val scope: String, val key: String) {
    OP_MAAT("opmaat", "nsOpMaatPopupShown"),
    OP_MAAT_DEPRECATED("general", "nsOpMaatPopupShown"),
}
