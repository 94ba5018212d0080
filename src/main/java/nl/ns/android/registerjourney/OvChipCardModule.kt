/*
 * Registers MyOvChipCardRepositoryImpl as a factory, so each lookup of MyOvChipCardRepository gets
 * a new instance backed by the resolved OvChipCardsPreferences.
 */
package nl.ns.android.registerjourney

import nl.ns.android.registerjourney.data.MyOvChipCardRepositoryImpl
import nl.ns.lib.mijnns.legacy.MyOvChipCardRepository
import org.koin.dsl.module

/**
 * Koin Module for MyOvChipCardRepository
 */
val ovChipCardModule = module {
    factory<MyOvChipCardRepository> { MyOvChipCardRepositoryImpl(ovChipCardLocalDataSource = get()) }
}
