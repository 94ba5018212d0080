/*
 * Registers in Koin how to build the accounts overview view model and the two section-data use
 * cases it reads from. Every definition is a factory, so each request builds a new instance. The
 * view model builder resolves both section-data use cases through these same factories.
 * Authentication, booking and analytics types are fetched with get() and must be bound in other
 * modules.
 */
package nl.ns.feature.mijnns.account.di

import nl.ns.feature.mijnns.account.compose.overview.AccountsViewModel
import nl.ns.feature.mijnns.account.compose.overview.GetBusinessAccountSectionData
import nl.ns.feature.mijnns.account.compose.overview.GetConsumerAccountSectionData
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.account.usecase.GetCustomerInfo
import nl.ns.framework.authentication.BusinessAuthentication
import nl.ns.framework.authentication.ConsumerAuthentication
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.lib.mijnns.legacy.usecase.GetMyOvChipCards
import nl.ns.lib.sharedmodality.domain.use.usecase.IsThereAnActiveBooking
import nl.ns.lib.sharedmodality.domain.use.usecase.ObserveBookingDetails
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * With createdAtStart set to false, nothing is built when the module loads, only when first
 * requested.
 */
val accountsModule = module(createdAtStart = false) {
    declareDefinitions()
}

private fun Module.declareDefinitions() {
    factory { createConsumerAccountSectionData() }
    factory { createBusinessAccountSectionData() }
    factory { createAccountsViewModel() }
}

private fun Scope.createConsumerAccountSectionData() = GetConsumerAccountSectionData(
    checkUserLoggedIn = get<CheckUserLoggedIn>(),
    getCustomerInfo = get<GetCustomerInfo>()
)

/**
 * Unlike the consumer variant, the business section also needs GetMyOvChipCards.
 */
private fun Scope.createBusinessAccountSectionData() = GetBusinessAccountSectionData(
    checkUserLoggedIn = get<CheckUserLoggedIn>(),
    getCustomerInfo = get<GetCustomerInfo>(),
    getMyOvChipCards = get<GetMyOvChipCards>()
)

/**
 * If any dependency here lacks a binding, Koin fails only when this view model is first resolved.
 */
private fun Scope.createAccountsViewModel() = AccountsViewModel(
    getBusinessAccountSectionData = get<GetBusinessAccountSectionData>(),
    getConsumerAccountSectionData = get<GetConsumerAccountSectionData>(),
    checkUserLoggedIn = get<CheckUserLoggedIn>(),
    consumerAuthentication = get<ConsumerAuthentication>(),
    businessAuthentication = get<BusinessAuthentication>(),
    isThereAnActiveBooking = get<IsThereAnActiveBooking>(),
    analyticsTracker = get<AnalyticsTracker>(),
    observeBookingDetails = get<ObserveBookingDetails>()
)
