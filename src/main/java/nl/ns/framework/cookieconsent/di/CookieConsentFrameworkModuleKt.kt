/*
 * Registers the cookie-consent objects with Koin. The OneTrust SDK, the status string builder and
 * the consent manager are shared singletons, while the check and sync use cases get a fresh
 * instance on each request.
 */
package nl.ns.framework.cookieconsent.di

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import nl.ns.framework.cookieconsent.CheckCookieConsent
import nl.ns.framework.cookieconsent.CheckCookieConsentImpl
import nl.ns.framework.cookieconsent.ConsentStatusStringBuilder
import nl.ns.framework.cookieconsent.ConsentStatusStringBuilderImpl
import nl.ns.framework.cookieconsent.CookieConsentManager
import nl.ns.framework.cookieconsent.CookieConsentManagerImpl
import nl.ns.framework.cookieconsent.SyncCookieConsent
import nl.ns.framework.cookieconsent.SyncCookieConsentImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * [Module] that provides functionality to sync the stored cookie consent with the OneTrust SDK.
 */
val cookieConsentFrameworkModule =
    module {
        configureModule()
    }

private fun Module.configureModule() {
    // One SDK for the process: it holds the preference center's unsaved changes and its listener.
    single { OTPublishersHeadlessSDK(androidContext()) }

    single<ConsentStatusStringBuilder> {
        ConsentStatusStringBuilderImpl(
            get(),
        )
    }

    // This is kept single so that every caller shares one consent StateFlow. The store comes from
    // the definition registered under this qualifier name, and Koin fails to resolve it if no such
    // definition exists.
    single<CookieConsentManager> {
        CookieConsentManagerImpl(
            get(named("COOKIE_CONSENT_PREFERENCES_KEYVALUESTORE")),
        )
    }

    factory<CheckCookieConsent> {
        CheckCookieConsentImpl(
            oneTrustSdk = get(),
            getLanguage = get(),
            getEnvironment = get(),
            syncCookieConsent = get(),
        )
    }

    // A new instance per request works here because it holds no state of its own beyond the
    // injected singletons.
    factory<SyncCookieConsent> {
        SyncCookieConsentImpl(
            oneTrustSdk = get(),
            cookieConsentManager = get(),
        )
    }
}
