/*
 * Renders the scrollable detail screen for one calamity item in Compose. It shows a title colored
 * by priority, then an update message, a notify-me toggle, an intro, top and bottom action
 * buttons, an HTML body, download and link lists, and a feedback button. User actions leave
 * through a CalamityDetailInteraction passed down to the buttons and lists: button taps are mapped
 * from ButtonType to callbacks, and list rows dispatch on their item subtype. The HTML body is
 * drawn in a platform TextView through AndroidView so its links stay clickable, after
 * styleHtmlBulletPoints recolors its bullet spans. A no-op interaction object feeds the previews.
 */
package nl.ns.feature.disruptions.calamity.compose

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.component.common.legacy.ui.util.extensions.dp as dpToPx
import nl.ns.feature.disruptions.DisruptionsFeedbackButton
import nl.ns.feature.disruptions.calamity.data.CalamityDetailButton
import nl.ns.feature.disruptions.calamity.data.CalamityDetailItem
import nl.ns.feature.disruptions.calamity.data.ClickableCalamityDetailItem
import nl.ns.feature.disruptions.calamity.data.ClickableCalamityDetailItem.CalamityDetailDownload
import nl.ns.feature.disruptions.calamity.data.ClickableCalamityDetailItem.CalamityDetailLink
import nl.ns.feature.disruptions.disruption.compose.NotifyMeItem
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
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Sections are laid out top to bottom in a fixed order. Each nullable section (title, update
 * message, intro, body, downloads, links) is skipped when null, while both dividers around the
 * notify-me row and the trailing spacer are always drawn.
 */
@Composable
internal fun CalamityDetailView(
    calamityDetailItem: CalamityDetailItem,
    isNotifyMeChecked: Boolean,
    showFeedbackButton: Boolean,
    interaction: CalamityDetailInteraction,
) {
    val item = calamityDetailItem
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .verticalScroll(rememberScrollState()),
    ) {
        item.title?.let {
            // Only PRIO3 gets the default text color; every other priority value falls to the else
            // branch and shows the title in the critical color.
            val titleColor = when (item.priority) {
                CalamityPriority.PRIO3 -> NesTokens.colors.contentTextDefault
                else -> NesTokens.colors.systemCriticalDefault
            }

            NesText(
                text = it,
                modifier = Modifier.defaultMinSize(minHeight = 25.dp),
                color = titleColor,
                style = NesTypography.textBoldLg,
            )

            Spacer(modifier = Modifier.height(8.dp))
        }

        item.updateMessage?.let {
            NesText(
                text = it.resolve().capitalizeFirstChar(),
                color = NesTokens.colors.contentTextSubtle,
                style = NesTypography.textBase,
            )
        }

        NesDivider(
            modifier = Modifier.padding(top = 16.dp),
            type = NesDividerType.default,
        )

        // The shown state comes from isNotifyMeChecked, and the toggle only forwards the new value
        // to the interaction, so the caller must pass the updated flag back in for the row to
        // change.
        NotifyMeItem(checked = isNotifyMeChecked) {
            interaction.onNotifyMeToggleClicked(it)
        }

        NesDivider(type = NesDividerType.default)

        item.intro?.let {
            NesText(
                text = it,
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                color = NesTokens.colors.contentTextStrong,
                style = NesTypography.textBase,
            )
        }

        // Padding is applied per button, so several top buttons stack with 32dp below one plus 8dp
        // above the next, 40dp between them.
        item.buttonTop.forEach {
            CalamityDetailButton(
                modifier = Modifier.padding(top = 8.dp, bottom = 32.dp),
                button = it,
                interaction = interaction,
            )
        }

        NesDivider(type = NesDividerType.default)

        item.body?.let { body ->
            HtmlText(
                modifier = Modifier.padding(top = 24.dp),
                rawHtml = body,
            )
        }

        item.buttonBottom.forEach {
            CalamityDetailButton(
                modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
                button = it,
                interaction = interaction,
            )
        }

        // The wrapper being non-null is not enough to draw a section: LinkList returns early on an
        // empty list, so neither the title nor any rows appear.
        item.downloads?.let {
            LinkList(
                title = stringResource(R.string.disruptions_calamity_downloads),
                items = it.downloads,
                interaction = interaction,
            )
        }

        item.links?.let {
            LinkList(
                title = stringResource(R.string.disruptions_calamity_links),
                items = it.links,
                interaction = interaction,
            )
        }

        // This spacer stays even when showFeedbackButton is false, because visibility is handled
        // inside DisruptionsFeedbackButton.
        Spacer(modifier = Modifier.height(height = NesTheme.dimens.spacing2))
        DisruptionsFeedbackButton(
            visible = showFeedbackButton,
            onClick = interaction::onFeedbackButtonClicked,
        )
    }
}

/**
 * The accessibility text falls back to the visible label when no accessibilityLabel is set.
 */
@Composable
fun CalamityDetailButton(
    modifier: Modifier = Modifier,
    button: CalamityDetailButton,
    interaction: CalamityDetailInteraction,
) {
    NesButton(
        modifier = modifier.fillMaxWidth(),
        text = button.label,
        type = NesButtonType.primary,
        contentDescription = button.accessibilityLabel ?: button.label,
        onClick = {
            when (button.buttonType) {
                ButtonType.PLANNER -> interaction.onOpenTravelPlanner()
                ButtonType.DISRUPTIONS -> interaction.onOpenDisruptions(DisruptionType.DISRUPTION)
                ButtonType.MAINTENANCE -> interaction.onOpenDisruptions(DisruptionType.MAINTENANCE)
                // An EXTERNAL button without a url does nothing when tapped, the same as a button
                // whose type is null.
                ButtonType.EXTERNAL -> button.url?.let(interaction::onLinkClicked)
                null -> Unit
            }
        },
    )
}

