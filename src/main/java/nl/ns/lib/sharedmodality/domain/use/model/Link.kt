/*
 * Gives a URI string its own type; as a value class it is usually unboxed at runtime.
 */
package nl.ns.lib.sharedmodality.domain.use.model

@JvmInline
value class Link(
    val uri: String
)
