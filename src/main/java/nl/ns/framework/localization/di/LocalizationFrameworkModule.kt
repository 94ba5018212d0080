/*
 * Declares the Koin bindings for localization, mapping each interface to its implementation. The
 * language and locale lookups and the language setter are factories, built anew on each injection,
 * while the locale manager and the lifecycle callbacks are created once per Koin container.
 */
package nl.ns.framework.localization.di

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.GetConfiguredLanguageImpl
import nl.ns.framework.localization.GetLocale
import nl.ns.framework.localization.GetLocaleImpl
import nl.ns.framework.localization.LocaleManager
import nl.ns.framework.localization.LocaleManagerImpl
import nl.ns.framework.localization.LocaleSetupActivityLifecycleCallbacks
import nl.ns.framework.localization.SetLanguage
import nl.ns.framework.localization.SetLanguageImpl
import org.koin.dsl.module

val localizationFrameworkModule = module {
    // Declared single, so each get() for localeManager below resolves to this same instance.
    single<LocaleManager> { LocaleManagerImpl() }
    factory<GetConfiguredLanguage> { GetConfiguredLanguageImpl(localeManager = get()) }
    factory<SetLanguage> { SetLanguageImpl() }
    factory<GetLocale> {
        GetLocaleImpl(localeManager = get())
    }
    single<LocaleSetupActivityLifecycleCallbacks> {
        LocaleSetupActivityLifecycleCallbacks(localeManager = get())
    }
}
