package nl.ns.feature.feedback.kto

import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import nl.ns.component.permissions.location.HasLocationPermission
import nl.ns.feature.feedback.kto.domain.usecase.GetFeedbackUrlImpl
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.lib.ehijr.domain.KtoPreferences
import nl.ns.lib.userlocation.domain.GetLastUserLocation
import nl.ns.lib.userlocation.domain.UserLocation
import org.junit.Assert.assertEquals
import org.junit.Test

class GetFeedbackUrlTest {

    private var language = Language.EN
    private var permission = true
    private var pushId: String? = "p-1"

    private val getFeedbackUrl = GetFeedbackUrlImpl(
        getConfiguredLanguage = GetConfiguredLanguage { language },
        getLastUserLocation = object : GetLastUserLocation {
            override suspend fun invoke() = UserLocation("gps", 52.09, 5.11, 0.0)
        },
        hasLocationPermission = HasLocationPermission { permission },
        // Signed out: the plain survey address is used.
        checkUserLoggedIn = mockk<CheckUserLoggedIn> { every { isConsumerLoggedInBasedOnFeatures() } returns false },
        retrieveAuthenticatedUrl = mockk(),
        environment = Environment.Dynamic("http://127.0.0.1:8080"),
        getPushId = object : GetPushId {
            override suspend fun invoke() = pushId
        },
        featureFlagRepository = mockk(relaxed = true),
        ktoPreferences = mockk<KtoPreferences> { every { ktoUserId } returns "u-1" },
    )

    @Test
    fun `the survey address carries the user, push token, language, the journey's trains and the location`() = runBlocking {
        assertEquals(
            "http://127.0.0.1:8080/hoeisjereis/?id=u-1&pushToken=p-1&language=en&trigger=trip&callbackToken=cb" +
                "&stations=8400530%2C8400058&trainnumbers=3547%2C3549&timestamps=t1%2Ct2&lat=52.09&lng=5.11",
            getFeedbackUrl("cb", "trip", listOf("3547", "3549"), listOf("t1", "t2"), listOf("8400530", "8400058")),
        )
    }

    @Test
    fun `without location permission, push id or a complete journey those parts are left out`() = runBlocking {
        language = Language.NL
        permission = false
        pushId = null

        assertEquals(
            "http://127.0.0.1:8080/hoeisjereis/?id=u-1&language=nl",
            getFeedbackUrl(null, null, listOf("3547"), null, listOf("8400530")),
        )
    }
}
