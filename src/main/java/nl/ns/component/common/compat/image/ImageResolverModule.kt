/*
 * Koin module that builds a new ImageResolverImpl on Koin's Android context for every injection.
 */
package nl.ns.component.common.compat.image

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val imageResolverModule: Module = module {
    factory<ImageResolver> {
        ImageResolverImpl(androidContext())
    }
}
