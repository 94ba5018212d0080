/*
 * Draws a full-width greeting block in the theme's primary tint: a large bold heading, then an
 * optional subtle subtitle line. The composable holds no state; the text and click handling come
 * from the caller.
 */
package nl.ns.feature.mijnns.mijnns.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * The greeting above the account widgets with the subtitle below it; tapping it reports
 * [onClick], which opens the name change.
 */
@Composable
internal fun Greeting(
    greeting: String,
    subtitle: String?,
    onClick: () -> Unit,
) {
    // background and clickable come before padding, so both the tint and the touch target cover
    // the 16dp inset around the text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(NesTheme.colors.bgTintPrimary)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
    ) {
        NesHeadingFullyOpaque(
            text = greeting,
            color = NesTheme.colors.textDefault,
            style = NesTypography.headingBold3xl,
        )
        // A null subtitle leaves only the heading.
        subtitle?.let {
            NesText(
                text = it,
                style = NesTypography.textBase,
                color = NesTheme.colors.textSubtle,
            )
        }
    }
}
