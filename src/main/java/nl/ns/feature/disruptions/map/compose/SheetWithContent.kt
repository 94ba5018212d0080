/*
 * Places a bottom sheet over a content area, and the two share the measured height of an outer
 * box. The outer box writes its pixel size into state. That size sets both the sheet's peek height
 * and the height of the content box, so each resize recomposes both. A separate effect opens the
 * sheet when the caller asks for it.
 */
package nl.ns.feature.disruptions.map.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.bottomsheet.DragHandle
import nl.ns.nessie.components.sheet.NesBottomSheetScaffold
import nl.ns.nessie.components.sheet.rememberNesBottomSheetScaffoldState

@SuppressLint("DesignSystem")
@Composable
internal fun SheetWithContent(
    modifier: Modifier,
    expanded: Boolean = false,
    peekFraction: Float,
    sheetContent: @Composable ColumnScope.() -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // Starts at zero, so on first composition the peek height and content height are both 0 dp
    // until onSizeChanged reports a real size.
    var sheetSize by remember { mutableStateOf(IntSize.Zero) }
    val scaffoldState = rememberNesBottomSheetScaffoldState()

    // Keyed on expanded, so it runs again only when the flag changes, and a false value does
    // nothing here.
    LaunchedEffect(expanded) {
        if (expanded) scaffoldState.bottomSheetState.expand()
    }

    // Example: a box 1000 px tall with peekFraction 0.3 gives a 300 px peek, converted to dp at
    // the current density.
    val peekHeight = with(LocalDensity.current) {
        (sheetSize.height * peekFraction).toDp()
    }

    Box(
        modifier
            .onSizeChanged { sheetSize = it },
        contentAlignment = Alignment.TopStart,
    ) {
        NesBottomSheetScaffold(
            sheetContent = {
                DragHandle()
                sheetContent.invoke(this)
            },
            scaffoldState = scaffoldState,
            sheetShape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp),
            sheetPeekHeight = peekHeight,
        ) { paddingValues ->
            Box(
                Modifier
                    .height(
                        with(LocalDensity.current) {
                            (sheetSize.height * (1 - peekFraction)).toDp()
                        },
                    )
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The content sits in a box sized to the rest of the height, 700 px in the example
                // above, so the peek and the content together fill the outer box.
                content.invoke(this)
            }
        }
    }
}
