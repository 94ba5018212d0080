/*
 * Registers the card-settings dependencies with Koin, and each `get()` is resolved by type from
 * this or other loaded modules.
 */
package nl.ns.android.activity.mijnns.overview.widgets.cardsettings

import nl.ns.android.activity.mijnns.data.MijnNsCardServiceProvider
import org.koin.dsl.module

val cardSettingsModule =
    module {
        factory { MijnNsCardServiceProvider() }
        // `single` keeps one shared `SaveCardCustomName`, while the `factory` entries create a new
        // instance on every request.
        single {
            SaveCardCustomName(
                get(),
                get(),
            )
        }
        factory {
            DeleteCard(
                get(),
                get(),
                get(),
            )
        }
        factory {
            CardSettingsViewModel(
                get(),
                get(),
                get(),
                get(),
            )
        }
    }
