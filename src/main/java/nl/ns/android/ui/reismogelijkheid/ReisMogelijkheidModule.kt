/*
 * Koin definitions that build ReisMogelijkheidPresenter and its helpers, with each get() resolved
 * from these or other registered definitions; every entry is a factory, so each lookup creates a
 * fresh instance.
 */
package nl.ns.android.ui.reismogelijkheid

import nl.ns.android.ehijr.IsEhijrMivaTecEnabled
import nl.ns.android.ehijr.ShowEhijrMivaTec
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val reisMogelijkheidModule = module {
    factory<ReisMogelijkheidPresenter> {
        ReisMogelijkheidPresenter(
            showEhijrMivaTec = get(),
            getNSLabVersionCode = get(),
            router = get()
        )
    }

    factory {
        ShowEhijrMivaTec(
            getConfiguredLanguage = get(),
            isEhijrMivaTecEnabled = get()
        )
    }

    factory { IsEhijrMivaTecEnabled() }

    // Uses the Application context, so the lookup keeps no Activity reference.
    factory { GetNSLabVersionCode(androidApplication()) }

    factory { ReisMogelijkheidRouter(context = get()) }
}
