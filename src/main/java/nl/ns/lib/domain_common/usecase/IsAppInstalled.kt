/*
 * Declares a Boolean query keyed by a package name string.
 */
package nl.ns.lib.domain_common.usecase

interface IsAppInstalled {
    fun invoke(packageName: String): Boolean
}
