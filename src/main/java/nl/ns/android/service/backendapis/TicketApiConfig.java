/*
 * Builds the Retrofit TicketApiService for the tickets backend. A base URL is chosen from the
 * environment, and a subscription-key interceptor is added to a derived OkHttp client. A Gson
 * converter using the ticket Gson setup is registered, along with call adapters for both RxJava 2
 * and RxJava 1 return types. createRx is the usual entry point: it passes the environment's
 * Tickets subscription key and the io scheduler to createWithBaseUrl.
 */
package nl.ns.android.service.backendapis;

import androidx.annotation.NonNull;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import nl.ns.android.mobiletickets.domain.gson.TicketGsonConfig;
import nl.ns.framework.network.apigateway.Api;
import nl.ns.framework.network.apigateway.EnvironmentExtensionsKt;
import nl.ns.framework.network.apigateway.OcpApimSubscriptionKeyInterceptor;
import nl.ns.framework.network.environment.Environment;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class TicketApiConfig {
    public static final String PROD_BASE_URL = "https://gateway.api.example/tickets-api/";
    private static final String ACC_URL = "https://gateway-acc.api.example/tickets-api/";
    /**
     * This is the query parameter name that TicketApiService.retrieveOrder uses for the return
     * MAC.
     */
    public static final String RETURNMAC = "RETURNMAC";
    public static final String TICKETS_DIR = "mobileTickets";

    @NonNull
    public static TicketApiService createRx(final Environment environment, final OkHttpClient okHttpClient) {
        final String baseUrl = getBaseUrl(environment);
        return TicketApiConfig.createWithBaseUrl(EnvironmentExtensionsKt.subscriptionKey(environment, Api.Tickets.INSTANCE), baseUrl, okHttpClient, Schedulers.io());
    }

    /**
     * newBuilder yields a client that shares the given client's settings, and the interceptor is
     * added only to that copy, so the caller's client is left as it was. The RxJava 2 adapter
     * subscribes calls on the given scheduler. The RxJava 1 adapter serves the Observable returned
     * by getStatus.
     */
    public static TicketApiService createWithBaseUrl(final String apiSubscriptionValue, final String baseUrl, final OkHttpClient okHttpClient, final Scheduler scheduler) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient.newBuilder().addInterceptor(new OcpApimSubscriptionKeyInterceptor(apiSubscriptionValue)).build())
                .addConverterFactory(GsonConverterFactory.create(TicketGsonConfig.INSTANCE.getTICKET_GSON()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(TicketApiService.class);
    }

    @NonNull
    public static String getBaseUrl(final Environment environment) {
        final String baseUrl;

        // A Dynamic environment builds its URL from its own API base plus the tickets path.
        // Acceptance maps to ACC_URL. Any other value falls back to production, and so does null,
        // because null passes neither check.
        if (environment instanceof Environment.Dynamic) {
            baseUrl = ((Environment.Dynamic) environment).apiBaseUrl("/tickets-api/");
        } else if (environment == Environment.Acceptance.INSTANCE) {
            baseUrl = ACC_URL;
        } else {
            baseUrl = PROD_BASE_URL;
        }
        return baseUrl;
    }
}
