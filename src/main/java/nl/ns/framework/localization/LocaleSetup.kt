/*
 * Declares one setup step with no arguments and no result.
 */
package nl.ns.framework.localization

interface LocaleSetup {

    operator fun invoke()
}
