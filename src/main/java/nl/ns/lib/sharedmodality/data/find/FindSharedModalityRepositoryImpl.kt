/*
 * Turns remote modality lookups into domain results. The QR lookup first wraps the data source
 * call in a NetworkResult, then collapses it into a QRCodeResult. A body with modality details
 * becomes Success, a body with only an error message becomes ServerError, and every other outcome
 * becomes OtherError. Both lookups share the same details mapper.
 */
package nl.ns.lib.sharedmodality.data.find

import com.google.gson.JsonParseException
import kotlinx.serialization.SerializationException
import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.sharedmodality.domain.find.FindSharedModalityRepository
import nl.ns.lib.sharedmodality.domain.find.QRCodeResult
import nl.ns.lib.sharedmodality.domain.find.SharedModalityDetails
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * The mappers default to new instances, so only the data source must be supplied.
 */
internal class FindSharedModalityRepositoryImpl(
    private val findModalityRemoteDataSource: FindModalityRemoteDataSource,
    private val sharedModalityDetailsMapper: SharedModalityDetailsMapper = SharedModalityDetailsMapper(),
    private val sharedModalityDetailsFromQrCodeErrorMapper: SharedModalityDetailsFromQrCodeErrorMapper = SharedModalityDetailsFromQrCodeErrorMapper(),
) : FindSharedModalityRepository {

    override suspend fun getModalityDetailsFromQrCode(lat: Double, lng: Double, qrCodeText: String): QRCodeResult {
        // Wrap the remote call, mapping each failure kind to its NetworkResult; cancellation is passed on
        val result: NetworkResult<SharedModalityDetailsFromQrCodeResponse> = try {
            NetworkResult.Success(findModalityRemoteDataSource.getModalityDetailsFromQrCode(lat, lng, qrCodeText))
        } catch (e: IOException) {
            NetworkResult.Failure.NetworkError(e)
        } catch (e: HttpException) {
            NetworkResult.Failure.HttpError(e)
        } catch (e: SerializationException) {
            NetworkResult.Failure.JsonError(e)
        } catch (e: JsonParseException) {
            NetworkResult.Failure.JsonError(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Failure.GenericError(e)
        }
        return when (result) {
            is NetworkResult.Success -> when {
                // If a body holds both details and an error message, the details win because this
                // branch is checked first.
                result.data.sharedModality != null -> QRCodeResult.Success(sharedModalityDetailsMapper.map(result.data.sharedModality))
                result.data.errorMessage != null -> QRCodeResult.Failure.ServerError(sharedModalityDetailsFromQrCodeErrorMapper.map(result.data.errorMessage))
                else -> QRCodeResult.Failure.OtherError
            }

            is NetworkResult.Failure.JsonError -> {
                // Only JSON failures are logged here; network, HTTP and generic failures go
                // silently to OtherError.
                Timber.w(result.error)
                QRCodeResult.Failure.OtherError
            }

            else -> QRCodeResult.Failure.OtherError
        }
    }

    /**
     * Unlike the QR lookup, this path catches nothing, so failures from the remote call propagate
     * to the caller.
     */
    override suspend fun getModalityDetails(id: String, type: String): SharedModalityDetails =
        sharedModalityDetailsMapper.map(findModalityRemoteDataSource.getModalityDetails(id, type))
}
