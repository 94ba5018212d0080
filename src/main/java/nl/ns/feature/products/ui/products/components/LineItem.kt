package nl.ns.feature.products.ui.products.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * A composable function that displays one line item.
 * @param title is the title of the line item.
 * @param description is the description of the line item.
 * @param leadingIcon is the icon on the left side.
 * @param trailingIcon is the icon on the right side.
 * @param onClick is the lambda to execute when it is clicked
 */
@Composable
public fun LineItem(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    leadingIcon: @Composable () -> Unit,
    trailingIcon: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    // The whole row is one click target announced as a button, so taps on either icon also trigger
    // onClick.
    Row(
        modifier = modifier.clickable(role = Role.Button, onClick = { onClick() }),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        leadingIcon()

        // The weight(1f) makes the text column take all space left after both icons, keeping the
        // trailing icon pinned to the right edge. The fillMaxWidth before it does not push the
        // icons out.
        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp, horizontal = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            NesText(
                text = title,
                style = NesTokens.typography.labelDefault,
                color = NesTokens.colors.contentTextDefault,
            )
            // The description is always drawn, so an empty string still leaves its text line in
            // place.
            NesText(
                text = description,
                style = NesTokens.typography.labelSM,
                color = NesTokens.colors.contentTextSubtle,
            )
        }

        trailingIcon()
    }
}
