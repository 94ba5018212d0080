/*
 * Registers the OkHttp interceptors with Koin so client setup can fetch them by type; their
 * constructor arguments are resolved through get() from other modules.
 */
package nl.ns.framework.network.okhttp.interceptors

import com.chuckerteam.chucker.api.ChuckerInterceptor
import nl.ns.framework.buildconfig.VersionCode
import nl.ns.framework.buildconfig.VersionName
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val interceptorsModule = module {
    // factory creates a new instance on every lookup, so each client that asks gets its own
    // interceptor.
    factory {
        UserAgentAndRequestIdInterceptor(
            versionName = get<VersionName>(),
            versionCode = get<VersionCode>(),
            buildInfo = get(),
        )
    }
    factory { OcpApimSubscriptionKeyInterceptor(get()) }
    factory { LanguageHeaderInterceptor(get()) }
    factory { TimberLoggingInterceptor() }
    // single shares one Chucker instance across all lookups, built with the Android context and
    // with no launcher shortcut.
    single {
        ChuckerInterceptor.Builder(androidContext())
            .createShortcut(false)
            .build()
    }
    factory { ElriFenProfileIdHeaderInterceptor(get()) }
    factory { SavedTripsHeaderInterceptor() }
    factory { SnowplowUserIdHeaderInterceptor(get()) }
    factory { SnowplowSessionContextHeaderInterceptor(get()) }
}
