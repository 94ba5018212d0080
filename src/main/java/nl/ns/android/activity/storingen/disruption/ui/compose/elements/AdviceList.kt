/*
 * Renders a headed list of disruption advice as bulleted rows in Compose. Each row is a small
 * filled circle beside a column holding an optional bold subject and the entry's advice lines,
 * shown together as one body text. A day/night preview composes the list with sample data inside
 * the theme.
 */
package nl.ns.android.activity.storingen.disruption.ui.compose.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun AdviceList(
    modifier: Modifier = Modifier,
    advices: List<Advice>,
    header: String,
) {
    ColumnWithHeader(
        modifier = modifier,
        headerText = header,
    ) {
        // The first row gets 8dp of top padding and later rows get 16dp, so the gap under the
        // header is smaller than the gap between entries. An empty list adds no rows.
        advices.forEachIndexed { index, advice ->
            Row(
                modifier = Modifier
                    .padding(top = if (index == 0) 8.dp else 16.dp)
                    .defaultMinSize(minHeight = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The 6dp dot sits 6dp below the row's top, level with the first text line. It
                // stays top-aligned when the text wraps onto several lines.
                Box(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .size(size = 6.dp)
                        .background(color = NesTheme.colors.textDefault, shape = CircleShape)
                        .align(Alignment.Top),
                )
                Column(
                    modifier = Modifier
                        .padding(start = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // When the subject is missing, both the bold line and its 8dp bottom gap are
                    // left out.
                    val adviceSubject = advice.subject?.resolve()
                    if (adviceSubject != null) {
                        NesText(
                            text = adviceSubject,
                            modifier = Modifier
                                .padding(bottom = 8.dp),
                            color = NesTheme.colors.textDefault,
                            textStyle = NesTypography.textBoldBase,
                        )
                    }

                    // Each advice text is resolved and joined with newlines, so the texts "A" and
                    // "B" become "A\nB" on two lines. An empty advices list gives an empty string,
                    // which still keeps the 21dp minimum height.
                    val adviceTexts = advice.advices.map { it.resolve() }.joinToString(separator = "\n")
                    NesText(
                        text = adviceTexts,
                        modifier = Modifier.defaultMinSize(minHeight = 21.dp),
                        color = NesTheme.colors.textBody,
                        textStyle = NesTypography.textBase,
                    )
                }
            }
        }
    }
}

@PreviewDayNight
@Composable
fun AdviceListPreview() {
    // The preview is wrapped in the theme because the dot and text colours are read from it.
    NesTheme {
        AdviceList(
            advices = previewAdviceList,
            header = "Titel"
        )
    }
}
