package nl.ns.feature.mijnns.di

import nl.ns.feature.mijnns.mijnns.forgottencheckout.OnboardingForgottenCheckoutViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val module = module {
    viewModel {
        OnboardingForgottenCheckoutViewModel()
    }
}

/**
 * Exposed through a getter so callers load the same Koin module instance.
 */
val mijnNsFeatureModule get() = module
