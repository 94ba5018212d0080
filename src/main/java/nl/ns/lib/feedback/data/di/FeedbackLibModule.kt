/*
 * Registers the feedback library's Koin bindings as factories, so each injection builds a new
 * GetFeedbackType or FeedbackApiService from other definitions in the graph.
 */
package nl.ns.lib.feedback.data.di

import nl.ns.lib.feedback.data.FeedbackApiService
import nl.ns.lib.feedback.data.GetFeedbackTypeImpl
import nl.ns.lib.feedback.data.createFeedbackApiService
import nl.ns.lib.feedback.domain.GetFeedbackType
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val feedbackLibModule = module { declareBeans() }

private fun Module.declareBeans() {
    factory<GetFeedbackType> {
        GetFeedbackTypeImpl(
            get(),
        )
    }
    // Resolution needs an environment and an OkHttpClient bound under the "okhttp-client"
    // qualifier, and fails if either is missing.
    factory<FeedbackApiService> {
        createFeedbackApiService(
            environment = get(),
            okHttpClient = get(qualifier = named("okhttp-client")),
        )
    }
}
