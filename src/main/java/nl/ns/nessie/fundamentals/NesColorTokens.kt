/*
 * Declares a set of named, mutable Compose Color tokens and a way to look each one up by its name
 * as a string. An implementation supplies a value for every var property and provides tokenMap.
 * The default initTokens reads all properties at the moment it is called. It returns them in a
 * read-only map keyed by the property names, iterated in the order the pairs are written. The map
 * holds Color values rather than the properties themselves, so a token reassigned after the map
 * was built keeps its old value in that map until initTokens runs again.
 */
package nl.ns.nessie.fundamentals

import androidx.compose.ui.graphics.Color

/**
 * Apart from tokenMap and initTokens, every member is a var of type Color. An implementation must
 * therefore hold a value for each, and callers can replace single tokens at runtime. Adding a
 * member here forces every implementing class to provide it. The new token stays invisible to name
 * lookups until a matching pair is added to initTokens.
 */
interface NesColorTokens {

    // Text region

    var textDefault: Color
    /**
     * In initTokens each key is a string literal written next to a reference to the property.
     * Renaming a property therefore breaks the value side of that pair at compile time, but leaves
     * the old key text in place. The literal has to be edited by hand so that lookups keep using
     * the new name.
     */
    var textHeading: Color
    var textBody: Color
    var textSubtle: Color
    var textGhost: Color
    var textAlpha: Color
    var textAlphaAlt: Color
    var textAlphaSubtle: Color
    var textLight: Color
    /**
     * The brand tokens are separate vars for text. The bg and border regions declare their own
     * brand tokens under the same suffixes, so changing a brand color means assigning it in each
     * region.
     */
    var textBrandPrimary: Color
    var textBrandSecondary: Color
    var textBrandSecondaryStrong: Color
    var textBrandNsGo: Color
    /**
     * Each status (Info, Success, Warning, Alert, Highlight) has four text variants: plain,
     * Inverse, Contrast and Strong. That makes twenty tokens here, and each is its own key in the
     * map.
     */
    var textInfo: Color
    var textInfoInverse: Color
    var textInfoContrast: Color
    var textInfoStrong: Color
    var textSuccess: Color
    var textSuccessInverse: Color
    var textSuccessContrast: Color
    var textSuccessStrong: Color
    var textWarning: Color
    var textWarningInverse: Color
    var textWarningContrast: Color
    var textWarningStrong: Color
    var textAlert: Color
    var textAlertInverse: Color
    var textAlertContrast: Color
    var textAlertStrong: Color
    var textHighlight: Color
    var textHighlightInverse: Color
    var textHighlightContrast: Color
    var textHighlightStrong: Color
    /**
     * The call-to-action text states are separate tokens, told apart only by their suffix. Nothing
     * in this interface derives one from another, so each must be assigned on its own.
     */
    var textCtaDefault: Color
    var textCtaPressed: Color
    var textCtaVisited: Color
    var textCtaLight: Color

    // Background region

