/*
 * Runs GetActiveInAppAlert and MarkInAppAlertAsClosed over the real repository, mapper and
 * preferences store, with only the API stubbed. The API stub returns the response field, or throws
 * IOException when that field is null. Closed alert ids are kept in SharedPreferences provided by
 * Robolectric. Calls within a test must run in order, because closing an id changes what later
 * fetches return.
 */
package nl.ns.lib.inappalerting

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.lib.inappalerting.data.InAppAlertingApiService
import nl.ns.lib.inappalerting.data.InAppAlertingMapper
import nl.ns.lib.inappalerting.data.InAppAlertingPreferencesDataSource
import nl.ns.lib.inappalerting.data.InAppAlertingRemoteDataSource
import nl.ns.lib.inappalerting.data.InAppAlertingRepositoryImpl
import nl.ns.lib.inappalerting.data.model.CallToAction
import nl.ns.lib.inappalerting.data.model.InAppAlertResponse
import nl.ns.lib.inappalerting.data.model.InAppAlertUrgency
import nl.ns.lib.inappalerting.domain.model.InAppAlert
import nl.ns.lib.inappalerting.domain.model.TextUrlPair
import nl.ns.lib.inappalerting.domain.usecase.GetActiveInAppAlert
import nl.ns.lib.inappalerting.domain.usecase.MarkInAppAlertAsClosed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetActiveInAppAlertTest {

    /**
     * The alert the API answers with; null makes the fetch fail.
     */
    private var response: InAppAlertResponse? = null

    private val api = object : InAppAlertingApiService {
        override suspend fun getAlert(language: String) = response ?: throw java.io.IOException("offline")
    }
    /**
     * Robolectric gives each test fresh SharedPreferences, so no alert starts out closed.
     */
    private val preferences = InAppAlertingPreferencesDataSource(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("alerts-test", Context.MODE_PRIVATE),
    )
    /**
     * Dispatchers.Unconfined runs the repository's work in the calling coroutine, so each call has
     * finished before the next assertion runs.
     */
    private val repository = InAppAlertingRepositoryImpl(
        InAppAlertingRemoteDataSource(api, InAppAlertingMapper()), preferences, Dispatchers.Unconfined,
    )
    private val language = object : GetConfiguredLanguage {
        override fun invoke() = Language.NL
    }
    private val getActiveInAppAlert = GetActiveInAppAlert(repository, language)

    /**
     * Every test alert is dismissible and has a call to action, so only id and urgency differ
     * between cases.
     */
    private fun alert(id: String, urgency: InAppAlertUrgency) = InAppAlertResponse(
        id = id, title = "Title $id", text = "Text $id", isDismissible = true, urgency = urgency,
        callToAction = CallToAction(url = "https://example.org", buttonText = "More"),
    )

    @Test
    fun `a closed warning is hidden while a closed urgent alert keeps showing`() = runBlocking {
        response = alert("w1", InAppAlertUrgency.WARNING)
        // buttonText becomes the text and url becomes the link of TextUrlPair. The last field is
        // null for these responses.
        assertEquals(
            InAppAlert.NonUrgentAlert.Warning("w1", "Title w1", "Text w1", true, TextUrlPair("More", "https://example.org"), null),
            getActiveInAppAlert(),
        )
        MarkInAppAlertAsClosed(repository)("w1")
        // The API still returns w1, but once it is closed the use case returns null.
        assertNull(getActiveInAppAlert())

        response = alert("u1", InAppAlertUrgency.URGENT)
        // u1 is closed before it has ever been fetched; closing needs only the id.
        MarkInAppAlertAsClosed(repository)("u1")
        // An urgent alert ignores the closed mark and is returned with only its id and title.
        assertEquals(InAppAlert.Urgent("u1", "Title u1"), getActiveInAppAlert())
    }

    @Test
    fun `a failed fetch gives no alert`() = runBlocking {
        response = null
        // The IOException from the stub is not thrown to the caller; the use case returns null
        // instead.
        assertNull(getActiveInAppAlert())
    }
}
