/*
 * Registers with Koin how to build the review-prompt decision, wiring the default implementation
 * to whichever repository the container provides.
 */
@file:JvmName("InAppReviewDomainModuleKt")

package nl.ns.lib.inappreview.domain

import nl.ns.lib.inappreview.domain.usecase.DefaultShouldPromptInAppReview
import nl.ns.lib.inappreview.domain.usecase.ShouldPromptInAppReview
import org.koin.core.module.Module
import org.koin.dsl.module

public val inAppReviewDomainModule: Module = module {
    factory<ShouldPromptInAppReview> {
        DefaultShouldPromptInAppReview(inAppReviewRepository = get())
    }
}
