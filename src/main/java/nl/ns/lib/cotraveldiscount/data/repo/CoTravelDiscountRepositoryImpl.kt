/*
 * Serves co-travel discount data by combining remote calls with a local store and a persistent
 * local store, and most methods turn failures into a Result instead of throwing. Codes from the
 * two generate methods are cached in the local source under their discount code, and
 * getCoTravelCode later reads them back from there. Activation, refresh and deactivation keep the
 * persistent set of active cards in step with the server. That set is exposed as a shared
 * StateFlow that re-checks each stored card with the server when collection starts. Every catch
 * block in a suspend method rethrows CancellationException.
 */
package nl.ns.lib.cotraveldiscount.data.repo

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.cotraveldiscount.data.api.mapper.map
import nl.ns.lib.cotraveldiscount.data.api.mapper.toCoTravelCode
import nl.ns.lib.cotraveldiscount.data.api.mapper.toDetails
import nl.ns.lib.cotraveldiscount.data.source.CoTravelDiscountBusinessRemoteDataSource
import nl.ns.lib.cotraveldiscount.data.source.CoTravelDiscountLocalDataSource
import nl.ns.lib.cotraveldiscount.data.source.CoTravelDiscountPersistentLocalDataSource
import nl.ns.lib.cotraveldiscount.data.source.CoTravelDiscountRemoteDataSource
import nl.ns.lib.cotraveldiscount.domain.CoTravelDiscountRepository
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCode
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeDetails
import nl.ns.lib.cotraveldiscount.domain.model.EligibleCoTravelCodeCard
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import retrofit2.HttpException
import timber.log.Timber

/**
 * The scope is used only to share the active-cards flow, so that flow's upstream lives at most as
 * long as the scope.
 */
