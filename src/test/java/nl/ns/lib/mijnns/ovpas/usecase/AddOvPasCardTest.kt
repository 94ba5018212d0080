/*
 * Runs AddOvPasCard against the test backend, through the API-portal service and
 * AddOvPasCardRepositoryImpl. An empty number and a wrong code are refused without refreshing the
 * cards. A correct code adds the card and refreshes once without cache. The profile read
 * afterwards must then list exactly one OV-pas, with the coupling id and alias from the add call.
 */
package nl.ns.lib.mijnns.ovpas.usecase

import backend.Backend
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import nl.ns.android.service.backendapis.CustomerApiConfig
import nl.ns.framework.account.ProfileRepositoryImpl
import nl.ns.framework.account.mapper.CustomerInfoResponseMapper
import nl.ns.framework.account.mapper.ProfileResponseMapper
import nl.ns.framework.account.model.feature.ConsumerCard
import nl.ns.framework.account.usecase.RefreshConsumerCards
import nl.ns.framework.authentication.signedInClient
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.mijnns.data.AddOvPasCardRepositoryImpl
import nl.ns.lib.mijnns.data.customerapi.CustomerApiApiPortalConfig
import nl.ns.lib.mijnns.data.customerapi.CustomerConsumerApiApiPortalDataSource
import nl.ns.lib.mijnns.data.customerapi.CustomerConsumerApiApiPortalService
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiApiPortalErrorInterceptor
import nl.ns.lib.mijnns.ovpas.AddOvPasCardResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Adding an OV-pas to a signed-in consumer's account against the backend stand-in, and finding it in the card list. */
class AddOvPasCardTest {

    private val backend = Backend().start()
    private val environment = Environment.Dynamic(backend.url)
    /**
     * Records the forceNoCache argument of each refresh, as in the unit test of the same use case.
     */
    private val refreshes = mutableListOf<Boolean>()

    @After
    fun stop() = backend.stop()

    @Test
    fun `an empty and a wrong OV-pas number are refused, a right one is added and listed with the consumer's cards`() = runBlocking {
        val client = signedInClient(backend.url)
        // The error interceptor is added to a copy of the signed-in client, so error responses
        // reach the data source with it in place.
        val service = CustomerApiApiPortalConfig.createApiPortalService(
            environment, client.newBuilder().addInterceptor(CustomerApiApiPortalErrorInterceptor()).build(),
            CustomerConsumerApiApiPortalService::class.java,
        )
        // The refresh only records its argument and always succeeds.
        val refresh = object : RefreshConsumerCards {
            override suspend fun invoke(forceNoCache: Boolean) = Result.success(Unit).also { refreshes += forceNoCache }
        }
        val addOvPasCard = AddOvPasCard(AddOvPasCardRepositoryImpl(CustomerConsumerApiApiPortalDataSource(service)), refresh)

        // With an empty number and code, the result is BadInput.
        assertEquals(AddOvPasCardResult.Error.BadInput, addOvPasCard("", "", "Work"))
        // The stand-in's verification code of an OV-pas number is its first four characters reversed.
        assertEquals(AddOvPasCardResult.Error.UnknownCardOrCode, addOvPasCard("ACDXYZ9", "ACDX", "Work"))
        // Neither refused attempt refreshed the cards.
        assertEquals(emptyList<Boolean>(), refreshes)
        // The cast throws unless the add succeeded, and the coupling id from the result is
        // compared with the profile below.
        val added = addOvPasCard("ACDXYZ9", "XDCA", "Work") as AddOvPasCardResult.Success
        assertEquals(listOf(true), refreshes)

        // This mock is not relaxed. It answers true only for OVPasConsumer, and looking up any
        // other flag would throw.
        val flags = mockk<FeatureFlagRepository> { every { get(FeatureFlag.SingleValue.OVPasConsumer) } returns true }
        val profiles = ProfileRepositoryImpl(
            CustomerApiConfig.createConsumerProfile(environment, client), CustomerApiConfig.createBusinessProfile(environment, client),
            ProfileResponseMapper(CustomerInfoResponseMapper()), flags, mockk(relaxed = true),
        )
        // The stand-in account is kept for the run: other tests may have added OV-chipkaarten to it.
        val card = profiles.getConsumerCards().getOrThrow().single { it is ConsumerCard.ConsumerOVPas }
        // The card's text is the failure message. The card must be an OV-pas with the returned
        // coupling id and the alias "Work".
        assertTrue("$card", card is ConsumerCard.ConsumerOVPas && card.couplingId == added.couplingId && card.alias == "Work")
    }
}
