/*
 * Holds a single shared string constant, TRAIN_TYPE, for travel planner code.
 */
package nl.ns.lib.mivatec.data

object TravelPlannerConstants {
    const val TRAIN_TYPE = "TREINSOORT"
}
