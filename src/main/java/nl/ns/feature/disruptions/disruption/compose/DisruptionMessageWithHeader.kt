/*
 * Composables that stack a heading above arbitrary content in a top-start aligned column. Both
 * message variants delegate to ColumnWithHeader, pass a NesText of the message as its content, and
 * differ only in the heading style. The heading always gets 8dp bottom padding, then a spacer
 * (zero height by default) sits before the content.
 */
package nl.ns.feature.disruptions.disruption.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun DisruptionMessageWithHeader(
    modifier: Modifier = Modifier,
    header: String,
    message: String,
    messageStyle: TextStyle,
    messageColor: Color
) {
    // Relies on ColumnWithHeader's defaults: textBoldLg for the heading and a zero-height spacer.
    ColumnWithHeader(
        modifier = modifier, header = header
    ) {
        NesText(
            text = message, color = messageColor, style = messageStyle
        )
    }
}

@Composable
fun DisruptionMessageWithLargeHeader(
    modifier: Modifier = Modifier,
    header: String,
    message: String,
    messageStyle: TextStyle,
    messageColor: Color
) {
    // The only difference from DisruptionMessageWithHeader is that the heading style is overridden
    // here.
    ColumnWithHeader(
        modifier = modifier,
        header = header,
        style = NesTypography.headingBold2xl
    ) {
        NesText(
            text = message, color = messageColor, style = messageStyle
        )
    }
}

@Composable
fun ColumnWithHeader(
    modifier: Modifier = Modifier,
    header: String,
    spacerModifier: Modifier = Modifier.height(0.dp),
    style: TextStyle = NesTypography.textBoldLg,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        NesHeading(
            text = header,
            modifier = Modifier.padding(bottom = 8.dp),
            color = NesTokens.colors.contentTextDefault,
            style = style
        )
        Spacer(spacerModifier)
        content()
    }
}
