/*
 * Declares a suspending call that maps a link to a URL string, which may be null.
 */
package nl.ns.lib.mijnns

interface GetNSInternationalUrl {
    suspend operator fun invoke(link: String): String?
}
