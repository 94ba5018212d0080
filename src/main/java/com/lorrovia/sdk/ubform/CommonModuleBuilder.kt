/*
 * Fills a module builder with the shared networking and device-info providers, which read the
 * values captured at construction when each provider runs. AppInfoProvider keeps this builder to
 * reach its context and app id, and the request builder resolves the HttpRequestHelper registered
 * alongside it.
 */
package com.lorrovia.sdk.ubform

import android.content.Context
import com.android.volley.RequestQueue
import com.lorrovia.sdk.ubform.di.ModuleBuilder
import com.lorrovia.sdk.ubform.di.Provider
import com.lorrovia.sdk.ubform.net.RequestBuilderInterface
import com.lorrovia.sdk.ubform.net.http.HttpRequestHelper
import com.lorrovia.sdk.ubform.net.http.UbInternalClient
import com.lorrovia.sdk.ubform.net.http.UbRequestAdapter
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpClient

/**
 * Registers the shared networking and app-info providers. The passive, campaign and featurebilla
 * modules resolve LorroviaHttpClient, RequestBuilderInterface and AppInfo from here.
 */
internal class CommonModuleBuilder(val context: Context, val appId: String?, val playStoreInfo: PlayStoreInfo, val httpClient: LorroviaHttpClient?) : (ModuleBuilder) -> Unit {
    override fun invoke(moduleBuilder: ModuleBuilder) {
        moduleBuilder.providers[RequestQueue::class.java] = Provider<RequestQueue> { createRequestQueue(context) }
        moduleBuilder.providers[AppInfo::class.java] = Provider(AppInfoProvider(this))
        moduleBuilder.providers[PlayStoreInfo::class.java] = Provider<PlayStoreInfo> { playStoreInfo }
        moduleBuilder.providers[LorroviaHttpClient::class.java] = Provider<LorroviaHttpClient> {
            // A client given to createCommonModule wins. When it is null, UbInternalClient is
            // built over this module's RequestQueue, which createRequestQueue sets up with TLS
            // handling for old platforms.
            httpClient ?: UbInternalClient(get(RequestQueue::class.java), UbRequestAdapter())
        }
        moduleBuilder.providers[HttpRequestHelper::class.java] = Provider(HttpRequestHelperProvider)
        moduleBuilder.providers[RequestBuilderInterface::class.java] = Provider(RequestBuilderProvider)
    }
}
