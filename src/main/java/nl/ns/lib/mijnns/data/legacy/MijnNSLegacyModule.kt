/*
 * Wires the legacy OV-chip-card use cases, syncer, repository, local data source and preference
 * wrapper into a Koin module. Each definition delegates to a private Scope provider that builds
 * one class and fills its constructor arguments with get(), which Koin resolves by the parameter's
 * declared type when the object is requested. Most use cases are factories, so every lookup builds
 * a new instance. The repository, the local data source and the preferences object are singles, so
 * any state they hold is shared by everything that depends on them.
 */
package nl.ns.lib.mijnns.data.legacy

import nl.ns.lib.mijnns.data.LegacyOvChipCardPreferenceWrapper
import nl.ns.lib.mijnns.data.legacy.cards.LegacyOvChipCardPreferenceWrapperImpl
import nl.ns.lib.mijnns.data.sync.GetEmptyMyOvChipCard
import nl.ns.lib.mijnns.data.sync.OvChipCardSyncer
import nl.ns.lib.mijnns.legacy.OvChipCardLocalDataSource
import nl.ns.lib.mijnns.legacy.OvChipCardRepository
import nl.ns.lib.mijnns.legacy.usecase.ObserveSelectedOvCard
import nl.ns.lib.mijnns.legacy.usecase.GetFavoriteOvCard
import nl.ns.lib.mijnns.legacy.usecase.GetFavoriteOvCardImpl
import nl.ns.lib.mijnns.legacy.usecase.GetMyOvChipCards
import nl.ns.lib.mijnns.legacy.usecase.GetNSGoCard
import nl.ns.lib.mijnns.legacy.usecase.GetNsGoCards
import nl.ns.lib.mijnns.legacy.usecase.GetNsGoCardsImpl
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOrFavoriteCardProperties
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOrFavoriteCardPropertiesImpl
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOrFavoriteOvCard
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOrFavoriteOvCardImpl
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOvCard
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOvCardImpl
import nl.ns.lib.mijnns.legacy.usecase.RemoveMyOvChipCard
import nl.ns.lib.mijnns.legacy.usecase.RemoveMyOvChipCardImpl
import nl.ns.lib.mijnns.legacy.usecase.SetMyOvChipCards
import nl.ns.lib.mijnns.legacy.usecase.SetMyOvChipCardsImpl
import nl.ns.lib.mijnns.legacy.usecase.StoreSelectedOvCard
import nl.ns.lib.mijnns.legacy.usecase.UpdateMyOvChipCard
import nl.ns.lib.mijnns.legacy.usecase.UpdateMyOvChipCardImpl
import nl.ns.lib.mijnns.usecase.GetFavoriteBusinessOvCardNumber
import nl.ns.lib.mijnns.usecase.GetFavoriteCard
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Loading this module only records the definitions; no object is built until something asks Koin
 * for one of these types.
 */
val mijnNsLegacyModule = module {
    registerDefinitions()
}

/**
 * Order of registration does not matter because get() calls run lazily at lookup time. A type that
 * no loaded module provides fails only when it is first requested.
 */
private fun Module.registerDefinitions() {
    factory { provideGetNSGoCard() }
    factory { provideGetMyOvChipCards() }
    factory { provideSetMyOvChipCards() }
    factory { provideGetEmptyMyOvChipCard() }
    factory { provideOvChipCardSyncer() }
    factory { provideUpdateMyOvChipCard() }
    factory { provideRemoveMyOvChipCard() }
    factory { provideGetFavoriteOvCard() }
    factory { provideGetSelectedOrFavoriteCardProperties() }
    factory { provideGetNsGoCards() }

    factory { provideGetSelectedOrFavoriteOvCard() }
    factory { provideLegacyOvChipCardPreferenceWrapper() }
    // As a single, one repository instance is shared by every use case that asks for it, so
    // selections stored through it are seen by the readers.
    single { provideOvChipCardRepository() }
    single { provideOvChipCardLocalDataSource() }
    factory { provideGetFavoriteCard() }
    factory { provideGetFavoriteBusinessOvCardNumber() }
    factory { provideGetSelectedOvCard() }
    // The provider returns an object declaration, so single here only keeps a reference to that
    // object.
    single { provideOvChipCardsPreferences() }
    factory { provideStoreSelectedOvCard() }
    // Defined inline rather than through a provider function, but it resolves the same shared
    // single repository.
    factory { ObserveSelectedOvCard(ovChipCardRepository = get()) }
}

