/*
 * Registers a factory, so each injection builds a new NewsListViewModel from the shared analytics
 * tracker and the client qualified "okhttp-client".
 */
package nl.ns.android.activity.news

import nl.ns.framework.analytics.AnalyticsTracker
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

val newsModule = module {
    factory {
        val analyticsTracker: AnalyticsTracker = get()
        val httpClient: OkHttpClient = get(named("okhttp-client"))
        NewsListViewModel(analyticsTracker, httpClient)
    }
}
