/*
 * Turns domain arguments into the plain query values the API service expects and forwards each
 * call. Disabled modality ids are joined into one comma-separated string, filters are reduced to
 * their ids, and corner coordinates are rounded with roundToDmPrecision. The capability list is
 * added only while the feature flag is on, and the flag is read again on every call.
 */
package nl.ns.welnetia.data.datasource

import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.domain_common.model.roundToDmPrecision
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.welnetia.data.api.WelneTiaApiService
import nl.ns.welnetia.data.models.WelneTiaFilterResponse
import nl.ns.welnetia.data.models.WelneTiaLocationResponse
import nl.ns.welnetia.domain.model.WelneTiaFilter

class WelneTiaRemoteDataSourceImpl(
    private val welneTiaApiService: WelneTiaApiService,
    private val featureFlagRepository: FeatureFlagRepository
) : WelneTiaRemoteDataSource {

    /**
     * Built once per instance: the three capability constants joined with commas and no spaces.
     */
    private val appVersionCapabilities = listOf(FEATURE_FLAG_DLF, FEATURE_FLAG_DLS, FEATURE_FLAG_DLA).joinToString(",")

    /**
     * Returns null when the flag is off, so Retrofit drops the parameter from the request.
     */
    private fun appVersionCapabilityOrNull() = if (featureFlagRepository.get(FeatureFlag.SingleValue.MapSendAppVersionCapabilities)) appVersionCapabilities else null

    /**
     * An empty modality list joins to an empty string, not null, so the parameter is still sent,
     * just with no value.
     */
    override suspend fun getWelneTiaFilters(disabledModalities: List<PlannableModality.Id>) =
        welneTiaApiService.getWelneTiaFilters(disabledModalities.joinToString(",") { it.value }, appVersionCapabilityOrNull())

    override suspend fun getWelneTiaLocations(
        southWest: LatLng,
        northEast: LatLng,
        zoomLevel: Int,
        filters: List<WelneTiaFilter>,
        disabledModalities: List<PlannableModality.Id>
    ) = welneTiaApiService.getWelneTiaLocations(
        southWest.latitude.roundToDmPrecision(),
        southWest.longitude.roundToDmPrecision(),
        northEast.latitude.roundToDmPrecision(),
        northEast.longitude.roundToDmPrecision(),
        zoomLevel, filters.map { it.id },
        disabledModalities.joinToString(",") { it.value }, appVersionCapabilityOrNull()
    )

    companion object {
        private const val FEATURE_FLAG_DLF = "DLF-Tier"
        private const val FEATURE_FLAG_DLS = "DLS-Check"
        private const val FEATURE_FLAG_DLA = "DLA-GreenWheels"
    }
}
