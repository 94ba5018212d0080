/*
 * Renders the give-or-receive co-travel discount screen as one vertically scrolling column of
 * design-system components. All of its content comes from a GiveOrReceiveDiscountScreen model,
 * read from top to bottom: an optional error message, the title, the condition bullets, the
 * give/receive section with its buttons and terms link, and then the help section with its
 * read-more link. Button clicks go back to the caller through two callbacks. The two link buttons
 * open their URLs themselves through the composition's UriHandler. The three preview functions
 * pass hand-built models into the same composable: one plain, one with an inline message, and one
 * with blank texts.
 */
package nl.ns.plugin.cotraveldiscount.giveorreceivediscount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.button.NesLinkButtonType
import nl.ns.nessie.components.list.NesTextListItemSize
import nl.ns.nessie.components.list.NesTextListItemUnordered
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.asHtml
import nl.ns.plugin.cotraveldiscount.domain.CoTravelDiscountButton
import nl.ns.plugin.cotraveldiscount.domain.CoTravelDiscountSection
import nl.ns.plugin.cotraveldiscount.domain.GiveOrReceiveCoTravelDiscountSection
import nl.ns.plugin.cotraveldiscount.domain.GiveOrReceiveDiscountScreen
import nl.ns.plugin.cotraveldiscount.domain.InlineMessageSection
import nl.ns.plugin.cotraveldiscount.domain.NeedHelpSection
import nl.ns.plugin.cotraveldiscount.domain.ReadAbout
import nl.ns.plugin.cotraveldiscount.domain.TermsAndConditions

/**
 * The composable keeps no state of its own apart from the remembered scroll state, so recomposing
 * with a new screen redraws every text from it. The caller decides what the two button callbacks
 * do. The enabled flag reaches only the give button, so the caller can disable that action without
 * removing it from the layout.
 */
@Composable
fun CoTravelDiscountContent(
    screen: GiveOrReceiveDiscountScreen,
    onGiveDiscountButtonClick: () -> Unit,
    onUseCodeButtonClick: () -> Unit,
    enabled: Boolean
) {
    // The 16 dp horizontal padding comes before verticalScroll in the modifier chain, so it insets
    // the scroll container itself. The remembered scroll state keeps the scroll position across
    // recompositions.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),

        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // This block is emitted only when the model carries a message. The message's own type
        // field is not read here, so every message renders with the Error style. When the message
        // is null nothing is emitted, and the title's 28 dp top padding becomes the first spacing
        // in the column.
        screen.inlineMessage?.let { message ->
            NesMessageInline(
                type = NesMessageInlineType.Error,
                label = message.title,
                subtext = message.text,
                modifier = Modifier.padding(top = NesTheme.dimens.spacing_6)
            )
        }

        NesHeading(
            text = screen.title,
            style = NesTokens.typography.heading2,
            modifier = Modifier.padding(top = 28.dp, bottom = 16.dp)
        )

        // Each condition string goes through asHtml, so inline markup such as the <sup>1</sup> in
        // the preview data renders as formatting rather than as literal tags. An empty list
        // produces no bullets, and the next heading then follows the title directly. Every bullet
        // carries 16 dp of bottom padding, including the last one.
        screen.coTravelDiscountSection.bulletTextConditions.forEach { condition ->
            NesTextListItemUnordered(
                label = condition.asHtml(),
                size = NesTextListItemSize.Lg,
                modifier = Modifier.padding(bottom = 16.dp),
            )
        }

        // This heading opens the give/receive section, and its 24 dp bottom padding sets the gap
        // above the primary button.
        NesHeading(
            text = screen.giveOrReceiveCoTravelDiscountSection.title,
            style = NesTokens.typography.heading2,
            modifier = Modifier.padding(top = 28.dp, bottom = 24.dp)
        )

        // This is the only component given the enabled flag, so the caller's flag controls this
        // button alone.
        NesButton(
            text = screen.giveOrReceiveCoTravelDiscountSection.giveCoTravelDiscountButton.text,
            onClick = onGiveDiscountButtonClick,
            type = NesButtonType.primary,
            enabled = enabled,
        )

        // The receive button is optional. When the model has none, this button and its 16 dp
        // padding above and below are skipped, which leaves the description 8 dp under the give
        // button. Because enabled is not passed here, this button's enabled state does not follow
        // the caller's flag.
        screen.giveOrReceiveCoTravelDiscountSection.receiveCoTravelDiscountButton?.let {
            NesButton(
                text = it.text,
                onClick = onUseCodeButtonClick,
                type = NesButtonType.secondary,
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
            )
        }

        NesText(
            text = screen.giveOrReceiveCoTravelDiscountSection.description,
            style = NesTokens.typography.labelDefault,
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            color = NesTokens.colors.contentTextStrong
        )

        // CompositionLocal values can only be read during composition, not inside the onClick
        // lambda, so the handler and the URL are captured here and the lambda only calls openUri
        // with them. The URL comes from the screen of the current composition, so recomposing with
        // a new screen builds a new lambda that holds the new URL.
        val termsUriHandler = LocalUriHandler.current
        val termsUrl = screen.giveOrReceiveCoTravelDiscountSection.termsAndConditions.url
        // The external-link icon is a fixed resource, and the model's nesIconId is not consulted
        // for it.
        NesLinkButton(
            text = screen.giveOrReceiveCoTravelDiscountSection.termsAndConditions.text,
            type = NesLinkButtonType.Base,
            icon = R.drawable.ic_nes_32x32_external,
            onClick = { termsUriHandler.openUri(termsUrl) }
        )

        // The 48 dp top padding is larger than the 28 dp used on the other headings, which
        // separates the help section from the discount actions above it.
        NesHeading(
            text = screen.needHelpSection.title,
            style = NesTokens.typography.heading2,
            modifier = Modifier.padding(top = 48.dp, bottom = 24.dp)
        )

        NesText(
            text = screen.needHelpSection.description,
            style = NesTokens.typography.labelDefault,
            modifier = Modifier.padding(bottom = 24.dp),
            color = NesTokens.colors.contentTextStrong
        )

        // This follows the same pattern as the terms link: the handler and the read-about URL are
        // captured during composition and used later by the click lambda.
        val readAboutUriHandler = LocalUriHandler.current
        val readAboutUrl = screen.needHelpSection.readAbout.url
        // Its 40 dp bottom padding is the last spacing in the column, so it sets the space left
        // below the final link when the column is scrolled to the end.
        NesLinkButton(
            text = screen.needHelpSection.readAbout.text,
            type = NesLinkButtonType.Base,
            icon = R.drawable.ic_nes_32x32_external,
            modifier = Modifier.padding(bottom = 40.dp),
            onClick = { readAboutUriHandler.openUri(readAboutUrl) }
        )
    }
}