    var bgDefault: Color
    /**
     * None of the background values is computed from another member. A theme that wants
     * bgElevatedPressed to follow bgElevated has to set both explicitly.
     */
    var bgElevated: Color
    var bgElevatedPressed: Color
    var bgElevatedAlt: Color
    var bgElevatedTransparent: Color
    /**
     * The primary tint runs through four steps named Pale, plain, Medium and Strong. The secondary
     * tint has only a plain step and an Accent step.
     */
    var bgTintPrimaryPale: Color
    var bgTintPrimary: Color
    var bgTintPrimaryMedium: Color
    var bgTintPrimaryStrong: Color
    var bgTintSecondary: Color
    var bgTintSecondaryAccent: Color
    var bgTintInfo: Color
    var bgTintSuccess: Color
    var bgTintOffer: Color
    var bgTintWarning: Color
    var bgTintAlert: Color
    var bgTintHighlight: Color
    /**
     * The alpha backgrounds include two Inverse variants alongside the plain steps and the scrim.
     * All of them are ordinary Color values, so any transparency lives inside the assigned color
     * itself.
     */
    var bgAlphaPale: Color
    var bgAlphaSubtle: Color
    var bgAlphaMedium: Color
    var bgAlphaStrong: Color
    var bgAlphaScrim: Color
    var bgAlphaInverseSubdued: Color
    var bgAlphaInverseStrong: Color
    var bgBrandPrimary: Color
    var bgBrandPrimaryAlt: Color
    var bgBrandSecondary: Color
    var bgBrandSecondaryStrong: Color
    var bgBrandNsGo: Color
    /**
     * The status backgrounds come in pairs of a plain token and a Contrast token for Info,
     * Success, Warning, Alert and Highlight. This mirrors the text region, which adds Inverse and
     * Strong variants on top.
     */
    var bgInfo: Color
    var bgInfoContrast: Color
    var bgSuccess: Color
    var bgSuccessContrast: Color
    var bgWarning: Color
    var bgWarningContrast: Color
    var bgAlert: Color
    var bgAlertContrast: Color
    var bgHighlight: Color
    var bgHighlightContrast: Color
    /**
     * Background call-to-action colors cover only the Default and Pressed states. The text region
     * also declares Visited and Light.
     */
    var bgCtaDefault: Color
    var bgCtaPressed: Color

    // Border region

    var borderDefault: Color
    /**
     * Border tokens repeat the Default, Subtle, Light, Strong and Alpha naming used elsewhere, but
     * every value is independent. Status borders cover only Info, Success, Warning and Alert, with
     * no Highlight entry.
     */
    var borderDefaultAlt: Color
    var borderSubtle: Color
    var borderSubdued: Color
    var borderLight: Color
    var borderStrong: Color
    /**
     * The alpha borders come in six steps (plain, Alt, Medium, Subtle, Subdued, Strong). Each is a
     * separate key in the lookup map.
     */
    var borderAlpha: Color
    var borderAlphaAlt: Color
    var borderAlphaMedium: Color
    var borderAlphaSubtle: Color
    var borderAlphaSubdued: Color
    var borderAlphaStrong: Color
    var borderBrandPrimary: Color
    var borderBrandSecondary: Color
    var borderBrandSecondaryStrong: Color
    var borderBrandNsGo: Color
    var borderInfo: Color
    var borderSuccess: Color
    var borderWarning: Color
    var borderAlert: Color

    // Form region

    var formLabel: Color
    /**
     * The form tokens include base/state pairs: formVal with formValChecked, and formBorder with
     * formBorderPressed. Both halves of each pair are separate entries, so a lookup must use the
     * exact suffixed name.
     */
    var formBg: Color
    var formVal: Color
    var formValChecked: Color
    var formPlaceholder: Color
    var formHelptext: Color
    var formChecked: Color
    var formBorder: Color
    var formBorderPressed: Color
    var formError: Color
    var formIcon: Color

    // Brand + accessibility region

    var destructiveDefault: Color
    /**
     * These five tokens share a region heading, and initTokens groups them the same way. The
     * grouping only affects how the source is ordered, not the map keys.
     */
    var destructivePressed: Color
    var focusDefault: Color
    var focusPressed: Color
    var focusLight: Color

    // Button region

