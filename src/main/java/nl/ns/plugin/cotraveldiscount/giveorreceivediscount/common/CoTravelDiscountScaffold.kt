/*
 * Wraps screen content in the shared main scaffold, under a top app bar that always shows the
 * co-travel entry screen title. The optional close and back handlers decide which bar buttons
 * appear, and a null handler hides its button. The content gets horizontal and bottom safe-drawing
 * insets plus keyboard padding, so the top edge is left to the bar.
 */
package nl.ns.plugin.cotraveldiscount.giveorreceivediscount.common

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R as ContentR
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.icons.R as IconsR
import nl.ns.plugin.cotraveldiscount.R

/**
 * Passing neither handler gives a bar with only the title. The back click does nothing when onBack
 * is null, and its button is hidden in that case anyway.
 */
@Composable
fun CoTravelDiscountScaffold(
    onClose: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    MainScaffold(
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
        modifier = Modifier.imePadding(),
        topBar = {
            NesTextTopAppBar(
                title = stringResource(R.string.co_travel_entry_screen_title),
                modifier = Modifier.testTag(CO_TRAVEL_DISCOUNT_TITLE_TAG),
                actions = {
                    // The close button is only shown when a close handler is given
                    onClose?.let { onClose: () -> Unit ->
                        NesIconButton(
                            icon = IconsR.drawable.ic_nes_32x32_close,
                            onClick = { onClose() },
                            contentDescription = stringResource(id = ContentR.string.global_close_screen),
                            type = NesButtonType.Tertiary,
                        )
                    }
                },
                showBackButton = onBack != null,
                onBackClick = { onBack?.invoke() },
            )
        }
    ) {
        content()
    }
}

/**
 * Tag set on the title bar so that UI tests can find the header.
 */
const val CO_TRAVEL_DISCOUNT_TITLE_TAG = "header_text_co_travel_discount"