internal class CoTravelDiscountRepositoryImpl(
    private val localSource: CoTravelDiscountLocalDataSource,
    private val persistentLocalSource: CoTravelDiscountPersistentLocalDataSource,
    private val remoteSource: CoTravelDiscountRemoteDataSource,
    private val businessRemoteDataSource: CoTravelDiscountBusinessRemoteDataSource,
    scope: CoroutineScope
) : CoTravelDiscountRepository {

    /**
     * Synchronous snapshot read straight from the persistent source, with no server call; the flow
     * below uses it to choose which cards to refresh.
     */
    override fun getCurrentlyActiveCoTravelDiscountCards(): List<String> =
        persistentLocalSource.getActiveCoTravelDiscountCards()

    /**
     * onStart runs each time stateIn starts the upstream: on the first subscriber, and again after
     * all subscribers have been gone longer than the refresh delay. Each refresh is awaited in
     * turn before observation begins, so with three stored cards three server checks run one after
     * another first. Until the upstream emits, collectors see the initial emptyList.
     */
    private val activeCoTravelDiscountCards: Flow<List<String>> =
        persistentLocalSource.observeActiveCoTravelDiscountCards().onStart {
            // Refresh all initially active discounts
            getCurrentlyActiveCoTravelDiscountCards().forEach { ovChipCardNumber ->
                refreshCoTravelDiscountState(ovChipCardNumber)
            }
        }.stateIn(scope, SharingStarted.WhileSubscribed(ACTIVE_CO_TRAVEL_DISCOUNT_CARDS_REFRESH_DELAY.inWholeMilliseconds), emptyList())

    /**
     * Every caller gets the same shared StateFlow instance, so the onStart refresh is not repeated
     * for each caller.
     */
    override fun getActiveCoTravelDiscountCards(): Flow<List<String>> = activeCoTravelDiscountCards

    /**
     * map() converts the response to domain cards; the catch blocks below follow the same scheme
     * as the other remote methods in this class.
     */
    override suspend fun fetchEligibleCoTravelCodeCards(): Result<List<EligibleCoTravelCodeCard>> {
        return try {
            val result = remoteSource.fetchEligibleProducts()
            Result.success(result.map())
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: HttpException) {
            // Only client errors (4xx) are logged as errors; server errors and other codes become
            // a failure without logging.
            if (e.code() in 400..499) {
                LogNes.e(e)
            }
            Result.failure(e)
        } catch (e: SerializationException) {
            // Malformed or unexpected response bodies are logged as errors, whether
            // kotlinx.serialization or Gson reports them.
            LogNes.e(e)
            Result.failure(e)
        } catch (e: JsonParseException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates; this catch must stay above the catch
            // of Exception, which would otherwise swallow it.
            throw e
        } catch (e: Exception) {
            // Anything else is logged at warning level and returned as a failure.
            LogNes.w(e)
            Result.failure(e)
        }
    }

    override suspend fun generateCoTravelCode(ovChipCardNumber: String, checkStudentProduct: Boolean): Result<CoTravelCode> {
        return try {
            val coTravelDiscountResponseV2 = remoteSource.fetchCoTravelCode(ovChipCardNumber, checkStudentProduct)
            // The response is converted before anything is stored, so a conversion failure caches
            // nothing.
            val coTravelCode = coTravelDiscountResponseV2.toCoTravelCode()

            // Caches the full code under its discount code so getCoTravelCode can return it later
            // without a network call.
            localSource.storeCoTravelDiscountData(
                key = coTravelCode.discountCode,
                message = coTravelCode
            )

            Result.success(coTravelCode)
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: HttpException) {
            if (e.code() in 400..499) {
                LogNes.e(e)
            }
            Result.failure(e)
        } catch (e: SerializationException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: JsonParseException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogNes.w(e)
            Result.failure(e)
        }
    }

    override suspend fun generateCoTravelCodeAsBusinessUser(ovChipCardNumber: String): Result<String> {
        return try {
            // The raw string is wrapped in OVChipCardNumber for the business endpoint. Caching
            // matches generateCoTravelCode, but only the code string is returned.
            val coTravelDiscountResponse = businessRemoteDataSource.generateCoTravelCode(OVChipCardNumber(ovChipCardNumber))
            val coTravelCode = coTravelDiscountResponse.toCoTravelCode()

            localSource.storeCoTravelDiscountData(
                key = coTravelCode.discountCode,
                message = coTravelCode
            )

            Result.success(coTravelCode.discountCode)
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: HttpException) {
            if (e.code() in 400..499) {
                LogNes.e(e)
            }
            Result.failure(e)
        } catch (e: SerializationException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: JsonParseException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogNes.w(e)
            Result.failure(e)
        }
    }

    override fun getCoTravelCode(discountCode: String): Result<CoTravelCode> {
        return try {
            // A missing entry makes !! throw NullPointerException, which the catch turns into a
            // failure, so an unknown code yields Result.failure rather than null.
            val discountData = localSource.retrieveCoTravelDiscountData(discountCode)!!
            Result.success(discountData)
        } catch (e: Exception) {
            // Logged through Timber, unlike the remote methods, which use LogNes.
            Timber.e(e)
            Result.failure(e)
        }
    }

    override fun getDiscountProviderName(ovChipCardNumber: OVChipCardNumber): Result<String> {
        return try {
            // A card with no stored provider name becomes a failure through the same !! and catch
            // pattern as getCoTravelCode.
            val providerName = persistentLocalSource.retrieveCoTravelDiscountProviderName(ovChipCardNumber)!!
            Result.success(providerName)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }
    }

    override suspend fun checkActivationEligibility(ovChipCardNumber: String): Result<Unit> {
        return try {
            // Success means only that the call returned without throwing; no response is read.
            remoteSource.checkActivationEligibility(ovChipCardNumber)

            Result.success(Unit)
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: HttpException) {
            if (e.code() in 400..499) {
                LogNes.e(e)
            }
            Result.failure(e)
        } catch (e: SerializationException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: JsonParseException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogNes.w(e)
            Result.failure(e)
        }
    }

    /**
     * @param code Contains the activation code needed to activate the co-travel discount.
     */
    override suspend fun activateCoTravelCode(ovChipCardNumber: OVChipCardNumber?, code: String): Result<OVChipCardNumber> {
        return try {
            // The server is called before the null check, so a null card number is sent as null.
            // requireNotNull then throws IllegalArgumentException, the generic catch returns it as
            // a failure, and nothing is stored locally.
            val activationResponse = remoteSource.activateCoTravelCode(ovChipCardNumber?.value, code)
            requireNotNull(ovChipCardNumber)
            // The provider name is stored before the card joins the active set, so by the time the
            // card appears in that set, getDiscountProviderName can already read its name.
            persistentLocalSource.storeCoTravelDiscountProviderName(ovChipCardNumber, activationResponse.discountProviderName)
            persistentLocalSource.storeActiveCoTravelDiscountCard(ovChipCardNumber)

            Result.success(ovChipCardNumber)
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: HttpException) {
            if (e.code() in 400..499) {
                LogNes.e(e)
            }
            Result.failure(e)
        } catch (e: SerializationException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: JsonParseException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogNes.w(e)
            Result.failure(e)
        }
    }

    override suspend fun refreshCoTravelDiscountState(ovChipCardNumber: OVChipCardNumber) {
        try {
            // An active card is added to or kept in the persistent set, and an inactive one is
            // removed. The shared StateFlow emits only when the resulting list differs from its
            // current value.
            with(remoteSource.isCoTravelDiscountActiveOnCard(ovChipCardNumber.value)) {
                if (isActive) {
                    persistentLocalSource.storeActiveCoTravelDiscountCard(ovChipCardNumber)
                } else {
                    persistentLocalSource.removeActiveCoTravelDiscountCard(ovChipCardNumber)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Failures are ignored; the stored state is left unchanged
        }
    }

    override suspend fun validateCoTravelCode(discountCode: String): Result<CoTravelCodeDetails> {
        return try {
            // toDetails maps the response, and nothing is cached, unlike the generate methods.
            val result = remoteSource.validateCoTravelCode(discountCode)

            Result.success(result.toDetails())
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: HttpException) {
            if (e.code() in 400..499) {
                LogNes.e(e)
            }
            Result.failure(e)
        } catch (e: SerializationException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: JsonParseException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogNes.w(e)
            Result.failure(e)
        }
    }

    override suspend fun deactivateCoTravelDiscount(ovChipCardNumber: String): Result<Unit> {
        return try {
            // The local entry is removed only after the server call returns, so a failed
            // deactivation leaves the card in the active set.
            remoteSource.deactivateCoTravelDiscount(ovChipCardNumber)
            persistentLocalSource.removeActiveCoTravelDiscountCard(OVChipCardNumber(ovChipCardNumber))

            Result.success(Unit)
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: HttpException) {
            if (e.code() in 400..499) {
                LogNes.e(e)
            }
            Result.failure(e)
        } catch (e: SerializationException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: JsonParseException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogNes.w(e)
            Result.failure(e)
        }
    }

    /**
     * Clears only the persistent set, with no server call and no change to the local code cache;
     * there is no catch, so errors reach the caller.
     */
    override suspend fun wipeActiveCoTravelDiscountCards() {
        persistentLocalSource.wipeActiveCoTravelDiscountCards()
    }
}
