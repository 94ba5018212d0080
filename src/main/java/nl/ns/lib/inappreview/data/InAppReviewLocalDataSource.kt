/*
 * Holds flagged review scenarios in memory only, so flags last only as long as this instance.
 */
package nl.ns.lib.inappreview.data

import nl.ns.lib.inappreview.domain.model.InAppReviewScenario

class InAppReviewLocalDataSource {

    /**
     * Duplicates are allowed, and one removal leaves a twice-flagged scenario still flagged.
     */
    private val scenarios = ArrayList<InAppReviewScenario>()

    fun containsReviewScenario(scenario: InAppReviewScenario): Boolean = scenarios.contains(scenario)

    fun removeReviewScenario(scenario: InAppReviewScenario) {
        scenarios.remove(scenario)
    }

    fun saveReviewScenario(scenario: InAppReviewScenario) {
        scenarios.add(scenario)
    }
}
