/*
 * Gives one String its own type; @JvmInline avoids a wrapper object where unboxed.
 */
package nl.ns.lib.buytickets.domain.model

@JvmInline
value class CtxRecon(val value: String)