    var buttonBrandText: Color
    /**
     * The brand, primary and secondary buttons each have Text, Bg and BgPressed tokens. Brand adds
     * a Focus token, and primary and secondary add Inverted versions of all three.
     */
    var buttonBrandBg: Color
    var buttonBrandBgPressed: Color
    var buttonBrandFocus: Color
    var buttonPrimaryText: Color
    var buttonPrimaryBg: Color
    var buttonPrimaryBgPressed: Color
    var buttonPrimaryInvertedText: Color
    var buttonPrimaryInvertedBg: Color
    var buttonPrimaryInvertedBgPressed: Color
    var buttonSecondaryText: Color
    var buttonSecondaryBg: Color
    var buttonSecondaryBgPressed: Color
    var buttonSecondaryInvertedText: Color
    var buttonSecondaryInvertedBg: Color
    var buttonSecondaryInvertedBgPressed: Color
    /**
     * The tertiary button tokens have pressed variants for text and background, but no plain
     * background token. Their inverted set has only text and a pressed background.
     */
    var buttonTertiaryText: Color
    var buttonTertiaryTextPressed: Color
    var buttonTertiaryBgPressed: Color
    var buttonTertiaryInvertedText: Color
    var buttonTertiaryInvertedBgPressed: Color

    // Components region

    // Radio panel
    var radioPanelBg: Color
    /**
     * The radio panel has a plain background and a checked background, each reachable under its
     * own name in the map.
     */
    var radioPanelBgChecked: Color

    // Stickers
    var stickerDefaultText: Color
    /**
     * The stickers come in seven kinds with four tokens each, giving twenty-eight in all. The
     * Default, Brand and Subtle kinds use a Border token for their unfilled form. The Highlight,
     * Offer, Attention and Alert kinds use a Bg token instead. Every kind has FilledText and
     * FilledBg.
     */
    var stickerDefaultBorder: Color
    var stickerDefaultFilledText: Color
    var stickerDefaultFilledBg: Color
    var stickerBrandText: Color
    var stickerBrandBorder: Color
    var stickerBrandFilledText: Color
    var stickerBrandFilledBg: Color
    var stickerSubtleText: Color
    var stickerSubtleBorder: Color
    var stickerSubtleFilledText: Color
    var stickerSubtleFilledBg: Color
    var stickerHighlightText: Color
    var stickerHighlightBg: Color
    var stickerHighlightFilledText: Color
    var stickerHighlightFilledBg: Color
    var stickerOfferText: Color
    var stickerOfferBg: Color
    var stickerOfferFilledText: Color
    var stickerOfferFilledBg: Color
    var stickerAttentionText: Color
    var stickerAttentionBg: Color
    var stickerAttentionFilledText: Color
    var stickerAttentionFilledBg: Color
    var stickerAlertText: Color
    var stickerAlertBg: Color
    var stickerAlertFilledText: Color
    var stickerAlertFilledBg: Color

    // Toggle
    var toggleBg: Color
    /**
     * The toggle has one background and one knob background. There is no separate checked or
     * pressed token for either.
     */
    var toggleKnobBg: Color

    // Hero
    var heroTextDark: Color
    /**
     * The four hero tokens carry no region of their own beyond this heading. They are plain vars
     * like the rest and appear in the map under the same names.
     */
    var heroTextShadowLight: Color
    var heroFlowLight: Color
    var heroFlowDark: Color

    // Messages
    var messageText: Color
    /**
     * The message tokens include two toast backgrounds, one of them for errors. They also include
     * a single text token and an inline border.
     */
    var messageInlineBorder: Color
    var messageToastBg: Color
    var messageToastErrorBg: Color

    // Badge
    var badgeDefaultBg: Color
    /**
     * The badges come in six kinds (Default, Brand, Alert, Success, Subtle, SubtleInverted), each
     * with a Bg and a Text token. That gives twelve entries.
     */
    var badgeDefaultText: Color
    var badgeBrandBg: Color
    var badgeBrandText: Color
    var badgeAlertBg: Color
    var badgeAlertText: Color
    var badgeSuccessBg: Color
    var badgeSuccessText: Color
    var badgeSubtleBg: Color
    var badgeSubtleText: Color
    var badgeSubtleInvertedBg: Color
    var badgeSubtleInvertedText: Color

