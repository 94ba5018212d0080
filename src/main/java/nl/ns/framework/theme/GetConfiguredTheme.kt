/*
 * Reads the currently configured theme and is invoked like a function.
 */
package nl.ns.framework.theme

interface GetConfiguredTheme {

    operator fun invoke(): Theme
}
