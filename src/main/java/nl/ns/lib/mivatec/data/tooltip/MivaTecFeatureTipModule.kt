package nl.ns.lib.mivatec.data.tooltip

import nl.ns.lib.mivatec.domain.tooltip.MivaTecFeatureTipRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * A factory builds a new repository for each injection; all instances share state through the
 * named storage.
 */
val mivaTecFeatureTipModule = module {
    factory<MivaTecFeatureTipRepository> {
        DefaultMivaTecFeatureTipRepositoryImpl(
            storage = get(named("TRAVEL_PLANNER_TOOLTIP_STORAGE")),
            featureFlagRepository = get()
        )
    }
}
