/*
 * Registers Koin definitions that wire the feature toggle chain: the use case gets a repository,
 * and the repository gets the API service and the qualified mapper. Every definition is a factory,
 * so each lookup builds a new instance.
 */
package nl.ns.lib.featuretoggle.data.di

import nl.ns.lib.data_common.Mapper
import nl.ns.lib.featuretoggle.data.FeatureToggleApiRepository
import nl.ns.lib.featuretoggle.data.FeatureToggleApiService
import nl.ns.lib.featuretoggle.data.mapper.FeatureToggleMapper
import nl.ns.lib.featuretoggle.domain.FeatureToggleRepository
import nl.ns.lib.featuretoggle.domain.usecase.GetFeatureToggles
import nl.ns.lib.featuretoggle.domain.usecase.GetFeatureTogglesImpl
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val featureToggleModule =
    module {
        // This qualifier makes the repository resolve this mapper, not any other Mapper binding.
        val mapperQualifier = named("FeatureToggleMapper")
        factory(qualifier = mapperQualifier) { FeatureToggleMapper() } bind Mapper::class

        factory<FeatureToggleRepository> {
            FeatureToggleApiRepository(
                apiService = get<FeatureToggleApiService>(),
                mapper = get(qualifier = mapperQualifier),
            )
        }
        factory<GetFeatureToggles> {
            GetFeatureTogglesImpl(
                featureToggleRepository = get(),
            )
        }
    }
