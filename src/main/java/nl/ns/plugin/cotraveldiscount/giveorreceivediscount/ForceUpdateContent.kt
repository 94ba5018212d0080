/*
 * Renders a full-screen prompt asking the user to update, built from a
 * GiveOrReceiveCoTravelDiscountUpdateScreen and laid out top to bottom: heading, illustration,
 * message heading, message body and a button that opens the message's URL through the platform URI
 * handler. All text comes from the screen object, while the illustration and spacing are fixed
 * here. A day/night preview feeds the composable sample data inside the theme.
 */
package nl.ns.plugin.cotraveldiscount.giveorreceivediscount

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.plugin.cotraveldiscount.R
import nl.ns.plugin.cotraveldiscount.domain.GiveOrReceiveCoTravelDiscountUpdateScreen
import nl.ns.plugin.cotraveldiscount.domain.UpdateStateButtonSection
import nl.ns.plugin.cotraveldiscount.domain.UpdateStateMessageSection

@SuppressLint("DesignSystem")
@Composable
fun ForceUpdateContent(screen: GiveOrReceiveCoTravelDiscountUpdateScreen) {
    // Children stack from the top and are centred horizontally, and the padding insets all content
    // by 16dp at the sides and 24dp above and below.
    Column(
        modifier =
            Modifier.padding(
                horizontal = 16.dp,
                vertical = 24.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        NesText(
            text = screen.title,
            style = NesTokens.typography.heading2,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
            color = NesTokens.colors.contentTextDefault,
        )

        // A null content description marks the illustration as decorative, so accessibility
        // services skip it.
        Image(
            painter = painterResource(id = R.drawable.empty_state_illustration),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(top = 40.dp),
            contentScale = ContentScale.Crop,
        )

        NesText(
            text = screen.message.title,
            style = NesTokens.typography.heading2,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 44.dp),
            color = NesTokens.colors.contentTextDefault,
        )

        NesText(
            text = screen.message.text,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
            color = NesTokens.colors.contentTextStrong,
        )

        // The URI handler is a composition local, so it has to be read here during composition.
        // The onClick lambda runs outside composition and only captures the handler and the URL.
        val handler = LocalUriHandler.current
        val url = screen.message.button.url
        NesButton(text = screen.message.button.text, modifier = Modifier.padding(top = 16.dp), icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external, onClick = {
            handler.openUri(url)
        })
        // With weight 1f the spacer takes whatever height is left once the other children are
        // measured, which keeps them pinned to the top.
        Spacer(modifier = Modifier.weight(weight = 1f))
    }
}

@Composable
@PreviewDayNight
fun ForceUpdateContentPreview() {
    NesTheme {
        // ForceUpdateContent never reads the button's action value and opens the URL directly, so
        // the action here has no effect on the preview.
        ForceUpdateContent(
            screen = GiveOrReceiveCoTravelDiscountUpdateScreen(
                title = "Titel",
                message = UpdateStateMessageSection(
                    button = UpdateStateButtonSection(
                        text = "$@!*",
                        action = "OPEN_URL",
                        url = "https://login.example",
                    ),
                    text = "Help",
                    title = "Titel",
                ),
            ),
        )
    }
}