/**
 * Shows the normal state: inlineMessage is null, so rendering starts at the title, and both
 * buttons are present, with enabled set to true and callbacks that do nothing.
 */
@PreviewDayNight
@Composable
fun CoTravelDiscountContentPreview() {
    NesTheme {
        CoTravelDiscountContent(
            screen = GiveOrReceiveDiscountScreen(
                title = "Beste treinreiziger",
                inlineMessage = null,
                coTravelDiscountSection = CoTravelDiscountSection(
                    title = "Korting voor jou én 1 medereiziger",
                    bulletTextConditions = listOf(
                        "Een korting van 50% op het basistarief van je ritprijs<sup>1</sup>",
                        "Geldig bij Vrijstaand/kaartjesautomaat / SGD-productcode: schiphol plus opstapstation na 19:00 en vóór 06:00, opstapstation tot 8 km van Schiphol.",
                        "Voor zowel jou als je medereiziger.",
                        "Éénmalig bruikbaar per stationsverandering."
                    ),

                    ),
                giveOrReceiveCoTravelDiscountSection = GiveOrReceiveCoTravelDiscountSection(
                    title = "Geef of gebruik je kortingscode",
                    giveCoTravelDiscountButton = CoTravelDiscountButton("Geef je korting", loadingContentScreenReaderText = "Laden"),
                    receiveCoTravelDiscountButton = CoTravelDiscountButton("Gebruik je kortingscode", loadingContentScreenReaderText = "Laden"),
                    description = "Geef de code aan je medereiziger of gebruik een gedeelde code.",
                    termsAndConditions = TermsAndConditions(
                        text = "Voorwaarden bekijken",
                        url = "https://www.travel.example/wanneer-kan-ik-reizen-met-korting-als-we-met-z’n-tweeën-reizen",
                        nesIconId = "external"
                    ),
                ),
                needHelpSection = NeedHelpSection(
                    title = "Heb je hulp nodig?",
                    description = "Als je problemen hebt met bovenstaande gegevens, neem dan contact met ons op via de knop hierboven.",
                    readAbout = ReadAbout(
                        text = "Lees meer",
                        url = "https://www.travel.example//wanneer-kan-ik-reizen-met-korting-als-we-met-z’n-tweeën-reizen",
                        nesIconId = "external"
                    ),
                )
            ),
            onGiveDiscountButtonClick = {},
            onUseCodeButtonClick = {},
            enabled = true
        )
    }
}

