/*
 * Marks a position as before or after some reference.
 */
package nl.ns.lib.mivatec.domain.model

/**
 * @suppress
 */
enum class Adjacent {
    BEFORE, AFTER
}
