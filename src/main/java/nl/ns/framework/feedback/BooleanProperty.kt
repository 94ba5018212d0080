/*
 * Exposes a Boolean under a key as the string YES or NO.
 */
package nl.ns.framework.feedback

data class BooleanProperty(
    override val key: String,
    private val boolean: Boolean
) : EmbeddedProperty<String>() {
    override val value: String = if (boolean) "YES" else "NO"
}
