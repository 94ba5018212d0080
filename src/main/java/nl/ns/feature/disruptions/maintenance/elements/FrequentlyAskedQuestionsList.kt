/*
 * Renders a FAQ section about maintenance disruptions in Jetpack Compose: a heading, three
 * collapsible question panels, a divider and a link button for more questions.
 * FrequentlyAskedQuestionsList passes the same initial state, feedback flag and interaction to
 * each panel builder. Each builder wraps its body in ExpandableItem, which keeps its own open or
 * closed state, and fills it with QuestionSectionWithLinks blocks whose HTML text forwards URL
 * taps to the interaction. Panels identify themselves by a fixed 1-based position, from 1 to 3, in
 * both the expansion and the feedback callbacks.
 */
package nl.ns.feature.disruptions.maintenance.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.expandable.NesExpandableState
import nl.ns.nessie.components.expandable.NesExpandableType
import nl.ns.nessie.components.list.NesTextListItemSize
import nl.ns.nessie.components.list.NesTextListItemUnordered
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Lays out the whole FAQ section and routes every user action to interaction. The state argument
 * only seeds each panel's first composition; showFeedback decides whether each panel gets a
 * feedback button.
 */
@Composable
fun FrequentlyAskedQuestionsList(
    state: NesExpandableState? = NesExpandableState.Collapsed,
    showFeedback: Boolean,
    interaction: FrequentlyAskedQuestionsInteraction,
) {
    // Both strings are resolved here during composition because stringResource is composable and
    // cannot run inside the onClick lambda; the lambda only captures the resulting values.
    val moreQuestionsLink = stringResource(id = R.string.disruptions_maintenance_faqs_more_questions_link)
    val moreQuestionsTitle = stringResource(id = R.string.disruptions_maintenance_faqs_more_questions_title)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NesText(
            text = stringResource(R.string.disruptions_maintenance_faqs_title),
            color = NesTokens.colors.contentTextDefault,
            textStyle = NesTypography.headingBoldXl
        )

        // All three panels receive the same initial state, so passing Expanded opens all of them
        // at first. After that, each panel tracks its own state independently.
        FirstFrequentlyAskedQuestionExpandable(state, showFeedback, interaction)
        SecondFrequentlyAskedQuestionExpandable(state, showFeedback, interaction)
        ThirdFrequentlyAskedQuestionExpandable(state, showFeedback, interaction)

        NesDivider(NesDividerType.default)

        // A tap only hands the resolved link and title to onMoreFrequentlyAskedQuestionsClicked;
        // acting on the destination is left to the interaction implementation.
        NesLinkButton(
            modifier = Modifier.padding(vertical = NesLayout.spacing2),
            text = stringResource(id = R.string.disruptions_maintenance_faqs_more_questions_title),
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
            onClick = { interaction.onMoreFrequentlyAskedQuestionsClicked(moreQuestionsLink, moreQuestionsTitle) }
        )
    }
}

/**
 * Uses the no-op defaultInteraction, so taps in the preview do nothing. The panels start collapsed
 * unless a different state is passed.
 */
@PreviewDayNight
@Composable
fun FrequentlyAskedQuestionsPreview(
    state: NesExpandableState? = NesExpandableState.Collapsed,
    showFeedback: Boolean = true
) {
    NesTheme {
        FrequentlyAskedQuestionsList(state, showFeedback, defaultInteraction)
    }
}

@Composable
fun FirstFrequentlyAskedQuestionExpandable(
    state: NesExpandableState? = NesExpandableState.Collapsed,
    showFeedback: Boolean,
    interaction: FrequentlyAskedQuestionsInteraction,
) {
    val title = stringResource(R.string.disruptions_maintenance_faqs_first_title)
    // Reports position 1 and the localized title through onFaqExpandableClicked. ExpandableItem
    // calls this only when the panel opens, never when it closes. Only this first panel gets top
    // padding, which separates it from the section heading.
    ExpandableItem(
        title = title,
        state = state,
        onClick = {
            interaction.onFaqExpandableClicked(1,title)
        },
        modifier = Modifier.padding(top = NesLayout.spacing3),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(NesLayout.spacing6),
            horizontalAlignment = Alignment.Start
        ) {
            QuestionSectionWithLinks(
                title = stringResource(R.string.disruptions_maintenance_faqs_first_title_1),
                content = stringResource(R.string.disruptions_maintenance_faqs_first_content_1),
                interaction = interaction
            )

            QuestionSectionWithLinks(
                title = stringResource(R.string.disruptions_maintenance_faqs_first_title_2),
                content = stringResource(R.string.disruptions_maintenance_faqs_first_content_2),
                interaction = interaction
            )

            // The button is left out of composition when showFeedback is false. When it is shown,
            // it reports question number 1, the same number as this panel's expansion position.
            if (showFeedback) {
                NesButton(
                    text = stringResource(id = R.string.disruptions_maintenance_faqs_feedback_button),
                    type = NesButtonType.Secondary,
                    onClick = { interaction.onFeedbackButtonClicked(1) }
                )
            }
        }
    }
}

