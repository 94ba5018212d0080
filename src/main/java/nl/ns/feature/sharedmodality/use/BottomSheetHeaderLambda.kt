/*
 * Draws an opaque bottom-sheet header titled with the localized shared_modality_active_ride_title
 * string. The 16 dp horizontal inset is set on the header's own modifier, so any change to its
 * side margins has to be made in this call.
 */
package nl.ns.feature.sharedmodality.use

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.sheet.NesBottomSheetHeaderFullyOpaque

@Suppress("FunctionName")
internal object BottomSheetHeaderLambda {
    @Composable
    fun invoke(paddingValues: PaddingValues) {
        NesBottomSheetHeaderFullyOpaque(
            title = stringResource(R.string.shared_modality_active_ride_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            onCloseClicked = { },
        )
    }
}
