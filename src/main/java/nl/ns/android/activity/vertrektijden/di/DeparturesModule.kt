/*
 * Koin definitions for the departure screens' view models. Neither takes a dependency, and each
 * owner that asks gets its own instance.
 */
package nl.ns.android.activity.vertrektijden.di

import nl.ns.android.activity.vertrektijden.CrowdReportingBottomSheetViewModel
import nl.ns.android.activity.vertrektijden.v5.StationDetailsViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val departuresModule = module {
    viewModel { StationDetailsViewModel() }
    viewModel { CrowdReportingBottomSheetViewModel() }
}
