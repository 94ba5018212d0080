package nl.ns.nessie.theme

import nl.ns.nessie.fundamentals.tokens.NesAppliedTokens
import nl.ns.nessie.fundamentals.tokens.NesColorTokens
import nl.ns.nessie.fundamentals.tokens.NesOpacityTokens

/**
 * This class specifies a set of designsystem-token overrides for usage from our application. DLS-tokens allow
 * flexibility in how a DLS-theme can be applied and themed, but some components simply serve more `niche`
 * applications, which mandates something which needs to deviate from the default approach.
 */
class NsiAppliedTokens(colors: NesColorTokens, opacity: NesOpacityTokens) : NesAppliedTokens(colors, opacity) {

    /**
     * The getter defers to the private field, so the value is read on access rather than being
     * fixed when the base class is constructed.
     */
    override val formColorLabel get() = formColorLabel2

    /**
     * The form label colour is overridden to the subdued critical system colour.
     */
    private val formColorLabel2 = colors.systemCriticalSubdued
}
