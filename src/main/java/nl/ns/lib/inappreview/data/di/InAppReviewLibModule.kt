/*
 * Registers the in-app review library in Koin on top of the included domain module: data sources,
 * the repository and two use cases.
 */
package nl.ns.lib.inappreview.data.di

import android.content.Context
import nl.ns.lib.inappreview.data.InAppReviewLocalDataSource
import nl.ns.lib.inappreview.data.InAppReviewPreferencesDataSource
import nl.ns.lib.inappreview.data.InAppReviewRepositoryImpl
import nl.ns.lib.inappreview.domain.inAppReviewDomainModule
import nl.ns.lib.inappreview.domain.InAppReviewRepository
import nl.ns.lib.inappreview.domain.usecase.FlagInAppReviewScenario
import nl.ns.lib.inappreview.domain.usecase.MarkInAppReviewAsComplete
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val inAppReviewLibModule = module {
    includes(inAppReviewDomainModule)
    // Single, so every consumer shares the same in-memory flag list.
    single { InAppReviewLocalDataSource() }
    factory {
        InAppReviewPreferencesDataSource(
            get(named("IN_APP_REVIEW_SHARED_PREFERENCES_QUALIFIER"))
        )
    }
    // This qualifier ties the preferences file to the data source above; MODE_PRIVATE restricts
    // the file to this app.
    factory(named("IN_APP_REVIEW_SHARED_PREFERENCES_QUALIFIER")) {
        androidContext().getSharedPreferences(
            "IN_APP_REVIEW_SHARED_PREFERENCES",
            Context.MODE_PRIVATE
        )
    }
    // Single, so one repository serves all callers; the two get() calls resolve by type to the
    // preferences and local data sources.
    single<InAppReviewRepository> {
        InAppReviewRepositoryImpl(
            get(),
            get()
        )
    }
    factory { MarkInAppReviewAsComplete(get()) }
    factory { FlagInAppReviewScenario(get()) }
}
