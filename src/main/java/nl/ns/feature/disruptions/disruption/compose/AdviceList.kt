/*
 * Renders advice groups under a header, each as a bold bulleted subject followed by a collapsible
 * section holding that group's advice lines. AdviceList wraps the content in ColumnWithHeader.
 * adviceListContent keeps an expand state and a scroll requester for each position and passes the
 * body text to adviceTextContent. Expanding a section updates its state and scrolls it into view.
 */
package nl.ns.feature.disruptions.disruption.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.launch
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.expandable.NesExpandable
import nl.ns.nessie.components.expandable.NesExpandableState
import nl.ns.nessie.components.expandable.NesExpandableType
import nl.ns.nessie.components.list.NesTextListItemSize
import nl.ns.nessie.components.list.NesTextListItemUnordered
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Wraps the advices in ColumnWithHeader with the header text and a spacing_3 height modifier as
 * its spacerModifier.
 */
@Composable
internal fun AdviceList(
    advices: List<Advice>,
    header: String
) {
    ColumnWithHeader(header = header, spacerModifier = Modifier.height(NesTheme.dimens.spacing_3)) {
        advices.adviceListContent()
    }
}

@PreviewDayNight
@Composable
fun AdviceListPreview() {
    NesTheme {}
}

@Composable
private fun List<Advice>.adviceListContent() {
    forEachIndexed { index, advice ->
        val isExpanded = remember {
            mutableStateOf(if (advice.showExpanded) NesExpandableState.Expanded else NesExpandableState.Collapsed)
        }
        // Lets the expandable ask its scrollable parent to scroll it into view once it opens.
        val position = remember { BringIntoViewRequester() }
        val coroutineScope = rememberCoroutineScope()
        // Advices without a subject are not shown
        advice.subject?.let { subject ->
            val subjectText = subject.let {
                val resolvedSubject = it.resolve()
                // The bold span runs from 0 to the resolved length, so the whole subject is bold;
                // for example, a 12-character subject is bold over 0 until 12.
                buildAnnotatedString {
                    append(resolvedSubject)
                    addStyle(
                        SpanStyle(fontWeight = FontWeight.Bold),
                        0,
                        resolvedSubject.length
                    )
                }
            }
            NesTextListItemUnordered(NesTextListItemSize.Base, label = subjectText)
            NesExpandable(
                header = stringResource(id = R.string.disruption_detail_collapsible_title),
                modifier = Modifier
                    .bringIntoViewRequester(position)
                    .padding(
                        start = NesTheme.dimens.spacing_4,
                    ),
                type = NesExpandableType.StandAlone,
                state = isExpanded.value,
                onExpand = {
                    isExpanded.value = NesExpandableState.Expanded
                    coroutineScope.launch {
                        // bringIntoView suspends, so it runs in the scope remembered for this
                        // composition, which is cancelled when the item leaves composition.
                        position.bringIntoView()
                    }
                },
                onCollapse = {
                    isExpanded.value = NesExpandableState.Collapsed
                },
                content = {
                    advice.adviceTextContent()
                }
            )
            // Spacers go between items by index: with 3 advices, spacers follow index 0 and 1 but
            // not 2.
            if (index < size - 1) {
                Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_3))
            }
        }
    }
}

@Composable
private fun Advice.adviceTextContent() {
    // Resolves each advice line and joins them with newlines into one text; an empty list gives
    // empty text.
    NesText(
        text = advices.map { it.resolve() }.joinToString(separator = "\n"),
        style = NesTypography.textBase,
        color = NesTokens.colors.contentTextStrong
    )
}
