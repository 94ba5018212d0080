/*
 * Renders the calamity detail screen in a fixed Success state. The state is built from
 * TEST_CALAMITY, and its list items come from running that same calamity through
 * CalamityDetailItemMapper.
 */
package nl.ns.android.activity.storingen.calamity.ui.compose

import androidx.compose.runtime.Composable
import nl.ns.android.activity.storingen.calamity.ui.CalamityDetailViewModel
import nl.ns.android.activity.storingen.calamity.ui.data.CalamityDetailItemMapper
import nl.ns.lib.disruption.domain.model.TEST_CALAMITY

// Sample content that renders the test calamity with the default interaction.
@Suppress("ClassName", "TopLevelPropertyNaming", "MaxLineLength", "ktlint")
internal object CalamityDetailScreenLambda1 {
    /**
     * As an operator invoke, the object can be called like a composable function:
     * CalamityDetailScreenLambda1().
     */
    @Composable
    operator fun invoke() {
        // The state disables the maintenance-plan button and sets the MivaTec loading flag, so the
        // screen shows that combination.
        CalamityDetailScreen(
        state = CalamityDetailViewModel.State.Success(
            disruption = TEST_CALAMITY,
            listItems = CalamityDetailItemMapper().map(TEST_CALAMITY),
            openMaintenancePlanButtonEnabled = false,
            isAlternativeMivaTecLoading = true
        ), interaction = interaction)
    }
}
