/*
 * A typed string wrapper, kept distinct from CtxRecon so that the two cannot be swapped.
 */
package nl.ns.core.travelplanner.domain.model

@JvmInline
value class SourceCtxRecon(
    val value: String,
)
