/*
 * Renders the detail screen for a calamity notice as one scrolling column: title, update message,
 * notify-me toggle, intro, top buttons, an HTML body, bottom buttons, lists of downloads and
 * links, and a feedback button. Every click and toggle goes to a CalamityDetailInteraction
 * supplied by the caller, so the composables keep no state of their own apart from scroll
 * position. The HTML body is parsed with Html.fromHtml. styleHtmlBulletPoints then replaces its
 * bullet spans with recoloured ones, and the result is shown in a classic TextView through
 * AndroidView so that embedded links stay tappable.
 */
package nl.ns.android.activity.storingen.calamity.ui.compose

import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import nl.ns.android.activity.storingen.DisruptionsFeedbackButton
import nl.ns.android.activity.storingen.calamity.ui.data.CalamityDetailButton
import nl.ns.android.activity.storingen.calamity.ui.data.CalamityDetailItem
import nl.ns.android.activity.storingen.calamity.ui.data.ClickableCalamityDetailItem
import nl.ns.android.activity.storingen.disruption.ui.compose.elements.NotifyMeItem
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.component.common.legacy.ui.util.extensions.getDp
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.model.calamity.ButtonType
import nl.ns.lib.disruption.domain.model.calamity.CalamityPriority
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesTextListItemSize
import nl.ns.nessie.components.list.NesTextListItemUnordered
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Every callback here is empty, so passing this object as the interaction draws the screen but
 * ignores all clicks and toggles.
 */
val interaction = object : CalamityDetailInteraction {
    override fun onDownloadClicked(link: ClickableCalamityDetailItem.CalamityDetailDownload) {
        // no action
    }

    override fun onFeedbackButtonClicked() {
        // no action
    }

    override fun onLinkClicked(url: String) {
        // no action
    }

    override fun onNotifyMeToggleClicked(checked: Boolean) {
        // no action
    }

    override fun onOpenDisruptions(disruptionType: DisruptionType) {
        // no action
    }

    override fun onOpenTravelPlanner() {
        // no action
    }
}

/**
 * Shows one full-width primary button whose press maps the button type to a single interaction
 * callback. For example, MAINTENANCE opens the disruptions with DisruptionType.MAINTENANCE. The
 * label also serves as the accessibility label when none is given.
 */
@Composable
fun CalamityDetailButton(
    modifier: Modifier = Modifier,
    button: CalamityDetailButton,
    interaction: CalamityDetailInteraction
) {
    NesButton(
        text = button.label,
        modifier = modifier.fillMaxWidth(),
        type = NesButtonType.Primary,
        accessibilityLabel = button.accessibilityLabel ?: button.label
    ) {
        when (button.buttonType) {
            ButtonType.PLANNER -> interaction.onOpenTravelPlanner()
            ButtonType.DISRUPTIONS -> interaction.onOpenDisruptions(DisruptionType.DISRUPTION)
            ButtonType.MAINTENANCE -> interaction.onOpenDisruptions(DisruptionType.MAINTENANCE)
            // An EXTERNAL button whose url is null does nothing when pressed, because the let
            // block is skipped.
            ButtonType.EXTERNAL -> button.url?.let(interaction::onLinkClicked)
            // A button without a type is still drawn but does nothing when pressed.
            null -> {}
        }
    }
}

/**
 * Sections appear in a fixed order. Each nullable field (title, updateMessage, intro, body,
 * downloads, links) drops its whole section when null, and the button lists may be empty.
 * notifyMeChecked and showFeedbackButton come from the caller, so a toggle is only reported
 * through the interaction until the caller passes the new value back.
 */
@Composable
fun CalamityDetailView(
    calamityDetailItem: CalamityDetailItem,
    notifyMeChecked: Boolean,
    showFeedbackButton: Boolean,
    interaction: CalamityDetailInteraction,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        calamityDetailItem.title?.let {
            NesText(
                text = it,
                textStyle = NesTypography.textBoldLg,
                color = when {
                    // Only PRIO3 uses the default text colour; any other priority shows the title
                    // in the alert colour.
                    calamityDetailItem.priority == CalamityPriority.PRIO3 -> NesTheme.colors.textDefault
                    else -> NesTheme.colors.textAlert
                },
                modifier = Modifier.defaultMinSize(minHeight = 25.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        calamityDetailItem.updateMessage?.let {
            NesText(
                text = it.resolve().capitalizeFirstChar(),
                textStyle = NesTypography.textBase,
                color = NesTheme.colors.textSubtle,
            )
        }
        NesDivider(NesDividerType.Default, modifier = Modifier.padding(top = 16.dp))

        // The switch shows notifyMeChecked as passed in; a change reaches onNotifyMeToggleClicked
        // and appears only after recomposition with the new value.
        NotifyMeItem(checked = notifyMeChecked, onCheckedChange = interaction::onNotifyMeToggleClicked)
        NesDivider(NesDividerType.Default)

        calamityDetailItem.intro?.let {
            NesText(
                text = it,
                textStyle = NesTypography.textBase,
                color = NesTheme.colors.textBody,
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp)
            )
        }

        // Each top button gets 8dp above and 32dp below, so several top buttons end up 40dp apart.
        calamityDetailItem.buttonTop.forEach { button ->
            CalamityDetailButton(
                modifier = Modifier.padding(top = 8.dp, bottom = 32.dp),
                button = button,
                interaction = interaction
            )
        }

        NesDivider(NesDividerType.Default)

        calamityDetailItem.body?.let { htmlBody ->
            HtmlText(htmlBody, modifier = Modifier.padding(top = 24.dp))
        }

        calamityDetailItem.buttonBottom.forEach { button ->
            CalamityDetailButton(
                modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
                button = button,
                interaction = interaction
            )
        }

        // LinkList draws nothing for an empty list, so downloads that are present but have no
        // entries leave no heading behind.
        calamityDetailItem.downloads?.let {
            LinkList(
                title = stringResource(R.string.disruptions_calamity_downloads),
                items = it.downloads,
                interaction = interaction
            )
        }

        calamityDetailItem.links?.let {
            LinkList(
                title = stringResource(R.string.disruptions_calamity_links),
                items = it.links,
                interaction = interaction
            )
        }

        Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_2))
        DisruptionsFeedbackButton(showButton = showFeedbackButton, onClick = interaction::onFeedbackButtonClicked)
    }
}

