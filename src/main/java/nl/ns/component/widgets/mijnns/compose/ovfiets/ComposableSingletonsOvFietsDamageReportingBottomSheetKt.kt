/*
 * Holds two preview lambdas that render OvFietsDamageReportingBottomSheet from fixed State values
 * with an empty trailing callback, so neither preview reacts to interaction.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

import androidx.compose.runtime.Composable
import nl.ns.component.widgets.mijnns.compose.ovfiets.detail.OvFietsTripDetailViewModel

/**
 * Both States keep a null first field and a false last flag; only the middle two flags differ.
 */
internal object `ComposableSingletons$OvFietsDamageReportingBottomSheetKt` {

    // Preview with damage reporting not yet started
    internal val `lambda$535925885`: @Composable () -> Unit = {
        OvFietsDamageReportingBottomSheet(
            state = OvFietsTripDetailViewModel.State(null, false, false, false),
        ) {}
    }

    // Preview with damage reporting in progress
    internal val `lambda$419673717`: @Composable () -> Unit = {
        OvFietsDamageReportingBottomSheet(
            state = OvFietsTripDetailViewModel.State(null, true, true, false),
        ) {}
    }
}