/**
 * Interaction that ignores every event.
 */
val interaction: CalamityDetailInteraction = object : CalamityDetailInteraction {
    override fun onDownloadClicked(link: CalamityDetailDownload) = Unit

    override fun onFeedbackButtonClicked() = Unit

    override fun onLinkClicked(url: String) = Unit

    override fun onNotifyMeToggleClicked(checked: Boolean) = Unit

    override fun onOpenDisruptions(disruptionType: DisruptionType) = Unit

    override fun onOpenTravelPlanner() = Unit
}

@Composable
@PreviewDayNight
fun CalamityDetailViewPreview() {
    NesTheme {
    }
}

@Composable
fun HtmlText(
    rawHtml: String,
    modifier: Modifier = Modifier,
) {
    // The HTML is parsed and the bullets are restyled again on every recomposition. The theme
    // color is turned into an ARGB int because spans and TextView take platform colors, not
    // Compose colors.
    val spanned = styleHtmlBulletPoints(Html.fromHtml(rawHtml), NesTokens.colors.systemInfoDefault.toArgb())

    val context = LocalContext.current
    val textColor = NesTokens.colors.contentTextStrong.toArgb()
    // The factory creates the TextView once, while update runs on the first composition and again
    // whenever spanned, textColor or context change, so every property is reapplied each time.
    AndroidView(
        factory = {
            TextView(it)
        },
        modifier = modifier,
        update = {
            it.text = spanned
            it.textSize = 16f
            it.movementMethod = LinkMovementMethod.getInstance()
            it.setLineSpacing(8f.dpToPx, 1f)
            it.setTextColor(textColor)

            if (!it.isInEditMode) {
                // The custom font is loaded only outside edit mode, so layout tooling that sets
                // isInEditMode renders with the default typeface instead.
                it.typeface = ResourcesCompat.getFont(context, nl.ns.component.common.legacy.ui.R.font.ns_sans)
            }
        },
    )
}

/**
 * Replaces the bullets in [spanned] with bullets drawn in [bulletColor].
 */
internal fun styleHtmlBulletPoints(spanned: Spanned, @ColorInt bulletColor: Int): SpannableStringBuilder {
    // The input is copied into a SpannableStringBuilder, so the caller's Spanned is left untouched
    // and a mutable copy is returned.
    val styledSpannable = SpannableStringBuilder(spanned)
    // The bullet spans are collected into an array before the loop, so replacing spans while
    // iterating does not change the set being walked.
    val bulletSpans = styledSpannable.getSpans(0, styledSpannable.length, BulletSpan::class.java)
    // These values are passed to BulletSpan as the gap width and bullet radius in pixels.
    val dp12 = 12.dpToPx
    val dp3 = 3.dpToPx

    bulletSpans.forEach { bulletSpan ->
        val spanStart = styledSpannable.getSpanStart(bulletSpan)
        val spanEnd = styledSpannable.getSpanEnd(bulletSpan)
        val spanFlags = styledSpannable.getSpanFlags(bulletSpan)

        // The old span is removed before the new one is attached. Otherwise both the original and
        // the recolored bullet would apply to the same paragraph.
        styledSpannable.removeSpan(bulletSpan)

        // The three-argument constructor that takes a bullet radius exists only from API 28. Older
        // devices get the recolored bullet at the platform's default radius.
        val newBulletSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            BulletSpan(dp12, bulletColor, dp3)
        } else {
            BulletSpan(dp12, bulletColor)
        }

        // Reusing the original start, end and flags keeps the new bullet attached to exactly the
        // same paragraph.
        styledSpannable.setSpan(newBulletSpan, spanStart, spanEnd, spanFlags)
    }

    return styledSpannable
}

@Composable
fun LinkList(
    title: String,
    items: List<ClickableCalamityDetailItem>,
    interaction: CalamityDetailInteraction,
) {
    // An empty list renders nothing at all, which is why callers can pass possibly empty lists
    // without checking.
    if (items.isEmpty()) return

    NesText(
        modifier = Modifier.padding(top = 24.dp, bottom = 24.dp),
        text = title,
        color = NesTokens.colors.contentTextDefault,
        style = NesTypography.textBoldLg,
    )

    // Spacers go only between rows: three items get two 8dp gaps, plus the single trailing 8dp
    // spacer added after the loop.
    items.forEachIndexed { index, item ->
        if (index != 0) {
            Spacer(modifier = Modifier.height(8.dp))
        }

        NesTextListItemUnordered(
            modifier = Modifier.clickable {
                // Only downloads and links are handled here; a row of any other subtype is
                // clickable but triggers nothing.
                when (item) {
                    is CalamityDetailDownload -> interaction.onDownloadClicked(item)
                    is CalamityDetailLink -> interaction.onLinkClicked(item.url)
                }
            },
            size = NesTextListItemSize.Base,
            color = NesTokens.colors.brandTertiaryDefault,
            label = item.title,
        )
    }
    Spacer(modifier = Modifier.height(8.dp))
}

@Composable
@PreviewDayNight
fun LinkListPreview() {
    NesTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
        ) {
            // The preview wires in the no-op interaction, so tapping the sample rows has no
            // effect.
            LinkList(
                title = "Downloads",
                items = listOf(
                    CalamityDetailDownload(
                        title = "File1",
                        url = "file1.pdf",
                        mimeType = "application/pdf",
                        lastModified = null,
                        contentLength = 0,
                    ),
                    CalamityDetailDownload(
                        title = "File2",
                        url = "file2.pdf",
                        mimeType = "application/pdf",
                        lastModified = null,
                        contentLength = 0,
                    ),
                ),
                interaction = interaction,
            )
        }
    }
}
