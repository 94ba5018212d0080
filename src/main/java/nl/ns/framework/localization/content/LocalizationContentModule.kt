/*
 * Koin wiring for string resolution: each Resources request builds fresh resources for the current
 * GetLocale result, which the resolver uses.
 */
package nl.ns.framework.localization.content

import android.content.res.Resources
import nl.ns.framework.localization.GetLocale
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val localizationContentModule = module {

    factory<ResStringResolver> { ResStringResolverImpl(resources = get()) }

    factory<Resources> { GetLocalizedResources(androidContext(), get<GetLocale>()()).invoke() }
}
