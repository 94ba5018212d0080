/*
 * Contract for any item that exposes a single read-only URL string.
 */
package nl.ns.feature.moremenu.activity

interface UrlItem {
    val url: String
}
