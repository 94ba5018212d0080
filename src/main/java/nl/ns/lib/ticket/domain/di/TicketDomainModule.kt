/*
 * Registers the ticket domain use cases with Koin, so callers can resolve each one by the type
 * named in its binding. The public module only runs a private registration function, which binds
 * every type to a factory. Each factory calls a Scope extension builder that pulls that type's
 * dependencies from the same scope with get(). Because every binding is a factory, each resolution
 * builds a fresh instance, and so does every nested use case. TicketRepository,
 * TicketBasketRepository and GetUserEmailAddress are not defined here, so some other loaded module
 * must provide them or Koin fails when a builder asks for them.
 */
package nl.ns.lib.ticket.domain.di

import nl.ns.lib.mijnns.usecase.GetUserEmailAddress
import nl.ns.lib.ticket.domain.TicketBasketRepository
import nl.ns.lib.ticket.domain.TicketRepository
import nl.ns.lib.ticket.domain.usecase.CreateInitialTicketBasket
import nl.ns.lib.ticket.domain.usecase.CreateInitialTicketBasketImpl
import nl.ns.lib.ticket.domain.usecase.DetermineMaxNumberOfPurchasableTickets
import nl.ns.lib.ticket.domain.usecase.ExecutePaymentRequest
import nl.ns.lib.ticket.domain.usecase.GenerateGoogleWalletUrl
import nl.ns.lib.ticket.domain.usecase.GetBanks
import nl.ns.lib.ticket.domain.usecase.GetCatalogue
import nl.ns.lib.ticket.domain.usecase.GetProposition
import nl.ns.lib.ticket.domain.usecase.GetPropositionLocal
import nl.ns.lib.ticket.domain.usecase.GetSimpleProductPrice
import nl.ns.lib.ticket.domain.usecase.GetSupplementByTrip
import nl.ns.lib.ticket.domain.usecase.GetSupplementPricePerPerson
import nl.ns.lib.ticket.domain.usecase.GetTicketBasket
import nl.ns.lib.ticket.domain.usecase.GetTicketBasketPrefillData
import nl.ns.lib.ticket.domain.usecase.GetTicketBasketPrice
import nl.ns.lib.ticket.domain.usecase.GetTicketShopStatus
import nl.ns.lib.ticket.domain.usecase.StorePropositionLocal
import nl.ns.lib.ticket.domain.usecase.StoreTicketBasket
import nl.ns.lib.ticket.domain.usecase.StoreTicketBasketPrefillData
import nl.ns.lib.buytickets.legacy.domain.usecase.UpdateTicketBasket
import nl.ns.lib.ticket.domain.usecase.UpdateTicketBasketImpl
import nl.ns.lib.ticket.domain.usecase.ValidatePassenger
import nl.ns.lib.ticket.domain.usecase.ValidatePassengerInitials
import nl.ns.lib.ticket.domain.usecase.ValidatePassengerLastName
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * This is the module value to load into Koin; its body is only the registration call below.
 */
val ticketDomainModule = module {
    registerTicketDomainDefinitions()
}

/**
 * The order of these lines does not matter, because Koin runs a builder only when its type is
 * requested. The type argument is the lookup key, so UpdateTicketBasket and
 * CreateInitialTicketBasket must be requested by those types, not by their Impl classes.
 */
private fun Module.registerTicketDomainDefinitions() {
    factory<UpdateTicketBasket> { createUpdateTicketBasket() }
    factory<CreateInitialTicketBasket> { createInitialTicketBasket() }
    factory<GetBanks> { createBanks() }
    factory<GetTicketShopStatus> { createTicketShopStatus() }
    factory<GetCatalogue> { createCatalogue() }
    factory<GetProposition> { createProposition() }
    factory<GetPropositionLocal> { createPropositionLocal() }
    factory<GetTicketBasket> { createTicketBasket() }
    factory<StorePropositionLocal> { createStorePropositionLocal() }
    factory<StoreTicketBasket> { createStoreTicketBasket() }
    factory<StoreTicketBasketPrefillData> { createStoreTicketBasketPrefillData() }
    factory<GetTicketBasketPrefillData> { createTicketBasketPrefillData() }
    factory<GetSimpleProductPrice> { createSimpleProductPrice() }
    factory<GetSupplementPricePerPerson> { createSupplementPricePerPerson() }
    factory<GetTicketBasketPrice> { createTicketBasketPrice() }
    factory<ValidatePassengerInitials> { createPassengerInitialsValidator() }
    factory<ValidatePassengerLastName> { createPassengerLastNameValidator() }
    factory<ValidatePassenger> { createPassengerValidator() }
    factory<ExecutePaymentRequest> { createExecutePaymentRequest() }
    factory<DetermineMaxNumberOfPurchasableTickets> { createMaxPurchasableTicketsDeterminer() }
    factory<GetSupplementByTrip> { createSupplementByTrip() }
    factory<GenerateGoogleWalletUrl> { createGenerateGoogleWalletUrl() }
}

