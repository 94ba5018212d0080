/*
 * Shows a bordered error box with a title in the alert text colour above a message slot. The
 * overload taking only a title builds the localized error message, underlines the highlight
 * phrase, tags that same range with an annotation, and passes a ClickableText into the slot
 * overload. Tapping inside the tagged range starts TravelPlannerActivity.
 */
package nl.ns.android.activity.storingen.overview.ui.elements

import android.content.Intent
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import nl.ns.feature.planner.home.TravelPlannerActivity
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun DisruptionsErrorView(
    modifier: Modifier = Modifier,
    title: String,
) {
    val context = LocalContext.current
    val disruptionsErrorMessage = stringResource(R.string.disruptions_error_message)
    val disruptionsErrorMessageHighlight = stringResource(R.string.disruptions_error_message_highlight)
    // indexOf gives the first occurrence, so the highlight text must appear word for word in the
    // message. For example, "Check the planner" with highlight "planner" gives start 10.
    val startTextPlannerUrl = disruptionsErrorMessage.indexOf(disruptionsErrorMessageHighlight)
    // The end offset is exclusive. In the example above it is 10 + 7 = 17.
    val endTextPlannerUrl = startTextPlannerUrl + disruptionsErrorMessageHighlight.length
    val tagDataUrl = "planner"
    val annotatedString =
        buildAnnotatedString {
            append(disruptionsErrorMessage)
            addStyle(
                style =
                    SpanStyle(
                        color = NesTheme.colors.textCtaDefault,
                        textDecoration = TextDecoration.Underline,
                    ),
                start = startTextPlannerUrl,
                end = endTextPlannerUrl,
            )

            // The annotation covers the same range as the style, so the clickable part and the
            // underlined part match.
            addStringAnnotation(
                tag = tagDataUrl,
                annotation = "planner",
                start = startTextPlannerUrl,
                end = endTextPlannerUrl,
            )
        }

    // Trailing lambda fills the message slot of the overload below.
    DisruptionsErrorView(modifier = modifier, title = title) {
        ClickableText(
            text = annotatedString,
            modifier = Modifier.padding(top = 8.dp),
            style = NesTypography.textBase.copy(color = NesTheme.colors.textBody),
            onClick = {
                // Only clicks on the highlighted part open the travel planner
                annotatedString.getStringAnnotations(tagDataUrl, it, it).firstOrNull()?.let {
                    // The Activity is started from the composition's context and no intent extras
                    // are passed.
                    context.startActivity(Intent(context, TravelPlannerActivity::class.java))
                }
            },
        )
    }
}

@PreviewDayNight
@Composable
fun ErrorPreview() {
    NesTheme {
        // Uses the message-building overload, so the preview shows the real localized text.
        DisruptionsErrorView(title = "Error title")
    }
}

/**
 * Layout holder for any content: padding is applied inside the border, so the content sits 16dp
 * from the rounded edge.
 */
@Composable
fun DisruptionsErrorView(
    modifier: Modifier = Modifier,
    title: String,
    message: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier =
            modifier
                .border(1.dp, NesTheme.colors.borderAlpha, RoundedCornerShape(6.dp))
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesText(
            text = title,
            color = NesTheme.colors.textAlert,
            style = NesTypography.textBoldBase,
        )
        // Runs in ColumnScope, so whatever the caller emits stacks under the title.
        message()
    }
}
