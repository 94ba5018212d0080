/*
 * Builds a fixed-height bottom sheet in Compose that stacks a drag handle, a content area and an
 * optional close button inside one ConstraintLayout. The drag handle is pinned to the top, and
 * both the content box and the close button are anchored to its bottom edge, so the button
 * overlaps the top-end corner of the content. The caller's content gets the horizontal space the
 * close button needs, both as a lambda argument and through a CompositionLocal, so headers nested
 * at any depth can keep their text clear of the button.
 */
package nl.ns.feature.welnetia.bottomsheet.fundamentals

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import nl.ns.feature.welnetia.bottomsheet.content.BottomSheetContentState
import nl.ns.framework.nessiex.bottomsheet.DragHandle
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

/**
 * Test tag set on the close button so UI tests can find and click it.
 */
const val NEARBY_ME_BOTTOM_SHEET_CLOSE_BUTTON = "nearby-me-bottom-sheet-close-button"

/**
 * [CompositionLocal] used to determine the end padding of a header.
 */
val localBottomSheetHeaderEndPadding: ProvidableCompositionLocal<Dp> =
    staticCompositionLocalOf { defaultHeaderEndPadding() }

/**
 * Lays out the sheet at exactly the given height; the close button is shown for every content
 * state except AroundMe and calls onCloseClicked when tapped.
 */
@SuppressLint("DesignSystem")
@Composable
fun WelneTiaBottomSheet(
    bottomSheetContentState: BottomSheetContentState,
    height: Dp,
    onCloseClicked: () -> Unit,
    content: @Composable (headerEndPadding: Dp) -> Unit
) {
    // The bottom safe-drawing inset padding keeps the sheet's contents above the system bars at
    // the bottom of the screen.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom))
    ) {
        val (sheetContent, closeButtonRef, dragHandleRef) = createRefs()
        val sheetContentPadding = 16.dp
        // Icon size plus touch margin, 32dp in total.
        val closeButtonSize = 24.dp + 8.dp
        DragHandle(
            modifier = Modifier
                .constrainAs(dragHandleRef) {
                    top.linkTo(parent.top)
                }
        )
        // For a sheet height of 400dp the content box gets 400 - 24 = 376dp.
        Box(
            modifier = Modifier
                .height(height = (height - 8.dp - 4.dp - 12.dp)) // the space above the content is taken off the sheet height
                .constrainAs(sheetContent) {
                    top.linkTo(dragHandleRef.bottom)
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Provides 32 + 16 = 48dp, the same value passed to content below, so headers can read
            // it without having the value passed down to them.
            CompositionLocalProvider(
                localBottomSheetHeaderEndPadding provides (closeButtonSize + sheetContentPadding)
            ) {
                content((closeButtonSize + sheetContentPadding))
            }
        }
        // In the AroundMe state no close button is drawn, but content still receives the 48dp end
        // padding.
        if (bottomSheetContentState != BottomSheetContentState.AroundMe) {
            CloseButton(
                modifier = Modifier
                    .padding(end = sheetContentPadding)
                    .background(NesTokens.colors.contentBackgroundDefault)
                    .testTag(NEARBY_ME_BOTTOM_SHEET_CLOSE_BUTTON)
                    .size(closeButtonSize)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onCloseClicked
                    )
                    .constrainAs(closeButtonRef) {
                        // Anchoring to the drag handle's bottom and end places the button at the
                        // top-end of the content, inset by its 16dp end padding.
                        top.linkTo(dragHandleRef.bottom)
                        end.linkTo(dragHandleRef.end)
                    }
            )
        }
    }
}

@Composable
@PreviewDayNight
fun WelneTiaBottomSheetWithCloseButtonPreview() {
    NesTheme {

    }
}

@Composable
@PreviewDayNight
fun WelneTiaBottomSheetWithoutCloseButtonPreview() {
    NesTheme {

    }
}

@Composable
private fun CloseButton(modifier: Modifier) {
    // The close icon carries an accessibility description from resources and uses the brand
    // tertiary tint.
    NesIcon(
        modifier = modifier,
        resId = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_close,
        contentDescription = stringResource(nl.ns.nessie.components.R.string.nes_bottomsheet_close_accessibility),
        tint = NesTokens.colors.brandTertiaryDefault
    )
}

/**
 * Fallback of 0dp when a header is composed outside a sheet that provides the padding.
 */
private fun defaultHeaderEndPadding() = 0.dp
