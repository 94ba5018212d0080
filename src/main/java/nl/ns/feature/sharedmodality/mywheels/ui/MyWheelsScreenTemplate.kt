/*
 * Builds a full-screen layout with a scrollable main area, an optional scroll indicator, a buttons
 * area below it, and a close button laid over the top end corner. The main area takes whatever
 * height is left, so the buttons stay visible at the bottom. A caller can pass its own
 * ScrollState; otherwise one is remembered here.
 */
package nl.ns.feature.sharedmodality.mywheels.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.ns.feature.sharedmodality.common.ui.CloseButton
import nl.ns.feature.sharedmodality.common.ui.ScrollIndicator
import nl.ns.nessie.theme.NesTheme

@Composable
internal fun MyWheelsScreenTemplate(
    mainContent: @Composable () -> Unit,
    buttonsContent: @Composable () -> Unit,
    onCloseClicked: () -> Unit,
    state: ScrollState = rememberScrollState(),
) {
    Box(
        modifier =
            Modifier
                .background(NesTheme.colors.bgDefault)
                .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // One margin value sets the horizontal padding, the gaps around the buttons and the
        // argument to ScrollIndicator.
        val marginInDp = 16.dp
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = marginInDp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives this scrolling column only the height left after the indicator,
            // spacers and buttons are measured, so long content scrolls instead of pushing the
            // buttons off screen.
            Column(
                modifier =
                    Modifier
                        .verticalScroll(state)
                        .weight(weight = 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                mainContent()
            }

            // The indicator shows only while content remains below the visible area; it disappears
            // at the end of the scroll or when everything fits.
            if (state.canScrollForward) ScrollIndicator(marginInDp)
            Spacer(modifier = Modifier.height(marginInDp))
            buttonsContent()
            Spacer(modifier = Modifier.height(marginInDp))
        }
        // This Box is declared after the Column, so it is drawn above it and the close button
        // overlays the content rather than taking space.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(4.dp)
                    .background(color = Color.Transparent),
            contentAlignment = Alignment.TopEnd,
        ) {
            CloseButton(onCloseClicked)
        }
    }
}
