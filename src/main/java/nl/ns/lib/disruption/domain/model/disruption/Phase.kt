/*
 * Models a disruption phase as six sealed data-class variants, so a when over Phase needs no else
 * branch.
 */
package nl.ns.lib.disruption.domain.model.disruption

sealed class Phase {
    /**
     * Every variant allows null.
     */
    abstract val label: String?

    data class Phase1a(override val label: String?) : Phase()
    data class Phase1b(override val label: String?) : Phase()
    data class Phase2(override val label: String?) : Phase()
    data class Phase3(override val label: String?) : Phase()
    data class Phase4(override val label: String?) : Phase()
    data class Phase5(override val label: String?) : Phase()
}
