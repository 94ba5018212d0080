package nl.ns.android.ui.account

import org.koin.dsl.module

val accountModule = module {
    // A new AccountViewModel is built on every request, with its five dependencies resolved from
    // Koin.
    factory { AccountViewModel(get(), get(), get(), get(), get()) }
}
