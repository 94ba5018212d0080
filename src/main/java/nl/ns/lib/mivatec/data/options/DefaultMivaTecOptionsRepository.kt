/*
 * Keeps the MivaTec options in a local holder that is seeded from persistent storage at
 * construction. Reads strip the CO2 information whenever the CO2EmissionsInfo feature flag is off.
 * Writes go to storage first and then to the holder, so collectors of getOptions receive the new
 * value filtered by the current flag.
 */
package nl.ns.lib.mivatec.data.options

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import nl.ns.lib.mivatec.domain.options.MivaTecOptions
import nl.ns.lib.mivatec.domain.options.MivaTecOptionsRepository

internal class DefaultMivaTecOptionsRepository(
    private val mivaTecOptionsLocalDataSource: MivaTecOptionsLocalDataSource,
    private val mivaTecOptionsStorage: MivaTecOptionsStorage,
    private val featureFlagRepository: FeatureFlagRepository,
) : MivaTecOptionsRepository {

    init {
        // Seeds the holder from storage before any read, so the first getCurrentOptions call
        // reflects what storage held.
        mivaTecOptionsLocalDataSource.options.value = mivaTecOptionsStorage.getOptions()
    }

    /**
     * Reads the flag once per call, so the result is a snapshot and does not follow later flag
     * changes.
     */
    override fun getCurrentOptions(): MivaTecOptions? {
        val isCo2PropertyActive =
            featureFlagRepository.get(FeatureFlag.SingleValue.CO2EmissionsInfo)
        return mivaTecOptionsLocalDataSource.options.value?.let {
            if (isCo2PropertyActive) it else it.withoutCO2()
        }
    }

    /**
     * combine re-emits whenever either the options or the flag changes, and null options stay null
     * whatever the flag is.
     */
    override fun getOptions(): Flow<MivaTecOptions?> = combine(
        mivaTecOptionsLocalDataSource.options,
        featureFlagRepository.observe(FeatureFlag.SingleValue.CO2EmissionsInfo)
    ) { options, isCo2PropertyActive ->
        if (isCo2PropertyActive) options else options?.withoutCO2()
    }

    override fun storeOptions(options: MivaTecOptions?) {
        mivaTecOptionsStorage.saveOptions(options)
        mivaTecOptionsLocalDataSource.options.value = options
    }
}
