/*
 * Invokable use-case contract that takes a tip's id and returns nothing.
 */
package nl.ns.feature.planner.home.components.widget.card.tipsandtricks.domain.usecase

interface HideTip {
    operator fun invoke(tipId: String)
}
