/*
 * A typed string wrapper that Java serialization can carry inside trip models.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

@JvmInline
value class CtxRecon(val value: String) : Serializable {
    /**
     * Returns the bare string instead of CtxRecon(value=...).
     */
    override fun toString(): String = value
}
