/*
 * Cuts a route string back to the part before its first slash.
 */
package nl.ns.feature.products.navigation

/**
 * For example, "products/42" gives "products", and "products" comes back unchanged.
 */
internal fun String.baseRoute(): String {
    val index = this.indexOf('/')
    if (index != -1) {
        return this.substring(0, index)
    }
    return this
}
