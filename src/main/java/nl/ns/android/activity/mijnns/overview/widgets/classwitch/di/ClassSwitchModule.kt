/*
 * Registers the class-switch widget's dependencies with Koin. Use cases are factories, so each
 * injection builds a new instance, while the repository and data sources are singletons shared by
 * everyone who asks. The view model takes its chipcard from the caller and resolves everything
 * else from the container.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch.di

import nl.ns.android.activity.mijnns.overview.widgets.classwitch.ClassSwitchViewModel
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.data.repository.ClassSwitchRepositoryImpl
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.data.source.BusinessClassSwitchDataSource
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.data.source.ClassSwitchPreferencesDataSource
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.data.source.ClassSwitchPreferencesDataSourceImpl
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.data.source.FlexClassSwitchDataSource
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.repository.ClassSwitchRepository
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.usecase.ExecuteClassSwitch
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.usecase.GetTimePastCheckIn
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.usecase.IsClassSwitchInProgress
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.usecase.LegacyGetClassStatus
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val classSwitchModule = module {
    factory { ExecuteClassSwitch(get()) }
    factory { LegacyGetClassStatus(get()) }
    factory { GetTimePastCheckIn() }
    factory { IsClassSwitchInProgress(get()) }
    // Bound to the interface type, so a request for ClassSwitchRepository resolves here. Its three
    // get() calls are resolved by the constructor's parameter types.
    single<ClassSwitchRepository> { ClassSwitchRepositoryImpl(get(), get(), get()) }
    // Only the interface type is registered, so a request for the Impl class alone finds no
    // definition.
    single<ClassSwitchPreferencesDataSource> { ClassSwitchPreferencesDataSourceImpl() }
    single { FlexClassSwitchDataSource() }
    single { BusinessClassSwitchDataSource() }
    // The chipcard must be passed as an injection parameter where the view model is obtained. The
    // seven get() calls are resolved by the constructor's parameter types.
    viewModel<ClassSwitchViewModel> { (chipcard: MyOvChipcard) ->
        ClassSwitchViewModel(
            chipcard,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
