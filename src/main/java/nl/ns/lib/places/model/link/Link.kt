/*
 * Wraps a URI string in its own type, kept apart from plain strings.
 */
package nl.ns.lib.places.model.link

@JvmInline
value class Link(
    val uri: String,
)
