/*
 * Renders the header strip of a card tile in Compose: a rounded coloured box with a title, a
 * subtitle and an optional heart, plus a bordered variant showing only a plus icon. Data goes from
 * a CardsAdapterItem through config, which picks per-type defaults from CardTypeDefaults and
 * resolves text and colours into a CardHeaderConfig. CardHeader then lays that config out inside
 * BaseCardHeader. Disabled cards get a gray background, white content and a suffix on the title,
 * and the previews send every card type through the same path.
 */
package nl.ns.feature.mijnns.mijnns.cards.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.ns.feature.mijnns.mijnns.cards.CardsAdapterItem
import nl.ns.feature.mijnns.mijnns.cards.toCardType
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.mijnns.CardType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.fundamentals.NesColor
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.framework.localization.content.R as LocalizationR

/**
 * Tags that let UI tests find the title and subtitle text nodes.
 */
internal const val CARD_TITLE_TEST_TAG = "CARD_TITLE_TEST_TAG"
internal const val CARD_SUBTITLE_TEST_TAG = "CARD_SUBTITLE_TEST_TAG"

/**
 * Maps an adapter item onto the config overload, turning isEnabled into isDisabled. The item's
 * type must map to a CardType, because the result of toCardType() is unwrapped with !!.
 */
@Composable
public fun CardHeader(adapterItem: CardsAdapterItem) {
    val context = LocalContext.current
    CardHeader(
        config = config(
            context = context,
            cardType = adapterItem.type.toCardType()!!,
            alias = adapterItem.cardName,
            subTitle = adapterItem.formattedCardNumber,
            isFavorite = adapterItem.isFavorite,
            isDisabled = !adapterItem.isEnabled,
        )
    )
}

/**
 * The Box aligns content to TopStart, so the Row aligns itself to CenterStart and stays vertically
 * centred when the box grows past its 80dp minimum. The text column takes all width the heart
 * leaves, so long titles wrap instead of pushing the icon out.
 */
@Composable
public fun CardHeader(config: CardHeaderConfig) {
    BaseCardHeader(
        backgroundColor = config.backgroundColor,
        content = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .wrapContentHeight()
                    .align(Alignment.CenterStart)
            ) {
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .weight(weight = 1f)
                ) {
                    CardTitle(config = config)
                    CardSubtitle(config = config)
                }
                FavoriteIcon(config = config)
            }
        }
    )
}

/**
 * The clickable modifier becomes the start of BaseCardHeader's chain, so the touch area covers the
 * whole outer box, including the 4dp side padding outside the clip.
 */
