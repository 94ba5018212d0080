/*
 * Lays out a bottom sheet scaffold over background content, sizing both from the container's
 * measured height. Each layout writes the container size into state through onSizeChanged. That
 * recomposes the scaffold with a peek height of height × fraction and a background box of height ×
 * (1 − fraction), so the two split the container between them. A launched effect expands the sheet
 * when initiallyExpanded is true. The sheet shows a drag-handle strip above the caller's sheet
 * content.
 */
package nl.ns.android.activity.storingen.kaart.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import nl.ns.component.common.legacy.ui.R
import nl.ns.nessie.components.sheet.NesBottomSheetScaffold
import nl.ns.nessie.components.sheet.rememberNesBottomSheetScaffoldState

/**
 * Sheet with content which is covered by an expanding sheet.
 *
 * @param modifier the [Modifier] to be applied to the container
 * @param initiallyExpanded whether or not the sheet is initially expanded
 * @param sheetPeakHeightPercentage the fraction of the container height used as the sheet's peek height
 * @param sheetContent the content of the sheet
 * @param content the content behind the sheet
 */
@SuppressLint("DesignSystem")
@Composable
fun SheetWithContent(
    modifier: Modifier,
    initiallyExpanded: Boolean = false,
    sheetPeakHeightPercentage: Float,
    sheetContent: @Composable ColumnScope.() -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // Starts at zero, so peek height and background height are both 0 dp until the first size
    // callback stores the real size and triggers recomposition.
    var boxSize by remember { mutableStateOf(IntSize.Zero) }
    val sheetState = rememberNesBottomSheetScaffoldState()

    // Keyed on initiallyExpanded, so it reruns only when that flag changes; a change to false does
    // not collapse the sheet.
    LaunchedEffect(initiallyExpanded) {
        if (initiallyExpanded) {
            sheetState.bottomSheetState.expand()
        }
    }
    Box(
        modifier = modifier.onSizeChanged { size -> boxSize = size }
    ) {
        // Example: a 1000 px tall box with fraction 0.3 gives a 300 px peek height, converted to
        // dp with the current density.
        NesBottomSheetScaffold(
            sheetShape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp),
            scaffoldState = sheetState,
            sheetPeekHeight = with(LocalDensity.current) {
                (boxSize.height * sheetPeakHeightPercentage).toDp()
            },
            sheetContent = {
                Box(
                    modifier = Modifier
                        .height(30.dp)
                        .fillMaxWidth()
                ) {
                    // The handle sits top-centred with 8 dp top padding inside a fixed 30 dp
                    // strip, which takes up part of the peek height.
                    Image(
                        painter = painterResource(id = R.drawable.bottom_sheet_drag_handle),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .align(Alignment.TopCenter)
                    )
                }
                sheetContent()
            }
        ) {
            // With the same 1000 px box and fraction 0.3, this box is 700 px tall, the part not
            // covered by the collapsed sheet.
            Box(
                modifier = Modifier
                    .height(with(LocalDensity.current) { (boxSize.height * (1 - sheetPeakHeightPercentage)).toDp() })
                    .fillMaxWidth()
            ) {
                content()
            }
        }
    }
}
