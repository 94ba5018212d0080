/*
 * Defines the Koin bindings of the legacy use-tickets feature. It includes the view models, the
 * navigation manager, the repositories, the PDF extractor, the tickets Retrofit service and the
 * import use case. The import use case depends on the extractor and the service registered in the
 * same module, which share the named OkHttp client. Repositories, extractor and service are
 * singletons. The navigation manager and the import use case are created anew each time they are
 * requested.
 */
package nl.ns.feature.usetickets.legacy.di

import android.content.Context
import nl.ns.android.database.MobileTicketsRepository
import nl.ns.android.mobiletickets.repository.SharedPreferencesFailedTicketRepository
import io.reactivex.schedulers.Schedulers
import nl.ns.android.service.backendapis.TicketApiConfig
import nl.ns.feature.usetickets.legacy.data.RxTicketPdfExtractor
import nl.ns.feature.usetickets.legacy.data.TicketApiService
import nl.ns.feature.usetickets.legacy.data.gson.UseTicketGsonConfig
import nl.ns.feature.usetickets.legacy.data.response.TicketResponseMapper
import nl.ns.feature.usetickets.legacy.domain.usecase.ImportTickets
import nl.ns.feature.usetickets.legacy.domain.usecase.ImportTicketsImpl
import nl.ns.feature.usetickets.legacy.faq.TicketNotReceivedViewModel
import nl.ns.feature.usetickets.legacy.navigation.UseTicketsNavigationManagerLegacyImpl
import nl.ns.feature.usetickets.legacy.ticket.TicketDetailsViewModel
import nl.ns.lib.usetickets.legacy.domain.FailedTicketRepository
import nl.ns.component.navigation.manager.UseTicketsNavigationManagerLegacy
import nl.ns.framework.network.apigateway.Api
import nl.ns.framework.network.apigateway.OcpApimSubscriptionKeyInterceptor
import nl.ns.framework.network.apigateway.subscriptionKey
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.usetickets.legacy.domain.TicketsRepository
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Screens of the use-tickets feature. The view model parameters come from the screen's arguments,
 * in the order the screen passes them.
 */
val useTicketsFeatureModule = module {
    // The parameters are destructured by position, so callers must pass them in exactly this
    // order. A null justPurchased is treated as false.
    viewModel { (justPurchased: Boolean?, refundUrl: String, orderId: String?, orderNumber: String?, travellerId: String?) ->
        TicketDetailsViewModel(
            justPurchased = justPurchased ?: false,
            refundUrl = refundUrl,
            orderId = orderId,
            orderNumber = orderNumber,
            travellerId = travellerId,
            failedTicketsRepository = get(),
            ticketsRepository = get(),
            shortenTripUrl = get(),
            getStationByCode = get(),
        )
    }

    // Needs only the analytics tracker.
    viewModel {
        TicketNotReceivedViewModel(
            analyticsTracker = get(),
        )
    }

    // Callers pass the Context (mostly their activity) that starts the screens.
    factory<UseTicketsNavigationManagerLegacy> { (context: Context) ->
        UseTicketsNavigationManagerLegacyImpl(context)
    }

    // Failed tickets are kept in shared preferences and serialized with the Gson instance from
    // Koin.
    single<FailedTicketRepository> {
        SharedPreferencesFailedTicketRepository(
            context = androidContext(),
            gson = get(),
        )
    }

    // One repository per process, built on the application context.
    single<TicketsRepository> {
        MobileTicketsRepository(androidContext())
    }

    // Uses the named "okhttp-client" rather than the default client.
    single {
        RxTicketPdfExtractor(
            httpClient = get<OkHttpClient>(named("okhttp-client")),
            getConfiguredLanguage = get(),
        )
    }

    // The tickets API of the environment, with its subscription key; its dates are read with the
    // ticket adapters.
    single<TicketApiService> {
        // The environment decides both the base URL and the subscription key.
        val environment = get<Environment>()
        // newBuilder copies the shared client, so the subscription key interceptor is added only
        // to this service's calls. Calls are subscribed on the io scheduler.
        Retrofit.Builder()
            .baseUrl(TicketApiConfig.getBaseUrl(environment))
            .client(
                get<OkHttpClient>(named("okhttp-client")).newBuilder()
                    .addInterceptor(OcpApimSubscriptionKeyInterceptor(environment.subscriptionKey(Api.Tickets)))
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create(UseTicketGsonConfig.TICKET_GSON))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(TicketApiService::class.java)
    }

    // The lib interface is named in full because the imported ImportTickets is the feature's own
    // class, which ImportTicketsImpl wraps. The response mapper is created here and not taken from
    // Koin.
    factory<nl.ns.lib.usetickets.legacy.domain.usecase.ImportTickets> {
        ImportTicketsImpl(
            importTickets = ImportTickets(
                ticketApiService = get(),
                rxTicketPdfExtractor = get(),
                context = androidContext(),
                persistTickets = get(),
                getTicketOrder = get(),
                ticketResponseMapper = TicketResponseMapper(),
            )
        )
    }
}
