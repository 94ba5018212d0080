/*
 * Caches a single saved-trips widget in one file as JSON, doing all file work on the given
 * dispatcher. load turns a missing or unreadable file into the default content, and a file holding
 * the literal "null" into null. save writes the nullable encoding, so a null widget loads back as
 * null. Failures in either direction are logged rather than thrown.
 */
package nl.ns.lib.homepage.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import nl.ns.lib.homepage.domain.model.SavedTripsWidget
import nl.ns.lib.homepage.domain.model.SavedTripsWidgetContent
import nl.ns.lib.homepage.domain.usecase.SavedTripsWidgetLocalDataSource
import timber.log.Timber
import java.io.File

class SavedTripsWidgetLocalDataSourceImpl(
    internal val file: File,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SavedTripsWidgetLocalDataSource {

    override suspend fun load(): SavedTripsWidget? = withContext(dispatcher) {
        if (!file.exists()) {
            return@withContext SavedTripsWidget(SavedTripsWidgetContent.Default)
        }

        try {
            val content = file.readText()
            // Matches what save writes for a null widget, so a cleared cache loads as null instead
            // of the default.
            if (content == "null") {
                null
            } else {
                Json.decodeFromString(SavedTripsWidget.serializer(), content)
            }
        } catch (error: Exception) {
            Timber.e("Failed to load saved trips cache: $error")
            SavedTripsWidget(SavedTripsWidgetContent.Default)
        }
    }

    override suspend fun save(widget: SavedTripsWidget?) {
        // NonCancellable keeps a cancelled caller from interrupting the write.
        withContext(NonCancellable + dispatcher) {
            try {
                val serialized = Json.encodeToString(
                    SavedTripsWidget.serializer().nullable,
                    widget
                )
                file.writeText(serialized)
            } catch (error: Exception) {
                Timber.e("Failed to save saved trips cache: $error")
            }
        }
    }

}
