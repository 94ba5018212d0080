/*
 * Loads homepage widgets from the API and keeps the saved-trips widget cached locally. The push id
 * is fetched first and sent with the content request. Every failure except cancellation falls back
 * to the cached saved-trips widget alone.
 */
package nl.ns.lib.homepage.data

import java.io.IOException
import java.util.concurrent.CancellationException
import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.lib.homepage.data.model.toDomain
import nl.ns.lib.homepage.domain.model.HomePageWidget
import nl.ns.lib.homepage.domain.model.SavedTripsWidget
import nl.ns.lib.homepage.domain.model.SavedTripsWidgetContent
import nl.ns.lib.homepage.domain.usecase.GetHomepageWidgets
import nl.ns.lib.homepage.domain.usecase.SavedTripsWidgetLocalDataSource
import timber.log.Timber

/**
 * Implementation of [GetHomepageWidgets] that uses the [HomepageApiService] to fetch the homepage content.
 */
class GetHomepageWidgetsImpl(
    private val homepageApiService: HomepageApiService,
    private val getPushId: GetPushId,
    private val savedTripsWidgetLocalDataSource: SavedTripsWidgetLocalDataSource,
) : GetHomepageWidgets {

    override suspend operator fun invoke(): List<HomePageWidget>? = loadWidgets()

    // On failure, falls back to the locally stored saved-trips widget.
    private suspend fun loadWidgets(): List<HomePageWidget>? = try {
        val apiResponse = getPushId().let { pushId -> homepageApiService.getHomepageContent(pushId) }
        val widgets = apiResponse.toDomain()
        val savedTripsWidget = widgets.filterIsInstance<SavedTripsWidget>().firstOrNull()
        // An error payload returns before saving, so the cache keeps the last good saved-trips
        // content for the merge.
        if (savedTripsWidget?.content is SavedTripsWidgetContent.Error) {
            return widgets.applyErrorContent(savedTripsWidget.content as SavedTripsWidgetContent.Error)
        }
        // Runs even when the response has no saved-trips widget, in which case null is passed to
        // the store.
        savedTripsWidgetLocalDataSource.save(savedTripsWidget)
        widgets
    } catch (e: IOException) {
        // IOException is caught first and not logged; failures reaching the general catch below
        // are logged.
        loadSavedTrips()
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation is not swallowed by the general Exception catch.
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        loadSavedTrips()
    }

    private suspend fun List<HomePageWidget>.applyErrorContent(errorContent: SavedTripsWidgetContent.Error): List<HomePageWidget>? {
        val savedTrips = savedTripsWidgetLocalDataSource.load()
        val savedContent = savedTrips?.content as? SavedTripsWidgetContent.Content

        // mapNotNull drops the saved-trips widget when there is neither cached content nor a
        // cached widget.
        val widgets = mapNotNull { widget ->
            if (widget is SavedTripsWidget && savedContent != null) {
                // The cached widget holds Content, so the API error message is shown together with
                // the cached trips.
                widget.copy(content = SavedTripsWidgetContent.Error(errorContent.message, savedContent))
            } else if (widget is SavedTripsWidget) {
                savedTrips
            } else {
                widget
            }
        }

        // An empty result becomes null, matching the fallback when nothing is cached.
        return widgets.ifEmpty { null }
    }

    private suspend fun loadSavedTrips(): List<HomePageWidget>? = savedTripsWidgetLocalDataSource.load()?.let { listOf(it) }
}
