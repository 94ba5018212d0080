/*
 * Sets up the Koin bindings for localization. LocaleManager is a single shared instance, and the
 * other services are created fresh on each request. LocaleSetup needs the activity passed in as a
 * parameter.
 */
package nl.ns.framework.localization

import androidx.activity.ComponentActivity

import org.koin.dsl.module

val localizationFrameworkModule = module {
    single<LocaleManager> { LocaleManagerImpl() }
    factory<LocaleSetup> { (activity: ComponentActivity) -> LocaleSetupImpl(get(), activity) }
    factory<GetConfiguredLanguage> { GetConfiguredLanguageImpl(localeManager = get()) }
    factory<SetLanguage> { SetLanguageImpl() }
    factory<GetLocale> { GetLocaleImpl(localeManager = get()) }
}