@Composable
@PreviewDayNight
fun CalamityDetailViewPreview() {
    NesTheme {
    }
}

/**
 * Parses the HTML again on every recomposition. LinkMovementMethod makes anchors in the text
 * clickable, and those clicks are handled by the spans themselves rather than by
 * CalamityDetailInteraction.
 */
@Composable
fun HtmlText(rawHtml: String, modifier: Modifier = Modifier) {
    val spanned = Html.fromHtml(rawHtml)
    // Both colours are read here during composition, because the AndroidView update block is not
    // composable and cannot read NesTheme.
    val str = styleHtmlBulletPoints(spanned, NesTheme.colors.textInfo.toArgb())

    val context = LocalContext.current
    val textColor = NesTheme.colors.textBody.toArgb()

    // The factory builds the TextView once, and the update block reapplies the text and styling
    // whenever its captured values change.
    AndroidView(
        factory = { TextView(it) },
        modifier = modifier
    ) { textView ->
        textView.text = str
        // setTextSize with a bare float is in sp, so this gives 16sp.
        textView.textSize = 16f
        textView.movementMethod = LinkMovementMethod.getInstance()
        // Adds 8f.getDp() of extra space per line, and the multiplier of 1 leaves the normal line
        // height unscaled.
        textView.setLineSpacing(8f.getDp(), 1f)
        textView.setTextColor(textColor)
        // isInEditMode is true only inside layout tooling, where the custom font lookup is
        // skipped.
        if (!textView.isInEditMode) {
            textView.typeface = ResourcesCompat.getFont(context, nl.ns.component.common.legacy.ui.R.font.ns_sans)
        }
    }
}

/**
 * Draws nothing when items is empty. Otherwise it shows a heading, the rows and an 8dp trailing
 * gap. A download row passes the whole item to the interaction, while a link row passes only its
 * url.
 */
@Composable
fun LinkList(
    title: String,
    items: List<ClickableCalamityDetailItem>,
    interaction: CalamityDetailInteraction,
) {
    if (items.isNotEmpty()) {
        val mod = Modifier.padding(top = 24.dp, bottom = 24.dp)
        NesText(
            text = title,
            modifier = mod,
            textStyle = NesTypography.textBoldLg,
            color = NesTheme.colors.textHeading
        )
        items.forEachIndexed { index, item ->
            if (index != 0) {
                Spacer(modifier = Modifier.height(8.dp))
            }
            val modif = Modifier.clickable {
                when (item) {
                    is ClickableCalamityDetailItem.CalamityDetailDownload -> interaction.onDownloadClicked(item)
                    is ClickableCalamityDetailItem.CalamityDetailLink -> interaction.onLinkClicked(item.url)
                }
            }
            NesTextListItemUnordered(
                size = NesTextListItemSize.base,
                text = item.title,
                color = NesTheme.colors.textCtaDefault,
                modifier = modif
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
@PreviewDayNight
fun LinkListPreview() {
    NesTheme {
    }
}

/**
 * Copies the text into a mutable builder and swaps every BulletSpan for one with the given colour
 * and a gap of 12.getDp(). Each span keeps its original start, end and flags, so every list item
 * covers the same range as before. Text without bullet spans comes back as an unchanged copy.
 */
fun styleHtmlBulletPoints(spanned: Spanned, bulletColor: Int): SpannableStringBuilder {
    val spannedLength = SpannableStringBuilder(spanned)
    spannedLength.getSpans(0, spannedLength.length, BulletSpan::class.java).forEach { span ->
        val start = spannedLength.getSpanStart(span)
        val end = spannedLength.getSpanEnd(span)
        val flags = spannedLength.getSpanFlags(span)

        // The old span is removed first so that the default bullet is not drawn next to the new
        // one.
        spannedLength.removeSpan(span)
        spannedLength.setSpan(
            if (Build.VERSION.SDK_INT >= 28) {
                BulletSpan(12.getDp(), bulletColor, 3.getDp())
            } else {
                @Suppress("Deprecation")
                BulletSpan(12.getDp(), bulletColor)
            },
            start,
            end,
            flags
        )
    }

    return spannedLength
}
