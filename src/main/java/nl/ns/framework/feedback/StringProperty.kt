/*
 * An embedded property with a text value, applied through `setString`.
 */
package nl.ns.framework.feedback

data class StringProperty(
    override val key: String,
    override val value: String,
) : EmbeddedProperty<String>()
