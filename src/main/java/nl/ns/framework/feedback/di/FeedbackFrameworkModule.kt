/*
 * Registers the feedback feature's Koin bindings: one shared survey SDK instance, a feedback
 * manager built on each request from that SDK plus the version, consent and language lookups, and
 * an API service built from the environment and HTTP client already in the graph.
 */
package nl.ns.framework.feedback.di

import android.app.Activity

import com.qualtrics.digital.Qualtrics

import nl.ns.framework.buildconfig.VersionName
import nl.ns.framework.cookieconsent.CookieConsentManager
import nl.ns.framework.feedback.FeedbackApiService
import nl.ns.framework.feedback.GetFeedbackType
import nl.ns.framework.feedback.GetFeedbackTypeImpl
import nl.ns.framework.feedback.QualtricsFeedbackManager
import nl.ns.framework.feedback.QualtricsFeedbackManagerImpl
import nl.ns.framework.feedback.createFeedbackApiService
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.network.environment.Environment

import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module

val feedbackFrameworkModule =
    module {
        // Declared as single, so every injection receives the same object returned by
        // Qualtrics.instance().
        single<Qualtrics> { Qualtrics.instance() }
        // The optional activity parameter is used as context; the application is the fallback
        factory<QualtricsFeedbackManager> { (activity: Activity?) ->
            QualtricsFeedbackManagerImpl(
                context = activity ?: androidApplication(),
                qualtrics = get<Qualtrics>(),
                versionName = get<VersionName>().value,
                cookieConsentManager = get<CookieConsentManager>(),
                getConfiguredLanguage = get<GetConfiguredLanguage>(),
            )
        }
        // Factory bindings build a fresh object on each get, and this lookup resolves its API
        // service through the binding below, so each lookup gets its own service.
        factory<GetFeedbackType> { GetFeedbackTypeImpl(get<FeedbackApiService>()) }
        // Needs an OkHttpClient registered under the qualifier okhttp-client-ns in a loaded
        // module, or resolution fails.
        factory<FeedbackApiService> { createFeedbackApiService(get<Environment>(), get<OkHttpClient>(named("okhttp-client-ns"))) }
    }
