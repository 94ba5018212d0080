/*
 * An embedded property with a numeric value, applied through `setNumber`.
 */
package nl.ns.framework.feedback

data class NumberProperty(
    override val key: String,
    override val value: Double,
) : EmbeddedProperty<Double>()
