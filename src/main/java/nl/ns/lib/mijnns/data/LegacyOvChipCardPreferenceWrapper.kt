package nl.ns.lib.mijnns.data

import nl.ns.lib.mijnns.Card

/**
 * Wrapper for legacy preference.
 */
internal interface LegacyOvChipCardPreferenceWrapper {
    /**
     * Returns the cards kept in the legacy preference store.
     */
    fun getCards(): List<Card>
}
