/*
 * Registers InAppReview with Koin as a factory, so each injection gets a new instance.
 */
package nl.ns.feature.inappreview

import org.koin.dsl.module

val inAppReviewFeatureModule = module {
    factory { InAppReview(get()) }
}