private fun Scope.provideGetNSGoCard(): GetNSGoCard {
    return GetNSGoCard(getMyOvChipCards = get())
}

private fun Scope.provideGetMyOvChipCards(): GetMyOvChipCards {
    return GetMyOvChipCards(myOvChipCardRepository = get())
}

/**
 * Each lookup builds fresh selected-card and favourite-card use cases because both are factories.
 */
private fun Scope.provideGetSelectedOrFavoriteOvCard(): GetSelectedOrFavoriteOvCard {
    return GetSelectedOrFavoriteOvCardImpl(
        getSelectedOvCard = get(),
        getFavoriteOvCard = get(),
    )
}

private fun Scope.provideLegacyOvChipCardPreferenceWrapper(): LegacyOvChipCardPreferenceWrapper {
    return LegacyOvChipCardPreferenceWrapperImpl()
}

/**
 * The local data source comes from the single defined below, so there is one data source behind
 * the one repository.
 */
private fun Scope.provideOvChipCardRepository(): OvChipCardRepository {
    return OvChipCardRepository(localDataSource = get())
}


private fun Scope.provideOvChipCardLocalDataSource(): OvChipCardLocalDataSource {
    return OvChipCardLocalDataSource()
}

private fun Scope.provideGetFavoriteCard(): GetFavoriteCard {
    return GetFavoriteCard(cardRepository = get())
}

private fun Scope.provideGetFavoriteBusinessOvCardNumber(): GetFavoriteBusinessOvCardNumber {
    return GetFavoriteBusinessOvCardNumber(getFavoriteCard = get())
}

private fun Scope.provideGetSelectedOvCard(): GetSelectedOvCard {
    return GetSelectedOvCardImpl(ovChipCardRepository = get())
}

/**
 * No constructor is called; the object itself is the instance handed out.
 */
private fun Scope.provideOvChipCardsPreferences(): OvChipCardsPreferences {
    return OvChipCardsPreferences
}

private fun Scope.provideStoreSelectedOvCard(): StoreSelectedOvCard {
    return StoreSelectedOvCard(ovChipCardRepository = get())
}

private fun Scope.provideSetMyOvChipCards(): SetMyOvChipCards {
    return SetMyOvChipCardsImpl(myOvChipCardRepository = get())
}

private fun Scope.provideGetEmptyMyOvChipCard(): GetEmptyMyOvChipCard {
    return GetEmptyMyOvChipCard()
}

/**
 * Takes a read use case, a write use case and an empty-card builder, each a new factory instance
 * per syncer.
 */
private fun Scope.provideOvChipCardSyncer(): OvChipCardSyncer {
    return OvChipCardSyncer(
        getMyOvChipCards = get(),
        setMyOvChipCards = get(),
        getEmptyMyOvChipCard = get()
    )
}

private fun Scope.provideUpdateMyOvChipCard(): UpdateMyOvChipCard {
    return UpdateMyOvChipCardImpl(myOvChipCardRepository = get())
}

private fun Scope.provideRemoveMyOvChipCard(): RemoveMyOvChipCard {
    return RemoveMyOvChipCardImpl(myOvChipCardRepository = get())
}

private fun Scope.provideGetFavoriteOvCard(): GetFavoriteOvCard {
    return GetFavoriteOvCardImpl(getMyOvChipCards = get())
}

/**
 * A lookup here resolves a chain: it builds the selected-or-favourite card use case, which builds
 * the selected and favourite card use cases, which reach the shared repository.
 */
private fun Scope.provideGetSelectedOrFavoriteCardProperties(): GetSelectedOrFavoriteCardProperties {
    return GetSelectedOrFavoriteCardPropertiesImpl(
        getSelectedOrFavoriteOvCard = get()
    )
}

private fun Scope.provideGetNsGoCards(): GetNsGoCards {
    return GetNsGoCardsImpl(getMyOvChipCards = get())
}