@Composable
public fun AddCardHeader(onClick: () -> Unit) {
    BaseCardHeader(
        modifier = Modifier.clickable(onClick = onClick),
        backgroundColor = NesTokens.colors.contentBackgroundDefault,
        hasBorder = true,
        content = {
            NesIcon(
                R.drawable.ic_nes_32x32_plus,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    )
}

/**
 * Automatic hyphenation lets long aliases break inside words, and the 21dp minimum reserves one
 * title line even for short text.
 */
@Composable
internal fun CardTitle(config: CardHeaderConfig) {
    NesText(
        text = config.title,
        color = config.contentColor,
        style = NesTypography.textBoldSm.copy(fontSize = 14.sp, hyphens = Hyphens.Auto),
        modifier = Modifier
            .heightIn(min = 21.dp)
            .testTag(CARD_TITLE_TEST_TAG)
    )
}

/**
 * The text can be an empty string when neither the card type nor the caller supplies a subtitle;
 * see config.
 */
@Composable
internal fun CardSubtitle(config: CardHeaderConfig) {
    NesText(
        text = config.subTitle,
        color = config.contentColor,
        style = NesTypography.textSm.copy(fontSize = 14.sp),
        modifier = Modifier.testTag(CARD_SUBTITLE_TEST_TAG)
    )
}

/**
 * The heart is tinted with the content colour, so it turns white on disabled cards. For
 * non-favourites nothing is emitted and the text column fills the row.
 */
@Composable
internal fun FavoriteIcon(config: CardHeaderConfig) {
    if (config.isFavorite) {
        NesIcon(
            R.drawable.ic_nes_32x32_heart_filled,
            modifier = Modifier.size(size = 48.dp),
            tint = config.contentColor
        )
    }
}

/**
 * Order in the chain matters: the 4dp padding sits outside the clip, so the rounded shape is
 * inset. The border comes before the background, so it is drawn over it, and the final 16dp
 * padding insets content while the background still fills the shape.
 */
@Composable
internal fun BaseCardHeader(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    hasBorder: Boolean = false,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier
            .heightIn(min = 80.dp)
            .padding(horizontal = 4.dp)
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(6.dp))
            .let {
                // let keeps a single chain while adding the border only when asked.
                if (hasBorder) {
                    it.border(
                        width = 2.dp,
                        color = NesTheme.colors.borderAlphaSubtle,
                        shape = RoundedCornerShape(6.dp)
                    )
                } else it
            }
            .background(color = backgroundColor)
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

/**
 * Resolves the header text and colours for a card type. With alias "Kaart naam" and isDisabled
 * true, the title becomes "Kaart naam (" + the unavailable string + ")". Gray500 and white replace
 * the type's colours, while the subtitle and isFavorite are unchanged.
 */
fun config(
    context: Context,
    cardType: CardType,
    alias: String? = null,
    subTitle: String? = null,
    isFavorite: Boolean,
    isDisabled: Boolean,
): CardHeaderConfig {
    // The when has no else branch, so a new CardType entry stops compilation here until it gets
    // defaults. Both business types share one set of defaults.
    val defaults = when (cardType) {
        CardType.OV_CHIPCARD_CONSUMER -> CardTypeDefaults.OVChipCard
        CardType.OV_PAS_CONSUMER -> CardTypeDefaults.OVPas
        CardType.EMV -> CardTypeDefaults.EMV
        CardType.OV_CHIPCARD_BUSINESS, CardType.OV_PAS_BUSINESS -> CardTypeDefaults.BusinessOVChipCard
    }
    // A fixed subtitle of the card type takes precedence over the given one
    val subtitle = defaults.subtitle?.let { context.getString(it) } ?: subTitle ?: ""
    // The caller's alias wins over the type's default title resource; the title is never null.
    val title = alias ?: context.getString(defaults.title)
    if (!isDisabled) {
        // The arguments are positional, so their order must match CardHeaderConfig's constructor:
        // title, subtitle, favourite, background, content colour.
        return CardHeaderConfig(
            title,
            subtitle,
            isFavorite,
            defaults.backgroundColor,
            defaults.contentColor,
        )
    }
    return CardHeaderConfig(
        "$title (${context.getString(LocalizationR.string.mijn_ns_card_unavailable)})",
        subtitle,
        isFavorite,
        NesColor.gray500,
        NesColor.white,
    )
}

/**
 * Wraps one header in the theme on the default content background with 16dp padding, as a shared
 * frame for the previews below.
 */
@Composable
fun CardHeaderPreview(config: CardHeaderConfig) {
    NesTheme {
        Column(
            modifier = Modifier
                .background(NesTokens.colors.contentBackgroundDefault)
                .padding(16.dp),
        ) {
            CardHeader(config = config)
        }
    }
}

/**
 * Shows every type as a favourite, then the add header. The second preview uses three times the
 * font scale to exercise wrapping and hyphenation.
 */
@Preview(locale = "nl")
@Preview(fontScale = 3f, locale = "nl")
@PreviewDayNight
@Composable
internal fun CardHeadersPreview() {
    NesTheme {
        Column(
            modifier = Modifier
                .background(NesTokens.colors.contentBackgroundDefault)
                .padding(16.dp),
        ) {
            // map is used only for its side effect of emitting one header per type in cardTypeList
            // order; the resulting list is discarded.
            cardTypeList().map { type ->
                CardHeaderPreview(
                    config = config(
                        context = LocalContext.current,
                        cardType = type,
                        isFavorite = true,
                        isDisabled = false
                    )
                )
            }
            AddCardHeader {}
        }
    }
}

/**
 * The same list with isDisabled true, showing gray headers with the unavailable suffix.
 */
@Preview(locale = "nl")
@PreviewDayNight
@Composable
internal fun CardHeadersDisabledPreview() {
    NesTheme {
        Column(
            modifier = Modifier
                .background(NesTokens.colors.contentBackgroundDefault)
                .padding(16.dp),
        ) {
            cardTypeList().map { type ->
                CardHeaderPreview(
                    config = config(
                        context = LocalContext.current,
                        cardType = type,
                        isFavorite = true,
                        isDisabled = true
                    )
                )
            }
        }
    }
}

/**
 * Every title becomes "Kaart naam", while subtitles still come only from the type defaults or fall
 * back to "".
 */
@Preview(locale = "nl")
@Composable
internal fun CardHeadersAliasPreview() {
    NesTheme {
        Column(
            modifier = Modifier
                .background(NesTokens.colors.contentBackgroundDefault)
                .padding(16.dp),
        ) {
            cardTypeList().map { type ->
                CardHeaderPreview(
                    config = config(
                        context = LocalContext.current,
                        cardType = type,
                        alias = "Kaart naam",
                        isFavorite = true,
                        isDisabled = false
                    )
                )
            }
        }
    }
}

/**
 * When a type's defaults carry a fixed subtitle, that text replaces the card number passed here.
 */
@PreviewDayNight
@Composable
internal fun ConsumerOVPasHeaderPreview() {
    CardHeaderPreview(
        config = config(
            context = LocalContext.current,
            cardType = CardType.OV_PAS_CONSUMER,
            alias = "Kaart naam",
            subTitle = "0123 4567 8901 2345",
            isFavorite = true,
            isDisabled = false
        )
    )
}

@PreviewDayNight
@Composable
internal fun ConsumerOVChipCardHeaderPreview() {
    CardHeaderPreview(
        config = config(
            context = LocalContext.current,
            cardType = CardType.OV_CHIPCARD_CONSUMER,
            alias = "Kaart naam",
            subTitle = "0123 4567 8901 2345",
            isFavorite = true,
            isDisabled = false
        )
    )
}

@PreviewDayNight
@Composable
internal fun ConsumerEMVHeaderPreview() {
    CardHeaderPreview(
        config = config(
            context = LocalContext.current,
            cardType = CardType.EMV,
            alias = "Kaart naam",
            subTitle = "0123 4567 8901 2345",
            isFavorite = true,
            isDisabled = false
        )
    )
}

@PreviewDayNight
@Composable
internal fun BusinessCardHeaderPreview() {
    CardHeaderPreview(
        config = config(
            context = LocalContext.current,
            cardType = CardType.OV_CHIPCARD_BUSINESS,
            alias = "Kaart naam",
            subTitle = "0123 4567 8901 2345",
            isFavorite = true,
            isDisabled = false
        )
    )
}

@PreviewDayNight
@Composable
internal fun AddCardHeaderPreview() {
    NesTheme {
        AddCardHeader {}
    }
}

// The common card types first, followed by all remaining entries
internal fun cardTypeList(): List<CardType> {
    // buildSet keeps insertion order and ignores duplicates, so addAll only appends entries not
    // yet added, in declaration order. With the five entries handled in config, the result is the
    // four listed here followed by OV_PAS_BUSINESS.
    return buildSet {
        add(CardType.OV_CHIPCARD_CONSUMER)
        add(CardType.OV_PAS_CONSUMER)
        add(CardType.OV_CHIPCARD_BUSINESS)
        add(CardType.EMV)
        addAll(CardType.entries)
    }.toList()
}
