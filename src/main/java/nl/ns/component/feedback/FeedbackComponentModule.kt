/*
 * Koin registers a single shared Feedback, built from the Android context, debug flag and consent
 * manager.
 */
package nl.ns.component.feedback

import nl.ns.framework.buildconfig.DebugBuildFlag
import nl.ns.framework.cookieconsent.CookieConsentManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val feedbackComponentModule = module {
    single {
        Feedback(androidContext(), get<DebugBuildFlag>(), get<CookieConsentManager>())
    }
}
