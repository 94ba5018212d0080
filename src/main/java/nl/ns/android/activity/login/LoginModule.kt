/*
 * Registers with Koin how to build the login view model and a new email validator per request.
 */
package nl.ns.android.activity.login

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val loginModule = module {
    // The two named lookups fetch separately qualified bindings, so their positions must match the
    // constructor's parameter order.
    viewModel { LoginViewModel(get(), get(), get(named("BusinessAuth")), get(named("ConsumerAuth")), get(), get()) }
    factory<ValidateEmailPattern> { ValidateEmailPatternImpl() }
}
