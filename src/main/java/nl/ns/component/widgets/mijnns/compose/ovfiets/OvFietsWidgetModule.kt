/*
 * Registers in Koin how to build the OV-fiets widget's objects: view models, use cases, one
 * repository, its local storage, mappers and analytics. View models receive use cases. Use cases
 * receive the repository and, for some, `SubscribeForPush`. The repository combines data sources
 * with three mappers. Only the repository is a `single`, so every use case shares one instance and
 * any state it holds. Everything else is a `factory` and is built anew on each request. Each
 * `scope.get()` is matched by type when it runs, and it fails then if no definition for that type
 * exists.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

import android.content.Context
import android.content.SharedPreferences
import nl.ns.component.widgets.mijnns.compose.ovfiets.activation.OvFietsActivationViewModel
import nl.ns.component.widgets.mijnns.compose.ovfiets.detail.OvFietsTripDetailViewModel
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.ovfiets.data.OvFietsRepositoryImpl
import nl.ns.lib.ovfiets.data.network.OvFietsLocalDataSource
import nl.ns.lib.ovfiets.data.network.mapper.OvFietsActivationMapper
import nl.ns.lib.ovfiets.data.network.mapper.OvFietsErrorMapper
import nl.ns.lib.ovfiets.data.network.mapper.OvFietsRentalMapper
import nl.ns.lib.ovfiets.domain.OvFietsRepository
import nl.ns.lib.ovfiets.domain.usecase.Activate
import nl.ns.lib.ovfiets.domain.usecase.GetActiveOrLastRental
import nl.ns.lib.ovfiets.domain.usecase.GetLatestRentals
import nl.ns.lib.ovfiets.domain.usecase.HasSubscription
import nl.ns.lib.ovfiets.domain.usecase.IsActivated
import nl.ns.lib.ovfiets.domain.usecase.OvFietsOneClickActivation
import nl.ns.lib.ovfiets.domain.usecase.ReportDefect
import nl.ns.lib.ovfiets.domain.usecase.ReportMaintenance
import nl.ns.lib.ovfiets.domain.usecase.StoreActiveOrLastRental
import nl.ns.lib.ovfiets.domain.usecase.SubscribeForPush
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * With `createdAtStart = false`, loading the module builds nothing, and each definition runs when
 * first requested. Because of this, the order of definitions here does not matter.
 */
val ovFietsWidgetModule: Module = module(createdAtStart = false) {
    // Callers must supply a `MyOvChipcard` as the first parameter, for example
    // `parametersOf(card)`. Otherwise `elementAt(0, ...)` throws when the view model is built.
    factory { provideWidgetViewModel(this, it) }
    factory { provideActivationViewModel(this, it) }
    factory { provideTripDetailViewModel(this, it) }
    factory { provideActivate(this, it) }
    factory { provideOneClickActivation(this, it) }
    factory { provideGetLatestRentals(this, it) }
    factory { provideSubscribeForPush(this, it) }
    factory { provideHasSubscription(this) }
    factory { provideIsActivated(this) }
    // One repository serves every use case here. The parameters are read only on its first
    // creation, and the provider ignores them anyway.
    single { provideOvFietsRepository(this, it) }

    // Data
    factory { provideLocalDataSource(this, it) }
    // The qualifier keeps this `SharedPreferences` apart from any unqualified `SharedPreferences`
    // definition. `provideLocalDataSource` must ask for it with the same `named(...)` value.
    factory(qualifier = named(SHARED_PREFERENCES_QUALIFIER)) { provideSharedPreferences(this, it) }

    // Usecases
    factory { provideReportDefect(this, it) }
    factory { provideReportMaintenance(this, it) }
    factory { provideGetActiveOrLastRental(this, it) }
    factory { provideStoreActiveOrLastRental(this, it) }

    // Mapper
    factory { provideActivationMapper(this, it) }
    factory { provideRentalMapper(this, it) }
    factory { provideErrorMapper(this, it) }
    factory { provideDetailsUiModelMapper(this, it) }

    // Analytics
    factory { provideAnalytics(this, it) }
}

/**
 * Renaming this file points storage at a new, empty preferences file. Values written under the old
 * name would then no longer be read.
 */
private const val SHARED_PREFERENCES_FILE_NAME = "OVFIETS_SHARED_PREFERENCES_FILE_NAME"
private const val SHARED_PREFERENCES_QUALIFIER = "OVFIETS_SHARED_PREFERENCES_QUALIFIER"

private fun provideWidgetViewModel(scope: Scope, params: ParametersHolder) = OvFietsWidgetViewModel(
    selectedCard = params.elementAt(0, MyOvChipcard::class),
    hasSubscription = scope.get(),
    getLatestRentals = scope.get(),
    isActivated = scope.get(),
    storeActiveOrLastRental = scope.get(),
    ovFietsAnalytics = scope.get(),
    ovFietsOneClickActivation = scope.get(),
    isCheckUserLoggedIn = scope.get(),
    getNotificationsPermissionsState = scope.get()
)

