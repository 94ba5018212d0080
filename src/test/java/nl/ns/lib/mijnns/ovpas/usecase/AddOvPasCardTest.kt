package nl.ns.lib.mijnns.ovpas.usecase

import backend.Backend
import com.google.gson.JsonParser
import io.mockk.every
import io.mockk.mockk
import java.security.MessageDigest
import java.util.Base64
import kotlinx.coroutines.runBlocking
import nl.ns.android.service.backendapis.CustomerApiConfig
import nl.ns.framework.account.ProfileRepositoryImpl
import nl.ns.framework.account.mapper.CustomerInfoResponseMapper
import nl.ns.framework.account.mapper.ProfileResponseMapper
import nl.ns.framework.account.model.feature.ConsumerCard
import nl.ns.framework.account.usecase.RefreshConsumerCards
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.mijnns.data.AddOvPasCardRepositoryImpl
import nl.ns.lib.mijnns.data.customerapi.CustomerApiApiPortalConfig
import nl.ns.lib.mijnns.data.customerapi.CustomerConsumerApiApiPortalDataSource
import nl.ns.lib.mijnns.data.customerapi.CustomerConsumerApiApiPortalService
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiApiPortalErrorInterceptor
import nl.ns.lib.mijnns.ovpas.AddOvPasCardResult
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Adding an OV-pas to a signed-in consumer's Mijn NS against the backend stand-in, and finding it in the card list. */
class AddOvPasCardTest {

    private val backend = Backend().start()
    private val environment = Environment.Dynamic(backend.url)
    private val refreshes = mutableListOf<Boolean>()

    @After
    fun stop() = backend.stop()

    /** Signs the consumer in at the identity stand-in (PKCE, as the app's web login does) and gives the access token. */
    private fun signIn(): String {
        val browser = OkHttpClient.Builder().followRedirects(false).build()
        val verifier = "verifier-of-the-add-card-test-0123456789abcdefghijklmnop"
        val challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        val authorize = "${backend.url}/oauth2/authorize-consumer".toHttpUrl().newBuilder().addQueryParameter("response_type", "code")
            .addQueryParameter("redirect_uri", REDIRECT).addQueryParameter("code_challenge", challenge)
            .addQueryParameter("code_challenge_method", "S256").addQueryParameter("state", "s").build()
        val code = browser.newCall(Request.Builder().url(authorize).build()).execute().use { it.header("Location")!! }
            .substringAfter("code=").substringBefore('&')
        val form = FormBody.Builder().add("grant_type", "authorization_code").add("code", code).add("redirect_uri", REDIRECT)
            .add("code_verifier", verifier).build()
        return browser.newCall(Request.Builder().url("${backend.url}/oauth2/token-consumer").post(form).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject["access_token"].asString }
    }

    @Test
    fun `an empty and a wrong OV-pas number are refused, a right one is added and listed with the consumer's cards`() = runBlocking {
        val token = signIn()
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        val service = CustomerApiApiPortalConfig.createApiPortalService(
            environment, client.newBuilder().addInterceptor(CustomerApiApiPortalErrorInterceptor()).build(),
            CustomerConsumerApiApiPortalService::class.java,
        )
        val refresh = object : RefreshConsumerCards {
            override suspend fun invoke(forceNoCache: Boolean) = Result.success(Unit).also { refreshes += forceNoCache }
        }
        val addOvPasCard = AddOvPasCard(AddOvPasCardRepositoryImpl(CustomerConsumerApiApiPortalDataSource(service)), refresh)

        assertEquals(AddOvPasCardResult.Error.BadInput, addOvPasCard("", "", "Work"))
        // The stand-in's verification code of an OV-pas number is its first four characters reversed.
        assertEquals(AddOvPasCardResult.Error.UnknownCardOrCode, addOvPasCard("ACDXYZ9", "ACDX", "Work"))
        assertEquals(emptyList<Boolean>(), refreshes)
        val added = addOvPasCard("ACDXYZ9", "XDCA", "Work") as AddOvPasCardResult.Success
        assertEquals(listOf(true), refreshes)

        val flags = mockk<FeatureFlagRepository> { every { get(FeatureFlag.SingleValue.OVPasConsumer) } returns true }
        val profiles = ProfileRepositoryImpl(
            CustomerApiConfig.createConsumerProfile(environment, client), CustomerApiConfig.createBusinessProfile(environment, client),
            ProfileResponseMapper(CustomerInfoResponseMapper()), flags, mockk(relaxed = true),
        )
        // The stand-in account is kept for the run: other tests may have added OV-chipkaarten to it.
        val card = profiles.getConsumerCards().getOrThrow().single { it is ConsumerCard.ConsumerOVPas }
        assertTrue("$card", card is ConsumerCard.ConsumerOVPas && card.couplingId == added.couplingId && card.alias == "Work")
    }

    private companion object {
        const val REDIRECT = "rpx://rail.example/rpx/authenticate"
    }
}
