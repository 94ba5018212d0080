/*
 * Registers a Koin factory for ShowEhijrMivaTec that builds ShowEhijrMivaTecImpl from the injected
 * GetConfiguredLanguage and a system default-zone clock, so each injection gets a new instance.
 */
package nl.ns.lib.ehijr.data.di

import java.time.Clock
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.ehijr.data.usecase.ShowEhijrMivaTecImpl
import nl.ns.ehijr.domain.ShowEhijrMivaTec
import org.koin.core.module.Module
import org.koin.dsl.module

val ehijrLibModule =
    module {
        defineEhijrBeans()
    }

private fun Module.defineEhijrBeans() {
    factory<ShowEhijrMivaTec> {
        ShowEhijrMivaTecImpl(
            getConfiguredLanguage = get<GetConfiguredLanguage>(),
            clock = Clock.systemDefaultZone(),
        )
    }
}