    // Attention badge
    var attentionBadgeInfoBg: Color
    /**
     * The attention badge has Info, Warning and Critical levels, each with a Bg and a Text token.
     * These six names are distinct from the badge tokens above, so both sets can coexist in the
     * map.
     */
    var attentionBadgeInfoText: Color
    var attentionBadgeWarningBg: Color
    var attentionBadgeWarningText: Color
    var attentionBadgeCriticalBg: Color
    var attentionBadgeCriticalText: Color

    // Tooltip
    var tooltipBg: Color
    /**
     * The tooltip is a background and text pair. The shadow, chipcard input, list item icon and
     * the two logo tokens that follow are single-purpose colors with one or two entries each.
     */
    var tooltipText: Color

    // Shadow
    var shadowDefault: Color

    // Chipcard input
    var chipcardInputBorderPressed: Color

    // ListItem
    var listItemIcon: Color

    // Logo
    var logoDefault: Color
    /**
     * The logo has Default and Light variants, each a separate lookup key.
     */
    var logoLight: Color

    // Expandable
    var expandableText: Color
    /**
     * Each expandable token set has text, pressed text and border, and an Inverted copy repeats
     * all three. That gives six independent values.
     */
    var expandableTextPressed: Color
    var expandableBorder: Color
    var expandableInvertedText: Color
    var expandableInvertedTextPressed: Color
    var expandableInvertedBorder: Color

    // Feature Tip
    var featureTipBg: Color
    /**
     * textListItemPrimary and bottomSheetBg are declared under the Feature Tip heading, and
     * initTokens lists them there too. Headings only order the source; the map keys are just the
     * names.
     */
    var textListItemPrimary: Color
    var bottomSheetBg: Color

    // Highlight box
    var highlightBoxDefaultBg: Color
    /**
     * The highlight box comes in four kinds (Default, Offer, Info, Brand), each with Bg and Text,
     * giving eight entries in the map.
     */
    var highlightBoxDefaultText: Color
    var highlightBoxOfferBg: Color
    var highlightBoxOfferText: Color
    var highlightBoxInfoBg: Color
    var highlightBoxInfoText: Color
    var highlightBoxBrandBg: Color
    var highlightBoxBrandText: Color

    // Range slider
    var rangeSliderBg: Color
    /**
     * The range slider tokens cover the track background and its pressed state, the fill, the
     * min/max color, and the knob. The knob has a background, a border and a pressed border.
     */
    var rangeSliderBgPressed: Color
    var rangeSliderFill: Color
    var rangeSliderMinmax: Color
    var rangeSliderKnobBg: Color
    var rangeSliderKnobBorder: Color
    var rangeSliderKnobBorderPressed: Color

    // Modality
    var modalityOv: Color
    /**
     * The modality tokens mix Bg/Text pairs, such as the Ns and Cancelled pairs, with single-color
     * entries for the other names. Each one is looked up by its name exactly as written.
     */
    var modalityText: Color
    var modalityNsBg: Color
    var modalityNsText: Color
    var modalityCancelledBg: Color
    var modalityCancelledText: Color
    var modalityParking: Color
    var modalityCheck: Color
    var modalityDott: Color
    var modalityOwnTransport: Color
    var modalitySharedBike: Color
    var modalitySharedCar: Color

    // Tag
    var tagLineNeutralBg: Color
    /**
     * The line tags come in five colors (Neutral, Lightblue, Blue, Red, Yellow), each with a Bg
     * and a Text token, giving ten entries.
     */
    var tagLineNeutralText: Color
    var tagLineLightblueBg: Color
    var tagLineLightblueText: Color
    var tagLineBlueBg: Color
    var tagLineBlueText: Color
    var tagLineRedBg: Color
    var tagLineRedText: Color
    var tagLineYellowBg: Color
    var tagLineYellowText: Color

    /**
     * The location tags have a Default and a Changed text token for each color. The neutral
     * variant pairs them with a background, while the blue variant pairs them with a border.
     */
    var tagLocationNeutralBg: Color
    var tagLocationNeutralDefaultText: Color
    var tagLocationNeutralChangedText: Color
    var tagLocationBlueBorder: Color
    var tagLocationBlueDefaultText: Color
    var tagLocationBlueChangedText: Color

