/*
 * Two-state section flag whose toggle returns the opposite state.
 */
package nl.ns.feature.products.domain.model

enum class SectionState {
    COLLAPSED, EXPANDED;

    fun toggle() = if (this == EXPANDED) COLLAPSED else EXPANDED
}
