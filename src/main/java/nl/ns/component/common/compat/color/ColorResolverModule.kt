/*
 * Koin module that builds a new ColorResolverImpl on Koin's Android context for every injection.
 */
package nl.ns.component.common.compat.color

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val colorResolverModule: Module = module {
    factory<ColorResolver> {
        ColorResolverImpl(androidContext())
    }
}