    /**
     * tokenMap is abstract with no default, so each implementation decides how to fill it;
     * initTokens is the helper here that builds a matching map. The type is a read-only Map, so a
     * token cannot be added or replaced through it. Changing a color means assigning the property
     * and rebuilding the map. Looking up a name with no entry gives null through the standard Map
     * get.
     */
    val tokenMap: Map<String, Color>

    // Builds a lookup of every token by its name
    fun initTokens(): Map<String, Color> = mapOf(
        // Text
        "textDefault" to textDefault,
        "textHeading" to textHeading,
        "textBody" to textBody,
        "textSubtle" to textSubtle,
        "textGhost" to textGhost,
        "textAlpha" to textAlpha,
        "textAlphaAlt" to textAlphaAlt,
        "textAlphaSubtle" to textAlphaSubtle,
        "textLight" to textLight,
        "textBrandPrimary" to textBrandPrimary,
        "textBrandSecondary" to textBrandSecondary,
        "textBrandSecondaryStrong" to textBrandSecondaryStrong,
        "textBrandNsGo" to textBrandNsGo,
        "textInfo" to textInfo,
        "textInfoInverse" to textInfoInverse,
        "textInfoContrast" to textInfoContrast,
        "textInfoStrong" to textInfoStrong,
        "textSuccess" to textSuccess,
        "textSuccessInverse" to textSuccessInverse,
        "textSuccessContrast" to textSuccessContrast,
        "textSuccessStrong" to textSuccessStrong,
        "textWarning" to textWarning,
        "textWarningInverse" to textWarningInverse,
        "textWarningContrast" to textWarningContrast,
        "textWarningStrong" to textWarningStrong,
        "textAlert" to textAlert,
        "textAlertInverse" to textAlertInverse,
        "textAlertContrast" to textAlertContrast,
        "textAlertStrong" to textAlertStrong,
        "textHighlight" to textHighlight,
        "textHighlightInverse" to textHighlightInverse,
        "textHighlightContrast" to textHighlightContrast,
        "textHighlightStrong" to textHighlightStrong,
        "textCtaDefault" to textCtaDefault,
        "textCtaPressed" to textCtaPressed,
        "textCtaVisited" to textCtaVisited,
        "textCtaLight" to textCtaLight,
        // Background
        "bgDefault" to bgDefault,
        "bgElevated" to bgElevated,
        "bgElevatedPressed" to bgElevatedPressed,
        "bgElevatedAlt" to bgElevatedAlt,
        "bgElevatedTransparent" to bgElevatedTransparent,
        "bgTintPrimaryPale" to bgTintPrimaryPale,
        "bgTintPrimary" to bgTintPrimary,
        "bgTintPrimaryMedium" to bgTintPrimaryMedium,
        "bgTintPrimaryStrong" to bgTintPrimaryStrong,
        "bgTintSecondary" to bgTintSecondary,
        "bgTintSecondaryAccent" to bgTintSecondaryAccent,
        "bgTintInfo" to bgTintInfo,
        "bgTintSuccess" to bgTintSuccess,
        "bgTintOffer" to bgTintOffer,
        "bgTintWarning" to bgTintWarning,
        "bgTintAlert" to bgTintAlert,
        "bgTintHighlight" to bgTintHighlight,
        "bgAlphaPale" to bgAlphaPale,
        "bgAlphaSubtle" to bgAlphaSubtle,
        "bgAlphaMedium" to bgAlphaMedium,
        "bgAlphaStrong" to bgAlphaStrong,
        "bgAlphaScrim" to bgAlphaScrim,
        "bgAlphaInverseSubdued" to bgAlphaInverseSubdued,
        "bgAlphaInverseStrong" to bgAlphaInverseStrong,
        "bgBrandPrimary" to bgBrandPrimary,
        "bgBrandPrimaryAlt" to bgBrandPrimaryAlt,
        "bgBrandSecondary" to bgBrandSecondary,
        "bgBrandSecondaryStrong" to bgBrandSecondaryStrong,
        "bgBrandNsGo" to bgBrandNsGo,
        "bgInfo" to bgInfo,
        "bgInfoContrast" to bgInfoContrast,
        "bgSuccess" to bgSuccess,
        "bgSuccessContrast" to bgSuccessContrast,
        "bgWarning" to bgWarning,
        "bgWarningContrast" to bgWarningContrast,
        "bgAlert" to bgAlert,
        "bgAlertContrast" to bgAlertContrast,
        "bgHighlight" to bgHighlight,
        "bgHighlightContrast" to bgHighlightContrast,
        "bgCtaDefault" to bgCtaDefault,
        "bgCtaPressed" to bgCtaPressed,
        // Border
        "borderDefault" to borderDefault,
        "borderDefaultAlt" to borderDefaultAlt,
        "borderSubtle" to borderSubtle,
        "borderSubdued" to borderSubdued,
        "borderLight" to borderLight,
        "borderStrong" to borderStrong,
        "borderAlpha" to borderAlpha,
        "borderAlphaAlt" to borderAlphaAlt,
        "borderAlphaMedium" to borderAlphaMedium,
        "borderAlphaSubtle" to borderAlphaSubtle,
        "borderAlphaSubdued" to borderAlphaSubdued,
        "borderAlphaStrong" to borderAlphaStrong,
        "borderBrandPrimary" to borderBrandPrimary,
        "borderBrandSecondary" to borderBrandSecondary,
        "borderBrandSecondaryStrong" to borderBrandSecondaryStrong,
        "borderBrandNsGo" to borderBrandNsGo,
        "borderInfo" to borderInfo,
        "borderSuccess" to borderSuccess,
        "borderWarning" to borderWarning,
        "borderAlert" to borderAlert,
        // Form
        "formLabel" to formLabel,
        "formBg" to formBg,
        "formVal" to formVal,
        "formValChecked" to formValChecked,
        "formPlaceholder" to formPlaceholder,
        "formHelptext" to formHelptext,
        "formChecked" to formChecked,
        "formBorder" to formBorder,
        "formBorderPressed" to formBorderPressed,
        "formError" to formError,
        "formIcon" to formIcon,
        // Brand + a11y
        "destructiveDefault" to destructiveDefault,
        "destructivePressed" to destructivePressed,
        "focusDefault" to focusDefault,
        "focusPressed" to focusPressed,
        "focusLight" to focusLight,
        // Button
        "buttonBrandText" to buttonBrandText,
        "buttonBrandBg" to buttonBrandBg,
        "buttonBrandBgPressed" to buttonBrandBgPressed,
        "buttonBrandFocus" to buttonBrandFocus,
        "buttonPrimaryText" to buttonPrimaryText,
        "buttonPrimaryBg" to buttonPrimaryBg,
        "buttonPrimaryBgPressed" to buttonPrimaryBgPressed,
        "buttonPrimaryInvertedText" to buttonPrimaryInvertedText,
        "buttonPrimaryInvertedBg" to buttonPrimaryInvertedBg,
        "buttonPrimaryInvertedBgPressed" to buttonPrimaryInvertedBgPressed,
        "buttonSecondaryText" to buttonSecondaryText,
        "buttonSecondaryBg" to buttonSecondaryBg,
        "buttonSecondaryBgPressed" to buttonSecondaryBgPressed,
        "buttonSecondaryInvertedText" to buttonSecondaryInvertedText,
        "buttonSecondaryInvertedBg" to buttonSecondaryInvertedBg,
        "buttonSecondaryInvertedBgPressed" to buttonSecondaryInvertedBgPressed,
        "buttonTertiaryText" to buttonTertiaryText,
        "buttonTertiaryTextPressed" to buttonTertiaryTextPressed,
        "buttonTertiaryBgPressed" to buttonTertiaryBgPressed,
        "buttonTertiaryInvertedText" to buttonTertiaryInvertedText,
        "buttonTertiaryInvertedBgPressed" to buttonTertiaryInvertedBgPressed,
        // Radio panel
        "radioPanelBg" to radioPanelBg,
        "radioPanelBgChecked" to radioPanelBgChecked,
        // Stickers
        "stickerDefaultText" to stickerDefaultText,
        "stickerDefaultBorder" to stickerDefaultBorder,
        "stickerDefaultFilledText" to stickerDefaultFilledText,
        "stickerDefaultFilledBg" to stickerDefaultFilledBg,
        "stickerBrandText" to stickerBrandText,
        "stickerBrandBorder" to stickerBrandBorder,
        "stickerBrandFilledText" to stickerBrandFilledText,
        "stickerBrandFilledBg" to stickerBrandFilledBg,
        "stickerSubtleText" to stickerSubtleText,
        "stickerSubtleBorder" to stickerSubtleBorder,
        "stickerSubtleFilledText" to stickerSubtleFilledText,
        "stickerSubtleFilledBg" to stickerSubtleFilledBg,
        "stickerHighlightText" to stickerHighlightText,
        "stickerHighlightBg" to stickerHighlightBg,
        "stickerHighlightFilledText" to stickerHighlightFilledText,
        "stickerHighlightFilledBg" to stickerHighlightFilledBg,
        "stickerOfferText" to stickerOfferText,
        "stickerOfferBg" to stickerOfferBg,
        "stickerOfferFilledText" to stickerOfferFilledText,
        "stickerOfferFilledBg" to stickerOfferFilledBg,
        "stickerAttentionText" to stickerAttentionText,
        "stickerAttentionBg" to stickerAttentionBg,
        "stickerAttentionFilledText" to stickerAttentionFilledText,
        "stickerAttentionFilledBg" to stickerAttentionFilledBg,
        "stickerAlertText" to stickerAlertText,
        "stickerAlertBg" to stickerAlertBg,
        "stickerAlertFilledText" to stickerAlertFilledText,
        "stickerAlertFilledBg" to stickerAlertFilledBg,
        // Toggle
        "toggleBg" to toggleBg,
        "toggleKnobBg" to toggleKnobBg,
        // Hero
        "heroTextDark" to heroTextDark,
        "heroTextShadowLight" to heroTextShadowLight,
        "heroFlowLight" to heroFlowLight,
        "heroFlowDark" to heroFlowDark,
        // Messages
        "messageText" to messageText,
        "messageInlineBorder" to messageInlineBorder,
        "messageToastBg" to messageToastBg,
        "messageToastErrorBg" to messageToastErrorBg,
        // Badge
        "badgeDefaultBg" to badgeDefaultBg,
        "badgeDefaultText" to badgeDefaultText,
        "badgeBrandBg" to badgeBrandBg,
        "badgeBrandText" to badgeBrandText,
        "badgeAlertBg" to badgeAlertBg,
        "badgeAlertText" to badgeAlertText,
        "badgeSuccessBg" to badgeSuccessBg,
        "badgeSuccessText" to badgeSuccessText,
        "badgeSubtleBg" to badgeSubtleBg,
        "badgeSubtleText" to badgeSubtleText,
        "badgeSubtleInvertedBg" to badgeSubtleInvertedBg,
        "badgeSubtleInvertedText" to badgeSubtleInvertedText,
        // Attention badge
        "attentionBadgeInfoBg" to attentionBadgeInfoBg,
        "attentionBadgeInfoText" to attentionBadgeInfoText,
        "attentionBadgeWarningBg" to attentionBadgeWarningBg,
        "attentionBadgeWarningText" to attentionBadgeWarningText,
        "attentionBadgeCriticalBg" to attentionBadgeCriticalBg,
        "attentionBadgeCriticalText" to attentionBadgeCriticalText,
        // Tooltip
        "tooltipBg" to tooltipBg,
        "tooltipText" to tooltipText,
        // Shadow
        "shadowDefault" to shadowDefault,
        // Chipcard input
        "chipcardInputBorderPressed" to chipcardInputBorderPressed,
        // ListItem
        "listItemIcon" to listItemIcon,
        // Logo
        "logoDefault" to logoDefault,
        "logoLight" to logoLight,
        // Expandable
        "expandableText" to expandableText,
        "expandableTextPressed" to expandableTextPressed,
        "expandableBorder" to expandableBorder,
        "expandableInvertedText" to expandableInvertedText,
        "expandableInvertedTextPressed" to expandableInvertedTextPressed,
        "expandableInvertedBorder" to expandableInvertedBorder,
        // Feature Tip
        "featureTipBg" to featureTipBg,
        "textListItemPrimary" to textListItemPrimary,
        "bottomSheetBg" to bottomSheetBg,
        // Highlight box
        "highlightBoxDefaultBg" to highlightBoxDefaultBg,
        "highlightBoxDefaultText" to highlightBoxDefaultText,
        "highlightBoxOfferBg" to highlightBoxOfferBg,
        "highlightBoxOfferText" to highlightBoxOfferText,
        "highlightBoxInfoBg" to highlightBoxInfoBg,
        "highlightBoxInfoText" to highlightBoxInfoText,
        "highlightBoxBrandBg" to highlightBoxBrandBg,
        "highlightBoxBrandText" to highlightBoxBrandText,
        // Range slider
        "rangeSliderBg" to rangeSliderBg,
        "rangeSliderBgPressed" to rangeSliderBgPressed,
        "rangeSliderFill" to rangeSliderFill,
        "rangeSliderMinmax" to rangeSliderMinmax,
        "rangeSliderKnobBg" to rangeSliderKnobBg,
        "rangeSliderKnobBorder" to rangeSliderKnobBorder,
        "rangeSliderKnobBorderPressed" to rangeSliderKnobBorderPressed,
        // Modality
        "modalityOv" to modalityOv,
        "modalityText" to modalityText,
        "modalityNsBg" to modalityNsBg,
        "modalityNsText" to modalityNsText,
        "modalityCancelledBg" to modalityCancelledBg,
        "modalityCancelledText" to modalityCancelledText,
        "modalityParking" to modalityParking,
        "modalityCheck" to modalityCheck,
        "modalityDott" to modalityDott,
        "modalityOwnTransport" to modalityOwnTransport,
        "modalitySharedBike" to modalitySharedBike,
        "modalitySharedCar" to modalitySharedCar,
        // Tag
        "tagLineNeutralBg" to tagLineNeutralBg,
        "tagLineNeutralText" to tagLineNeutralText,
        "tagLineLightblueBg" to tagLineLightblueBg,
        "tagLineLightblueText" to tagLineLightblueText,
        "tagLineBlueBg" to tagLineBlueBg,
        "tagLineBlueText" to tagLineBlueText,
        "tagLineRedBg" to tagLineRedBg,
        "tagLineRedText" to tagLineRedText,
        "tagLineYellowBg" to tagLineYellowBg,
        "tagLineYellowText" to tagLineYellowText,
        "tagLocationNeutralBg" to tagLocationNeutralBg,
        "tagLocationNeutralDefaultText" to tagLocationNeutralDefaultText,
        "tagLocationNeutralChangedText" to tagLocationNeutralChangedText,
        "tagLocationBlueBorder" to tagLocationBlueBorder,
        "tagLocationBlueDefaultText" to tagLocationBlueDefaultText,
        "tagLocationBlueChangedText" to tagLocationBlueChangedText
    )
}