/**
 * Renders the panel once with the English locale and once with the Dutch locale, so both
 * translations of every string can be checked. The panel starts collapsed because state keeps its
 * default.
 */
@Preview(locale = "en", showBackground = true)
@Preview(locale = "nl", showBackground = true)
@Composable
fun FirstFrequentlyAskedQuestionPreview() {
    NesTheme {
        FirstFrequentlyAskedQuestionExpandable(
            interaction = defaultInteraction,
            showFeedback = true
        )
    }
}

@Composable
fun SecondFrequentlyAskedQuestionExpandable(
    state: NesExpandableState? = NesExpandableState.Collapsed,
    showFeedback: Boolean,
    interaction: FrequentlyAskedQuestionsInteraction,
) {
    val title = stringResource(R.string.disruptions_maintenance_faqs_second_title)
    // No top padding here, unlike the first panel; the divider inside ExpandableItem separates
    // this panel from the one above. Opening the panel reports position 2.
    ExpandableItem(
        title = title,
        state = state,
        onClick = {
            interaction.onFaqExpandableClicked(2,title)
        }
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(NesLayout.spacing6),
            horizontalAlignment = Alignment.Start
        ) {
            // A null title makes QuestionSectionWithLinks skip its heading, so this panel shows
            // only the HTML body and the optional feedback button.
            QuestionSectionWithLinks(
                title = null,
                content = stringResource(R.string.disruptions_maintenance_faqs_second_content),
                interaction = interaction
            )
            if (showFeedback) {
                NesButton(
                    text = stringResource(id = R.string.disruptions_maintenance_faqs_feedback_button),
                    type = NesButtonType.Secondary,
                    onClick = { interaction.onFeedbackButtonClicked(2) }
                )
            }
        }
    }
}

@Preview(locale = "en", showBackground = true)
@Preview(locale = "nl", showBackground = true)
@Composable
fun SecondFrequentlyAskedQuestionPreview() {
    NesTheme {
        SecondFrequentlyAskedQuestionExpandable(
            interaction = defaultInteraction,
            showFeedback = true
        )
    }
}

@Composable
fun ThirdFrequentlyAskedQuestionExpandable(
    state: NesExpandableState? = NesExpandableState.Collapsed,
    showFeedback: Boolean,
    interaction: FrequentlyAskedQuestionsInteraction,
) {
    val title = stringResource(R.string.disruptions_maintenance_faqs_third_title)
    // Opening this panel reports position 3, and its feedback button reports question 3.
    ExpandableItem(
        title = title,
        state = state,
        onClick = {
            interaction.onFaqExpandableClicked(3,title)
        }) {
        Column(
            verticalArrangement = Arrangement.spacedBy(NesLayout.spacing6),
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                NesText(
                    text = stringResource(R.string.disruptions_maintenance_faqs_third_bullet_list_title),
                    color = NesTokens.colors.contentTextStrong,
                    textStyle = NesTypography.textBase
                )
                Spacer(Modifier.height(NesLayout.spacing2))
                // Each resource id is resolved inside forEach, which is allowed because the loop
                // runs during composition. The bullets appear in list order, so adding a bullet
                // only means adding its id here.
                listOf(
                    R.string.disruptions_maintenance_faqs_third_bullet_list_1,
                    R.string.disruptions_maintenance_faqs_third_bullet_list_2,
                    R.string.disruptions_maintenance_faqs_third_bullet_list_3
                )
                .forEach {
                    NesTextListItemUnordered(
                        size = NesTextListItemSize.Base,
                        label = stringResource(id = it )
                    )
                }
            }
            QuestionSectionWithLinks(
                title = stringResource(R.string.disruptions_maintenance_faqs_third_title_1),
                content = stringResource(R.string.disruptions_maintenance_faqs_third_content_1),
                interaction = interaction
            )
            QuestionSectionWithLinks(
                title = stringResource(R.string.disruptions_maintenance_faqs_third_title_2),
                content = stringResource(R.string.disruptions_maintenance_faqs_third_content_2),
                interaction = interaction
            )
            if (showFeedback) {
                NesButton(
                    text = stringResource(id = R.string.disruptions_maintenance_faqs_feedback_button),
                    type = NesButtonType.Secondary,
                    onClick = { interaction.onFeedbackButtonClicked(3) }
                )
            }
        }
    }

}

