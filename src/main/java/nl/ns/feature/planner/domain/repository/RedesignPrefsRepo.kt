/*
 * Declares a getter for a redesign on/off state and its setter.
 */
package nl.ns.feature.planner.domain.repository

interface RedesignPrefsRepo {
    fun isRedesignActive(): Boolean
    fun setRedesignEnabled(active: Boolean)
}
