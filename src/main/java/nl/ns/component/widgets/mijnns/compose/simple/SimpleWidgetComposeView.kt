/*
 * Draws a widget card with a heading, body text and up to two optional buttons, and previews it
 * with content from SimpleWidgetContentMapper. The main composable takes strings that are already
 * resolved, plus callbacks and loading flags, so the caller owns localization and loading state.
 * Each preview maps a WidgetType to content, resolves its texts and renders the view inside
 * NesTheme and WidgetTest with no click handlers.
 */
package nl.ns.component.widgets.mijnns.compose.simple

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.component.widgets.mijnns.compose.WidgetTest
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.widgets.domain.WidgetType
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * A button is shown only when its label is non-null. A null callback still shows the button, but
 * tapping it does nothing. Each loading flag goes straight to its own button.
 */
@Composable
fun SimpleWidgetComposeView(
    title: String,
    text: String,
    primaryButtonText: String?,
    secondaryButtonText: String?,
    onPrimaryClick: (() -> Unit)?,
    onSecondaryClick: (() -> Unit)?,
    primaryLoading: Boolean,
    secondaryLoading: Boolean,
) {
    WidgetCard {
        // The same 16 dp is both the padding around the column and the gap between its children,
        // so changing it changes both.
        val contentSpacing = 16.dp

        Column(
            modifier = Modifier.padding(contentSpacing),
            verticalArrangement = Arrangement.spacedBy(contentSpacing),
        ) {
            NesHeadingFullyOpaque(
                text = title,
                style = NesTypography.headingBold2xl,
            )

            NesText(
                text = text,
                style = NesTypography.textBase,
                color = NesTheme.colors.textBody,
            )

            // The primary action uses the primary button style and comes before the secondary one.
            primaryButtonText?.let { label ->
                NesButton(
                    text = label,
                    type = NesButtonType.primary,
                    isLoading = primaryLoading,
                    onClick = { onPrimaryClick?.invoke() },
                )
            }

            // The secondary action is drawn as a tertiary button, so it is visually weaker than
            // the primary one.
            secondaryButtonText?.let { label ->
                NesButton(
                    text = label,
                    type = NesButtonType.tertiary,
                    isLoading = secondaryLoading,
                    onClick = { onSecondaryClick?.invoke() },
                )
            }
        }
    }
}

@PreviewDayNight
@Preview(locale = "nl")
@Composable
fun SimpleWidgetLinkCardPreview() {
    // Optional labels are resolved only when present, so content without buttons previews with no
    // buttons at all.
    val content = SimpleWidgetContentMapper().map(WidgetType.LINK_CARD_TO_MIJNNS, false)
    NesTheme {
        WidgetTest {
            SimpleWidgetComposeView(
                title = content.title.resolve(),
                text = content.text.resolve(),
                primaryButtonText = content.primaryButtonText?.resolve(),
                secondaryButtonText = content.secondaryButtonText?.resolve(),
                onPrimaryClick = null,
                onSecondaryClick = null,
                primaryLoading = false,
                secondaryLoading = false,
            )
        }
    }
}

@PreviewDayNight
@Composable
fun SimpleWidgetLoginLoadingPreview() {
    // Both loading flags are true, so this preview shows the loading state of any buttons that
    // PROMOTE_LOGIN content defines. Unlike the other two previews, it has no Dutch locale
    // variant.
    val content = SimpleWidgetContentMapper().map(WidgetType.PROMOTE_LOGIN, false)
    NesTheme {
        WidgetTest {
            SimpleWidgetComposeView(
                title = content.title.resolve(),
                text = content.text.resolve(),
                primaryButtonText = content.primaryButtonText?.resolve(),
                secondaryButtonText = content.secondaryButtonText?.resolve(),
                onPrimaryClick = null,
                onSecondaryClick = null,
                primaryLoading = true,
                secondaryLoading = true,
            )
        }
    }
}

@PreviewDayNight
@Preview(locale = "nl")
@Composable
fun SimpleWidgetLoginPreview() {
    // This uses the same content as the loading preview but with both buttons idle, and it adds a
    // Dutch locale rendering.
    val content = SimpleWidgetContentMapper().map(WidgetType.PROMOTE_LOGIN, false)
    NesTheme {
        WidgetTest {
            SimpleWidgetComposeView(
                title = content.title.resolve(),
                text = content.text.resolve(),
                primaryButtonText = content.primaryButtonText?.resolve(),
                secondaryButtonText = content.secondaryButtonText?.resolve(),
                onPrimaryClick = null,
                onSecondaryClick = null,
                primaryLoading = false,
                secondaryLoading = false,
            )
        }
    }
}
