package nl.ns.lib.mijnns.data.usecase

import java.util.concurrent.atomic.AtomicBoolean
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.lib.mijnns.usecase.ShareTravelDataDialogRepository

/**
 * Data handler for determining whether the dialog should be shown.
 *
 * Once [preFetchData] has been called and completed, the dialog's visibility state is fixed
 * and will be returned synchronously in subsequent get calls.
 *
 * This class uses an [AtomicBoolean] so the shared state can be safely read while [preFetchData]
 * updates it.
 */
class ShareTravelDataDialogRepositoryImpl(
    private val featureFlagRepository: FeatureFlagRepository,
    private val hasShareTravelDataPermission: HasShareTravelDataPermission,
    private val shareTravelDataPreferenceEvaluator: ShareTravelDataPreferenceEvaluator
) : ShareTravelDataDialogRepository {

    private val dialogShown = AtomicBoolean(false)

    private fun isShareTravelDataEnabled(accountType: AccountType): Boolean =
        featureFlagRepository.get(FeatureFlag.SingleValue.ShareTravelDataConsumer) && accountType == AccountType.CONSUMER

    /**
     * When the flag is off or the account is not a consumer, the stored value is left as it was;
     * shouldShowDialog returns false in that case regardless.
     */
    override suspend fun preFetchData(accountType: AccountType) {
        if (!isShareTravelDataEnabled(accountType)) return

        // An ineligible user resets the value so a result stored by an earlier call cannot show
        // the dialog.
        if (!shareTravelDataPreferenceEvaluator.isEligible()) {
            dialogShown.set(false)
            return
        }

        hasShareTravelDataPermission()
            .also {
                // Shows only on a confirmed refusal: a failed permission fetch counts as "don't
                // show" rather than prompting on unknown state.
                dialogShown.set(it.isSuccess && it.getOrNull() == false)
            }
    }

    /**
     * Never suspends; returns false until preFetchData has completed with a confirmed refusal.
     */
    override fun shouldShowDialog(accountType: AccountType): Boolean {
        if (!isShareTravelDataEnabled(accountType)) return false
        return dialogShown.get()
    }
}
