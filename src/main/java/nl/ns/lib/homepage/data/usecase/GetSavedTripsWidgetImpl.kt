/*
 * Fetches the saved-trips widget from the homepage API, keyed by the device's push id, and keeps
 * the last good result in a local data source. A successful mapped widget is saved and returned.
 * Any failure other than coroutine cancellation falls back to the stored widget. An Error payload
 * from the server is neither saved nor replaced; it is combined with the stored content by
 * mergeErrorContent.
 */
package nl.ns.lib.homepage.data.usecase

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.lib.homepage.data.HomepageApiService
import nl.ns.lib.homepage.data.model.mapper.toDomain
import nl.ns.lib.homepage.domain.model.SavedTripsWidget
import nl.ns.lib.homepage.domain.model.SavedTripsWidgetContent
import nl.ns.lib.homepage.domain.usecase.GetSavedTripsWidget
import nl.ns.lib.homepage.domain.usecase.SavedTripsWidgetLocalDataSource
import retrofit2.HttpException

class GetSavedTripsWidgetImpl(
    private val homepageApiService: HomepageApiService,
    private val getPushId: GetPushId,
    private val savedTripsWidgetLocalDataSource: SavedTripsWidgetLocalDataSource
) : GetSavedTripsWidget {

    /**
     * When the service returns null, null is saved and returned as a success, so the stored widget
     * is not used in that case.
     */
    override suspend fun invoke(): SavedTripsWidget? {
        return try {
            val pushId = getPushId()
            val remoteSavedTripsWidget = homepageApiService.getSavedTripsWidget(pushId)
            val mappedSavedTripsWidget = remoteSavedTripsWidget?.toDomain()
            // Returning here skips both the save and the getOrDefault fallback, so an error
            // response never overwrites the stored widget.
            if (mappedSavedTripsWidget?.content is SavedTripsWidgetContent.Error) {
                return mergeErrorContent(
                    widget = mappedSavedTripsWidget,
                    errorContent = mappedSavedTripsWidget.content as SavedTripsWidgetContent.Error
                )
            }
            savedTripsWidgetLocalDataSource.save(mappedSavedTripsWidget)
            Result.success(mappedSavedTripsWidget)
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: HttpException) {
            // Only 4xx responses are logged; other HTTP codes fall back without logging.
            if (e.code() in 400..499) LogNes.e(e)
            Result.failure(e)
        } catch (e: SerializationException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: JsonParseException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: CancellationException) {
            // Rethrown before the catch-all so coroutine cancellation keeps propagating instead of
            // becoming a fallback.
            throw e
        } catch (e: Exception) {
            LogNes.w(e)
            Result.failure(e)
        }.getOrDefault(savedTripsWidgetLocalDataSource.load()) // locally stored widget is the fallback on failure
    }

    private suspend fun mergeErrorContent(
        widget: SavedTripsWidget,
        errorContent: SavedTripsWidgetContent.Error
    ): SavedTripsWidget? {
        val localWidget = savedTripsWidgetLocalDataSource.load()
        // With no stored Content, whether the stored widget is null or another variant, that
        // stored widget is returned in place of the error. Otherwise the result is
        // Error(serverMessage, storedContent).
        val errorContentWithLocalData = (localWidget?.content as? SavedTripsWidgetContent.Content ?: return localWidget)
            .let { SavedTripsWidgetContent.Error(errorContent.message, it) }
        return widget.copy(content = errorContentWithLocalData)
    }
}
