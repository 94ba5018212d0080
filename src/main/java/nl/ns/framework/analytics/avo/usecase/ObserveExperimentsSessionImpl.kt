/*
 * Keeps exposed experiments in one state flow keyed by feature flag key and maps it to the summary
 * that readers collect; update merges atomically, so concurrent additions are not lost.
 */
package nl.ns.framework.analytics.avo.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import nl.ns.framework.analytics.Experiment
import nl.ns.framework.analytics.avo.Avo

class ObserveExperimentsSessionImpl : ObserveExperimentsSession {

    /**
     * One value per feature flag key; a later variant for the same key replaces the earlier one.
     */
    private val session = MutableStateFlow<Map<String, String>>(emptyMap())

    override val experiments: Flow<Avo.ExperimentsSession?> = session.map { experiments ->
        if (experiments.isEmpty()) {
            null
        } else {
            // Each entry becomes key:value, so flag checkout with variant b gives "checkout:b".
            Avo.ExperimentsSession(experiments.map { (key, value) -> "$key:$value" })
        }
    }

    override fun addExperiments(experiments: List<Experiment>) {
        // Within one list the last entry per key wins, and a replaced key keeps its place in the
        // summary.
        session.update { current ->
            current + experiments.associate { it.featureFlagKey to it.featureFlagValue }
        }
    }
}