@Preview(locale = "en", showBackground = true)
@Preview(locale = "nl", showBackground = true)
@Composable
fun ThirdFrequentlyAskedQuestionPreview() {
    NesTheme {
        ThirdFrequentlyAskedQuestionExpandable(
            interaction = defaultInteraction,
            showFeedback = true
        )
    }
}

/**
 * Draws a divider above a header that the user can expand. The panel's open or closed state lives
 * here rather than in the caller, and onClick fires only on expansion.
 */
@Composable
private fun ExpandableItem(
    modifier: Modifier = Modifier,
    title: String,
    state: NesExpandableState? = NesExpandableState.Collapsed,
    onClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit = { },
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NesDivider(NesDividerType.default)

        // Because remember has no key, state is read only on the first composition. Passing a
        // different state argument later does not reset a panel the user has already toggled. A
        // null argument is stored as null and then shown as Collapsed below.
        var expandableState by remember { mutableStateOf(state) }
        // Expanding sets the local state before calling onClick, so the callback fires once per
        // opening. Collapsing only updates the state and reports nothing. For example, open, close
        // and open again gives two onClick calls.
        NesExpandableHeaderStyle(
            header = title,
            type = NesExpandableType.List,
            color = NesTokens.colors.contentTextDefault,
            style = NesTypography.textDemiBase,
            state = expandableState ?: NesExpandableState.Collapsed,
            onExpand = {
                expandableState = NesExpandableState.Expanded
                onClick()
            },
            onCollapse = {
                expandableState = NesExpandableState.Collapsed
            }
        ) {
            content()
        }
    }
}

/**
 * Shows an optional bold heading followed by body text parsed from HTML, with links inside that
 * text routed to interaction.onLinkClicked.
 */
@Composable
fun QuestionSectionWithLinks(
    title: String? = null,
    content: String,
    interaction: FrequentlyAskedQuestionsInteraction,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(NesLayout.spacing4),
        horizontalAlignment = Alignment.Start
    ) {
        // run executes only when title is non-null, with this bound to the title string; with a
        // null title, the column holds only the body text.
        title?.run {
            NesText(
                text = this,
                color = NesTokens.colors.contentTextStrong,
                textStyle = NesTypography.textBoldBase
            )
        }

        // fromHtml turns the anchor tags in content into link annotations styled by the four
        // TextLinkStyles states. Focused and pressed links share one colour, while default and
        // hovered links each use their own, and every state is underlined.
        NesText(
            text = AnnotatedString.fromHtml(
                htmlString = content,
                linkStyles = TextLinkStyles(
                    style = SpanStyle(
                        color = NesTokens.colors.brandTertiaryDefault,
                        textDecoration = TextDecoration.Underline
                    ),
                    focusedStyle = SpanStyle(
                        color = NesTokens.colors.brandSecondaryDefault,
                        textDecoration = TextDecoration.Underline
                    ),
                    hoveredStyle = SpanStyle(
                        color = NesTokens.colors.systemHighlightDefault,
                        textDecoration = TextDecoration.Underline
                    ),
                    pressedStyle = SpanStyle(
                        color = NesTokens.colors.brandSecondaryDefault,
                        textDecoration = TextDecoration.Underline
                    )
                ),
                linkInteractionListener = { urlAnnotation ->
                    if (urlAnnotation is LinkAnnotation.Url) {
                        // Supplying a listener replaces the default opening of the URL, so the
                        // interaction alone decides what a tap does. Link annotations other than
                        // LinkAnnotation.Url are ignored.
                        interaction.onLinkClicked(urlAnnotation.url)
                    }
                }
            ),
            color = NesTokens.colors.contentTextStrong,
            style = NesTypography.textBase
        )
    }
}

/**
 * A do-nothing implementation of every callback, used by the previews here so the composables can
 * render without a real handler.
 */
internal val defaultInteraction = object : FrequentlyAskedQuestionsInteraction {
    override fun onLinkClicked(url: String) {}
    override fun onMoreFrequentlyAskedQuestionsClicked(
        clickDestination: String,
        clickText: String
    ) {}
    override fun onFaqExpandableClicked(position: Int, clickText: String) {}
    override fun onFeedbackButtonClicked(question: Int) {}
}
