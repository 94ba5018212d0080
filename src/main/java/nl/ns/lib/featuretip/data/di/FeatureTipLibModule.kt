/*
 * Registers Koin factories that wire FeatureTipEnabler to FeatureTipRepositoryImpl, which reads
 * through FeatureTipLocalStorageDataSource backed by the KeyValueStore qualified as
 * FeatureTipPreferences; every lookup builds new instances.
 */
package nl.ns.lib.featuretip.data.di

import nl.ns.framework.storage.KeyValueStore
import nl.ns.lib.featuretip.data.FeatureTipDataSource
import nl.ns.lib.featuretip.data.FeatureTipLocalStorageDataSource
import nl.ns.lib.featuretip.data.FeatureTipRepositoryImpl
import nl.ns.lib.featuretip.domain.FeatureTipRepository
import nl.ns.lib.featuretip.domain.usecase.FeatureTipEnabler
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val featureTipLibModule = module {
    defineFeatureTipBeans()
}

private fun Module.defineFeatureTipBeans() {
    factory<FeatureTipRepository> {
        FeatureTipRepositoryImpl(
            source = get()
        )
    }

    factory<FeatureTipDataSource> {
        FeatureTipLocalStorageDataSource(
            store = get<KeyValueStore>(named("FeatureTipPreferences"))
        )
    }

    factory<FeatureTipEnabler> {
        FeatureTipEnabler(
            repository = get()
        )
    }
}
