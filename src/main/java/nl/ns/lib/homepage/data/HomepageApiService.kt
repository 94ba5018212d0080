package nl.ns.lib.homepage.data

import nl.ns.lib.homepage.data.model.GetHomepageWidgetsResponse
import nl.ns.lib.homepage.data.model.MarketingBannerResponse
import nl.ns.lib.homepage.data.model.PersonalDisruptionsResponse
import nl.ns.lib.homepage.data.model.SavedTripsWidgetResponse

import retrofit2.http.GET
import retrofit2.http.Header

/**
 * Retrofit interface for homepage content; the base URL and JSON converter are set in
 * createHomepageApiService.
 */
interface HomepageApiService {

    /**
     * Returns the homepage widgets.
     */
    @GET("api/v2/widgets")
    suspend fun getHomepageWidgets(): GetHomepageWidgetsResponse

    /**
     * Returns the content for the marketing banner widget.
     *
     * @param pushId Push ID for this installation of the app.
     */
    @GET("api/v1/contents/marketing-banner")
    suspend fun getMarketingBanner(
        @Header("Push-Id") pushId: String?,
    ): MarketingBannerResponse


    /**
     * Returns the contents for the personal disruptions widget.
     *
     * @param pushId Push ID for this installation of the app.
     */
    @GET("api/v1/contents/personal-disruptions-widget")
    suspend fun getPersonalDisruptionsWidget(
        @Header("Push-Id") pushId: String?,
    ): PersonalDisruptionsResponse

    /**
     * Returns the contents for the saved trips widget.
     */
    @GET("api/v1/contents/saved-trips-widget")
    suspend fun getSavedTripsWidget(@Header("Push-Id") pushId: String?) : SavedTripsWidgetResponse
}
