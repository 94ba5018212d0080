package nl.ns.lib.mivatec.domain.model

/**
 * Only holds string keys, so the value of TRAIN_TYPE stays unchanged.
 */
object TravelPlannerConstants {
    /**
     * The key for the train type information.
     */
    const val TRAIN_TYPE = "TREINSOORT"
}