/**
 * Resolving UpdateTicketBasket builds a chain: GetTicketBasketPrice, which itself needs
 * TicketRepository and GetSimpleProductPrice, plus StoreTicketBasket, which needs
 * TicketBasketRepository.
 */
private fun Scope.createUpdateTicketBasket(): UpdateTicketBasket = UpdateTicketBasketImpl(
    get<GetTicketBasketPrice>(),
    get<StoreTicketBasket>()
)

/**
 * The implementation gets the prefill use case rather than the repository, so it reads prefill
 * data through that use case's own dependencies.
 */
private fun Scope.createInitialTicketBasket(): CreateInitialTicketBasket = CreateInitialTicketBasketImpl(
    get<GetTicketBasketPrefillData>()
)

/**
 * Combines basket repository access with the user's email address lookup from the mijnns library.
 */
private fun Scope.createTicketBasketPrefillData(): GetTicketBasketPrefillData = GetTicketBasketPrefillData(
    get<TicketBasketRepository>(),
    get<GetUserEmailAddress>()
)

private fun Scope.createSimpleProductPrice(): GetSimpleProductPrice = GetSimpleProductPrice(
    get<TicketRepository>()
)

/**
 * Takes no dependencies, so each resolution is just a plain constructor call.
 */
private fun Scope.createSupplementPricePerPerson(): GetSupplementPricePerPerson = GetSupplementPricePerPerson()

/**
 * Gets the simple product price through its own factory, so one basket price resolution creates
 * two TicketRepository lookups.
 */
private fun Scope.createTicketBasketPrice(): GetTicketBasketPrice = GetTicketBasketPrice(
    get<TicketRepository>(),
    get<GetSimpleProductPrice>()
)

private fun Scope.createPassengerInitialsValidator(): ValidatePassengerInitials = ValidatePassengerInitials()

private fun Scope.createPassengerLastNameValidator(): ValidatePassengerLastName = ValidatePassengerLastName()

/**
 * Composes the two field validators, each resolved through its own factory, so a change to either
 * binding changes what this validator uses.
 */
private fun Scope.createPassengerValidator(): ValidatePassenger = ValidatePassenger(
    get<ValidatePassengerInitials>(),
    get<ValidatePassengerLastName>()
)

private fun Scope.createExecutePaymentRequest(): ExecutePaymentRequest = ExecutePaymentRequest(
    get<TicketRepository>()
)

private fun Scope.createMaxPurchasableTicketsDeterminer(): DetermineMaxNumberOfPurchasableTickets = DetermineMaxNumberOfPurchasableTickets()

private fun Scope.createBanks(): GetBanks = GetBanks(
    get<TicketRepository>()
)

private fun Scope.createTicketBasket(): GetTicketBasket = GetTicketBasket(
    get<TicketBasketRepository>()
)

private fun Scope.createStorePropositionLocal(): StorePropositionLocal = StorePropositionLocal(
    get<TicketRepository>()
)

private fun Scope.createStoreTicketBasket(): StoreTicketBasket = StoreTicketBasket(
    get<TicketBasketRepository>()
)

private fun Scope.createStoreTicketBasketPrefillData(): StoreTicketBasketPrefillData = StoreTicketBasketPrefillData(
    get<TicketBasketRepository>()
)

/**
 * Depends on the GetProposition use case rather than on TicketRepository directly, so supplement
 * lookup reuses the proposition path.
 */
private fun Scope.createSupplementByTrip(): GetSupplementByTrip = GetSupplementByTrip(
    get<GetProposition>()
)

private fun Scope.createPropositionLocal(): GetPropositionLocal = GetPropositionLocal(
    get<TicketRepository>()
)

private fun Scope.createCatalogue(): GetCatalogue = GetCatalogue(
    get<TicketRepository>()
)

private fun Scope.createProposition(): GetProposition = GetProposition(
    get<TicketRepository>()
)

private fun Scope.createTicketShopStatus(): GetTicketShopStatus = GetTicketShopStatus(
    get<TicketRepository>()
)

/**
 * Like most builders here, it needs only TicketRepository from the scope.
 */
private fun Scope.createGenerateGoogleWalletUrl(): GenerateGoogleWalletUrl = GenerateGoogleWalletUrl(
    get<TicketRepository>()
)