/**
 * Callers must pass the card number as a `String` in position 0, or creation throws.
 */
private fun provideActivationViewModel(
    scope: Scope,
    params: ParametersHolder
) = OvFietsActivationViewModel(
    cardNumber = params.elementAt(0, String::class),
    activate = scope.get(),
    isActivated = scope.get(),
    getConfiguredLanguage = scope.get(),
    isCheckUserLoggedIn = scope.get(),
    getNotificationsPermissionsState = scope.get(),
    ovFietsAnalytics = scope.get()
)

/**
 * No parameters are read, so this view model can be requested without `parametersOf`.
 */
private fun provideTripDetailViewModel(
    scope: Scope,
    params: ParametersHolder
) = OvFietsTripDetailViewModel(
    getActiveOrLastRental = scope.get(),
    getSelectedOvCard = scope.get(),
    reportDefect = scope.get(),
    reportMaintenance = scope.get(),
    ovFietsDetailsUiModelMapper = scope.get(),
    ovFietsAnalytics = scope.get()
)

/**
 * `androidContext()` throws unless the Koin application was started with an Android context.
 */
private fun provideAnalytics(scope: Scope, params: ParametersHolder) =
    OvFietsAnalytics(
        analyticsTracker = scope.get(),
        context = scope.androidContext()
    )

/**
 * Each call builds a new `SubscribeForPush`, yet all of them reach the same single repository.
 */
private fun provideActivate(scope: Scope, params: ParametersHolder) =
    Activate(
        ovFietsRepository = scope.get(),
        subscribeForPush = scope.get()
    )

private fun provideOneClickActivation(scope: Scope, params: ParametersHolder) =
    OvFietsOneClickActivation(
        ovFietsRepository = scope.get(),
        subscribeForPush = scope.get(),
        getConfiguredLanguage = scope.get()
    )

private fun provideGetLatestRentals(scope: Scope, params: ParametersHolder) =
    GetLatestRentals(
        ovFietsRepository = scope.get(),
        subscribeForPush = scope.get()
    )

private fun provideSubscribeForPush(scope: Scope, params: ParametersHolder) =
    SubscribeForPush(
        ovFietsRepository = scope.get(),
        getPushId = scope.get()
    )

private fun provideHasSubscription(scope: Scope) = HasSubscription(scope.get())

private fun provideIsActivated(scope: Scope) = IsActivated(scope.get())

/**
 * The lookup qualifier must match the one used at registration. A plain `get()` would not find the
 * named definition.
 */
private fun provideLocalDataSource(scope: Scope, params: ParametersHolder) =
    OvFietsLocalDataSource(scope.get(qualifier = named(SHARED_PREFERENCES_QUALIFIER)))

/**
 * Android caches `SharedPreferences` per file name within a process. As a result, repeated factory
 * calls return the same underlying store despite the `factory` scope.
 */
private fun provideSharedPreferences(
    scope: Scope,
    params: ParametersHolder
): SharedPreferences = scope.androidContext().getSharedPreferences(
    SHARED_PREFERENCES_FILE_NAME,
    Context.MODE_PRIVATE
)

private fun provideReportDefect(scope: Scope, params: ParametersHolder) = ReportDefect(scope.get())

private fun provideGetActiveOrLastRental(scope: Scope, params: ParametersHolder) =
    GetActiveOrLastRental(scope.get())

private fun provideStoreActiveOrLastRental(scope: Scope, params: ParametersHolder) =
    StoreActiveOrLastRental(scope.get())

private fun provideReportMaintenance(scope: Scope, params: ParametersHolder) =
    ReportMaintenance(scope.get())

/**
 * The mappers take no dependencies, so each request just constructs a fresh instance.
 */
private fun provideActivationMapper(scope: Scope, params: ParametersHolder) =
    OvFietsActivationMapper()

private fun provideRentalMapper(scope: Scope, params: ParametersHolder) =
    OvFietsRentalMapper()

private fun provideErrorMapper(scope: Scope, params: ParametersHolder) =
    OvFietsErrorMapper()

/**
 * The declared return type `OvFietsRepository` is the type Koin binds. If it were inferred as
 * `OvFietsRepositoryImpl`, `scope.get()` calls expecting the interface would find no definition.
 */
private fun provideOvFietsRepository(scope: Scope, params: ParametersHolder): OvFietsRepository =
    OvFietsRepositoryImpl(
        ovFietsRemoteDataSource = scope.get(),
        ovFietsLocalDataSource = scope.get(),
        ovFietsActivationMapper = scope.get(),
        ovFietsRentalMapper = scope.get(),
        ovFietsErrorMapper = scope.get(),
    )

private fun provideDetailsUiModelMapper(scope: Scope, params: ParametersHolder) =
    OvFietsDetailsUiModelMapper()