/**
 * Uses the same data as the first preview plus an InlineMessageSection, which exercises the
 * optional error block at the top of the column. Its type of "error" is not read by the
 * composable, which always uses the Error style.
 */
@PreviewDayNight
@Composable
fun CoTravelDiscountContentWithInlineMessagePreview() {
    NesTheme {
        CoTravelDiscountContent(
            screen = GiveOrReceiveDiscountScreen(
                title = "Beste treinreiziger",
                inlineMessage = InlineMessageSection(
                    type = "error",
                    title = "Let op",
                    text = "Er is een storing op ons systeem. Probeer het later opnieuw."
                ),
                coTravelDiscountSection = CoTravelDiscountSection(
                    title = "Korting voor jou én 1 medereiziger",
                    bulletTextConditions = listOf(
                        "Een korting van 50% op het basistarief van je ritprijs<sup>1</sup>",
                        "Geldig bij Vrijstaand/kaartjesautomaat / SGD-productcode: schiphol plus opstapstation na 19:00 en vóór 06:00, opstapstation tot 8 km van Schiphol.",
                        "Voor zowel jou als je medereiziger.",
                        "Éénmalig bruikbaar per stationsverandering."
                    ),

                    ),
                giveOrReceiveCoTravelDiscountSection = GiveOrReceiveCoTravelDiscountSection(
                    title = "Geef of gebruik je kortingscode",
                    giveCoTravelDiscountButton = CoTravelDiscountButton("Geef je korting", loadingContentScreenReaderText = "Laden"),
                    receiveCoTravelDiscountButton = CoTravelDiscountButton("Gebruik je kortingscode", loadingContentScreenReaderText = "Laden"),
                    termsAndConditions = TermsAndConditions(
                        text = "Voorwaarden bekijken",
                        url = "https://www.travel.example/wanneer-kan-ik-reizen-met-korting-als-we-met-z’n-tweeën-reizen",
                        nesIconId = "external"
                    ),
                    description = "Geef de code aan je medereiziger of gebruik een gedeelde code.",
                ),
                needHelpSection = NeedHelpSection(
                    title = "Heb je hulp nodig?",
                    description = "Als je problemen hebt met bovenstaande gegevens, neem dan contact met ons op via de knop hierboven.",
                    readAbout = ReadAbout(
                        text = "Lees meer",
                        url = "https://www.travel.example//wanneer-kan-ik-reizen-met-korting-als-we-met-z’n-tweeën-reizen",
                        nesIconId = "external"
                    ),
                )
            ),
            onGiveDiscountButtonClick = {},
            onUseCodeButtonClick = {},
            enabled = true
        )
    }
}

/**
 * Replaces most texts with empty strings while keeping the headings, so the preview shows the
 * layout's paddings and both buttons without content. The condition list still has four entries,
 * so four empty bullets are drawn, each with its 16 dp bottom padding.
 */
@PreviewDayNight
@Composable
fun CoTravelDiscountContentLoadingPreview() {
    NesTheme {
        CoTravelDiscountContent(
            screen = GiveOrReceiveDiscountScreen(
                title = "Beste treinreiziger",
                inlineMessage = null,
                coTravelDiscountSection = CoTravelDiscountSection(
                    title = "Korting voor jou én 1 medereiziger",
                    bulletTextConditions = listOf(
                        "",
                        "",
                        "",
                        ""
                    )
                ),
                giveOrReceiveCoTravelDiscountSection = GiveOrReceiveCoTravelDiscountSection(
                    title = "Geef of gebruik je kortingscode",
                    giveCoTravelDiscountButton = CoTravelDiscountButton("", loadingContentScreenReaderText = "Laden"),
                    receiveCoTravelDiscountButton = CoTravelDiscountButton("", loadingContentScreenReaderText = "Laden"),
                    description = "",
                    termsAndConditions = TermsAndConditions(
                        text = "",
                        url = "",
                        nesIconId = "external"
                    )
                ),

                needHelpSection = NeedHelpSection(
                    title = "Heb je hulp nodig?",
                    description = "",
                    readAbout = ReadAbout(text = "", url = "", nesIconId = "")
                )
            ),
            onGiveDiscountButtonClick = {},
            onUseCodeButtonClick = {},
            enabled = true
        )
    }
}
