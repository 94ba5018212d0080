/*
 * Two-valued tag, LOCAL or REMOTE, with no behavior of its own.
 */
package nl.ns.lib.places.model

enum class Origin {
    LOCAL, REMOTE
}
