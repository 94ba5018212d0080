/*
 * Shows the empty state of a booking list: a scrollable block with an illustration and the
 * category's no-bookings title and text, with a new-booking button below it. The category supplies
 * the wording, the button model supplies the label, and clicks go straight to the caller's
 * callback. Apart from the scroll position, the composable holds no state of its own.
 */
package nl.ns.plugin.taxi.booking.ui.bookinglist

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.plugin.taxi.booking.R
import nl.ns.plugin.taxi.booking.domain.model.BookingListCategory
import nl.ns.plugin.taxi.booking.domain.model.Button

@SuppressLint("DesignSystem")
@Composable
public fun BookingListZeroState(
    modifier: Modifier = Modifier,
    category: BookingListCategory,
    newBookingButton: Button,
    onNewBookingClicked: () -> Unit,
) {
    // The outer column gets a fresh Modifier, so the caller's modifier shapes only the scrollable
    // inner column and not the button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives this column all the height the button leaves free, so long text scrolls
        // here while the button stays pinned below. Merging descendants lets accessibility
        // services read the title and text as one item.
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .weight(1f)
                .padding(top = 32.dp, bottom = 16.dp)
                .semantics(mergeDescendants = true) { },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null content description marks the illustration as decorative, so it adds nothing
            // to the merged spoken text.
            Image(
                painter = painterResource(R.drawable.zero_state_illustration),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
            NesText(
                text = category.noBookingsTitle,
                textAlign = TextAlign.Center,
                color = NesTokens.colors.contentTextDefault,
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 32.dp,
                ),
                style = NesTokens.typography.heading2,
            )
            NesText(
                text = category.noBookingsText,
                textAlign = TextAlign.Center,
                color = NesTokens.colors.contentTextStrong,
                modifier = Modifier.padding(all = 16.dp),
            )
        }
        // The button sits outside the scrolling column, so it stays visible however much text the
        // category has.
        NesButton(
            text = newBookingButton.text,
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_plus,
            type = NesButtonType.Brand,
            onClick = onNewBookingClicked,
        )
    }
}
