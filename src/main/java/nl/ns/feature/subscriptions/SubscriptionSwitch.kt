/*
 * Draws a fixed information row with a card illustration on the left and, beside it, a bold header
 * stacked above a description, both taken from localized strings. It has no state or callbacks, so
 * callers can shape it only through the modifier, which always gets a 16 dp bottom gap.
 */
package nl.ns.feature.subscriptions

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@SuppressLint("DesignSystem")
@Composable
internal fun SubscriptionSwitch(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so any padding it already carries is applied before the
    // 16 dp bottom gap.
    Row(
        modifier = modifier.padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The drawable comes from this module's R, while the strings come from the localization
        // module's R. A null contentDescription makes accessibility services skip the image.
        Image(
            painter = painterResource(id = nl.ns.feature.subscriptions.R.drawable.ic_subscription_card),
            contentDescription = null,
        )
        // This uses a fresh Modifier rather than the caller's, so the 12 dp start gap always
        // separates the text from the image.
        Column(
            modifier = Modifier.padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 4 dp bottom padding sets the gap between the header and the description below
            // it.
            NesText(
                text = stringResource(id = R.string.subscriptions_subscriptionswitch_header),
                style = NesTokens.typography.bodyDefaultStrong,
                modifier = Modifier.padding(bottom = 4.dp),
                color = NesTokens.colors.contentTextDefault,
            )
            NesText(
                text = stringResource(id = R.string.subscriptions_subscriptionswitch_description),
                style = NesTokens.typography.bodyDefault,
                color = NesTokens.colors.contentTextDefault,
            )
        }
    }
}
