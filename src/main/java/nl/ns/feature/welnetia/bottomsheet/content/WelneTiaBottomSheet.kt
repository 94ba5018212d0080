/*
 * Lays out a fixed-height bottom sheet with a drag handle at the top and a content slot below it.
 * For every content state except AroundMe, it also draws a close button in the top end corner, on
 * top of the content. The content slot gets the width the close button takes up, both as a lambda
 * argument and through LocalBottomSheetHeaderEndPadding, so headers can keep text clear of the
 * button. A ConstraintLayout ties both the content and the close button to the bottom of the
 * drag-handle row.
 */
package nl.ns.feature.welnetia.bottomsheet.content

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.component.common.legacy.ui.R as LegacyUiR
import nl.ns.nessie.components.R as ComponentsR
import nl.ns.nessie.icons.R as IconsR

/**
 * Defaults to 0dp, so headers rendered outside WelneTiaBottomSheet reserve no space for a close
 * button.
 */
val LocalBottomSheetHeaderEndPadding = staticCompositionLocalOf { 0.dp }

/**
 * The sheet takes exactly the given height, and the content gets whatever remains below the
 * drag-handle row.
 */
@SuppressLint("DesignSystem")
@Composable
fun WelneTiaBottomSheet(
    bottomSheetContentState: BottomSheetContentState,
    height: Dp,
    onCloseClicked: () -> Unit,
    content: @Composable (Dp) -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
    ) {
        // closeRef is only used when the close button is drawn.
        val (contentRef, closeRef, dragRef) = createRefs()

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(dragRef) {
                    // The handle row is pinned to the top of the sheet, and its bottom edge is the
                    // anchor for both the content and the close button.
                    top.linkTo(parent.top)
                },
        ) {
            DragHandle(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 8.dp, bottom = 12.dp),
            )
        }

        // Reserves 48dp: the 32dp close button plus the 16dp gap after it.
        val headerEndPadding = 32.dp + 16.dp

        // Subtracts the 24dp handle row from the sheet height so the content ends at the sheet's
        // bottom. For example, a 200dp sheet leaves 176dp for content.
        Box(
            modifier = Modifier
                .height(
                    (
                            height -
                                    8.dp - /* padding of drag handle top */
                                    4.dp - /* height of the drag handle */
                                    12.dp /* padding of drag handle bottom */
                            ),
                )
                .constrainAs(contentRef) {
                    top.linkTo(dragRef.bottom)
                },
        ) {
            CompositionLocalProvider(
                LocalBottomSheetHeaderEndPadding provides headerEndPadding,
            ) {
                // The same padding is passed directly and through the composition local, so
                // content can read either one.
                content(headerEndPadding)
            }
        }

        // The header padding is still supplied in the AroundMe state, even though no button is
        // drawn.
        if (bottomSheetContentState != BottomSheetContentState.AroundMe) {
            // The remembered interaction source keeps its state across recompositions, and
            // indication = null means a tap shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // Padding comes before size and clickable, so the touch target is just the 32dp icon
            // and the 16dp gap lies outside it.
            CloseButton(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(32.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onCloseClicked() },
                    )
                    .constrainAs(closeRef) {
                        // The button is declared after the content, so it is drawn on top of the
                        // content's corner.
                        top.linkTo(dragRef.bottom)
                        // The handle row fills the full width, so this lines the button up with
                        // the sheet's end edge.
                        end.linkTo(dragRef.end)
                    },
            )
        }
    }
}

@Composable
private fun DragHandle(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(id = LegacyUiR.drawable.bottom_sheet_drag_handle),
        contentDescription = "",
        modifier = modifier,
    )
}

@Composable
private fun CloseButton(modifier: Modifier) {
    // The icon uses the shared close accessibility label and is tinted with the tertiary button
    // text colour.
    NesIcon(
        IconsR.drawable.ic_nes_32x32_close,
        modifier,
        contentDescription = stringResource(id = ComponentsR.string.nes_bottomsheet_close_accessibility),
        tint = NesTheme.colors.buttonTertiaryText,
    )
}

@PreviewDayNight
@Composable
fun WelneTiaBottomSheetWithCloseButtonPreview() {
    NesTheme {
        // Renders a 200dp sheet in the AroundMe state with empty content.
        WelneTiaBottomSheet(
            height = 200.dp,
            onCloseClicked = { },
            bottomSheetContentState = BottomSheetContentState.AroundMe,
            content = { _ -> },
        )
    }
}

@PreviewDayNight
@Composable
fun WelneTiaBottomSheetWithoutCloseButtonPreview() {
    NesTheme {
        // Uses the same 200dp, AroundMe, empty-content setup as the preview above.
        WelneTiaBottomSheet(
            bottomSheetContentState = BottomSheetContentState.AroundMe,
            height = 200.dp,
            onCloseClicked = { },
            content = { _ -> },
        )
    }
}
