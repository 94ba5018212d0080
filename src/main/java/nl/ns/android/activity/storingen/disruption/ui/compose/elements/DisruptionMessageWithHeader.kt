/*
 * Stacks a header text above caller-supplied content in a top- and start-aligned column.
 * ColumnWithHeader provides this shared layout. The two disruption message variants pass a single
 * message text as that content and differ only in the header style.
 */
package nl.ns.android.activity.storingen.disruption.ui.compose.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * The header always takes the theme's default text color; callers can change only its style. Its 8
 * dp bottom padding is the only spacing between header and content.
 */
@Composable
fun ColumnWithHeader(
    modifier: Modifier = Modifier,
    header: String,
    style: TextStyle = NesTypography.textBoldLg,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesText(
            text = header,
            modifier = Modifier.padding(bottom = 8.dp),
            color = NesTheme.colors.textDefault,
            style = style,
        )
        // Drawn after the header, so the content sits below it in the column.
        content()
    }
}

@Composable
fun DisruptionMessageWithHeader(
    modifier: Modifier = Modifier,
    header: String,
    message: String,
    messageStyle: TextStyle,
    messageColor: Color,
) {
    // Keeps the default textBoldLg header style. The message style and color have no defaults and
    // must come from the caller.
    ColumnWithHeader(modifier = modifier, header = header) {
        NesText(
            text = message,
            color = messageColor,
            style = messageStyle,
        )
    }
}

@Composable
fun DisruptionMessageWithLargeHeader(
    modifier: Modifier = Modifier,
    header: String,
    message: String,
    messageStyle: TextStyle,
    messageColor: Color,
) {
    // Same layout as DisruptionMessageWithHeader, but the header uses headingBold2xl.
    ColumnWithHeader(modifier = modifier, header = header, style = NesTypography.headingBold2xl) {
        NesText(
            text = message,
            color = messageColor,
            style = messageStyle,
        )
    }
}
