/*
 * Wires the ticket-import screen into Koin dependency injection. Each request for the view model
 * builds a fresh graph around the calling activity: a router, an intent-based order provider, and
 * separate ImportTickets and DownloadTickets use cases that both use the legacy ticket API
 * service. The singles registered below supply those use cases with shared persistence, order
 * lookup and failed-ticket handling, so all view models share one instance of each. The PDF
 * extractor is a factory, so every consumer gets its own instance.
 */
package nl.ns.android.ui.tickets.importing

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.status.RxTicketPdfExtractor
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.response.payment.TicketResponseMapper
import nl.ns.android.configuration.Configuration
import nl.ns.android.domein.tickets.importeren.DownloadTickets
import nl.ns.android.domein.tickets.importeren.GetFailedTicket
import nl.ns.android.domein.tickets.importeren.GetTicketByOrderInformation
import nl.ns.android.domein.tickets.importeren.GetTicketOrder
import nl.ns.android.domein.tickets.importeren.ImportTickets
import nl.ns.android.domein.tickets.importeren.PersistTickets
import nl.ns.android.domein.tickets.importeren.RemoveFailedTicket
import nl.ns.android.domein.tickets.importeren.SaveFailedTicket
import nl.ns.android.domein.tickets.importeren.UpdateTicketWidgetsAndCards
import nl.ns.android.mobiletickets.repository.FailedTicketRepository
import nl.ns.android.mobiletickets.repository.MobileTicketsRepository
import nl.ns.android.widget.mijnticket.service.MijnTicketWidgetUpdater
import nl.ns.feature.tickets.analytics.TicketAnalytics
import nl.ns.framework.application.LiveActivitiesCounter
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.inappreview.domain.usecase.FlagInAppReviewScenario
import nl.ns.lib.ticket.domain.TicketBasketRepository
import nl.ns.lib.buytickets.legacy.domain.usecase.UpdateTicketBasket
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

val importTicketsModule = module {
    // The two lambda parameters must be passed at resolution time in this order, activity first
    // and then the flag. The flag goes to both the router and the view model so that they agree on
    // how the screen was launched.
    factory {
            (activity: ImportTicketsActivity, isLaunchedInternally: Boolean) ->
        ImportTicketsViewModel(
            router = ImportTicketsRouter(
                activity = activity,
                liveActivitiesCounter = get<LiveActivitiesCounter>(),
                isLaunchedInternally = isLaunchedInternally,
                flagInAppReviewScenario = get<FlagInAppReviewScenario>()
            ),
            orderProvider = IntentOrderProvider(
                activity = activity,
                basketRepository = get<TicketBasketRepository>()
            ),
            importTickets = ImportTickets(
                ticketApiService = Configuration.ticketApiServiceLegacy,
                rxTicketPdfExtractor = get<RxTicketPdfExtractor>(),
                context = activity,
                persistTickets = get<PersistTickets>(),
                getTicketOrder = get<GetTicketOrder>(),
                ticketResponseMapper = TicketResponseMapper(),
            ),
            downloadTickets = DownloadTickets(
                ticketApiService = Configuration.ticketApiServiceLegacy,
                rxTicketPdfExtractor = get<RxTicketPdfExtractor>(),
                activity = activity,
                persistTickets = get<PersistTickets>(),
                getTicketOrder = get<GetTicketOrder>(),
                ticketResponseMapper = TicketResponseMapper(),
            ),
            ticketAnalytics = get<TicketAnalytics>(),
            updateTicketWidgetsAndCards = UpdateTicketWidgetsAndCards(get<MijnTicketWidgetUpdater>()),
            saveFailedTicket = get<SaveFailedTicket>(),
            getFailedTicket = get<GetFailedTicket>(),
            getTicketByOrderInformation = get<GetTicketByOrderInformation>(),
            removeFailedTicket = get<RemoveFailedTicket>(),
            isLaunchedInternally = isLaunchedInternally,
            updateTicketBasket = get<UpdateTicketBasket>(),
        )
    }
    // Being a single, this one PersistTickets instance is handed to both ImportTickets and
    // DownloadTickets in the factory above.
    single {
        PersistTickets(get<MobileTicketsRepository>())
    }

    single {
        GetTicketOrder()
    }

    // Reuses the GetTicketOrder single, so ticket lookup by order and the import use cases read
    // order information through the same object.
    single {
        GetTicketByOrderInformation(
            repository = get<MobileTicketsRepository>(),
            getTicketOrder = get<GetTicketOrder>(),
        )
    }

    // The three failed-ticket use cases each wrap the one FailedTicketRepository resolved from the
    // graph, so saving, reading and removing all act on the same store.
    single {
        GetFailedTicket(get<FailedTicketRepository>())
    }

    single {
        SaveFailedTicket(get<FailedTicketRepository>())
    }

    single {
        RemoveFailedTicket(get<FailedTicketRepository>())
    }
    // Registered as a factory, so ImportTickets and DownloadTickets each receive a separate
    // extractor. Koin fails to resolve it unless an OkHttpClient is registered under the
    // "okhttp-client" qualifier.
    factory {
        RxTicketPdfExtractor(
            httpClient = get<OkHttpClient>(named("okhttp-client")),
            getConfiguredLanguage = get<GetConfiguredLanguage>(),
        )
    }
}
