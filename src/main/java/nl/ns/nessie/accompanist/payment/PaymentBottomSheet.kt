/*
 * Lays out a payment bottom sheet: a fixed header with a close action, then a padded, scrollable
 * column holding optional body text, the payment option buttons and any caller content. Selection
 * lives in the PaymentButtonInfo objects themselves. The button group reports a click, and this
 * function rewrites every option's selected flag. Because that flag is Compose state, the change
 * recomposes the buttons.
 */
package nl.ns.nessie.accompanist.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.sheet.NesBottomSheetHeader
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

private val ItemSpacing = 12.dp
private val ContentPadding = 16.dp

@Composable
fun PaymentBottomSheet(
    title: String,
    paymentButtonCardImageContent: @Composable (cardImageUrl: String) -> Unit,
    modifier: Modifier = Modifier,
    subTitle: String? = null,
    bodyText: String? = null,
    onCloseClicked: () -> Unit,
    scrollState: ScrollState = rememberScrollState(),
    options: List<PaymentButtonInfo>,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier.background(NesTheme.colors.bgDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Sits outside the scrolling column, so the title and close icon stay in place while the
        // options and content scroll.
        NesBottomSheetHeader(
            title = title,
            onIconClick = onCloseClicked,
            modifier = Modifier.padding(horizontal = ContentPadding),
            subtitle = subTitle,
        )

        // Padding is applied before verticalScroll, so the side and bottom gaps stay outside the
        // scrolled area.
        Column(
            modifier = Modifier
                .padding(horizontal = ContentPadding)
                .padding(bottom = 12.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(ItemSpacing),
            horizontalAlignment = Alignment.Start
        ) {

            bodyText?.let {
                NesText(
                    text = it,
                    style = NesTypography.textBase,
                    color = NesTheme.colors.textBody,
                )
            }
            // PaymentButtonInfo does not override equals, so == compares identity here; with three
            // options and the second one clicked, the flags become false, true, false.
            PaymentButtonGroup(
                buttons = options,
                cardImageContent = paymentButtonCardImageContent,
                onItemChecked = { item ->
                    // Only the clicked option stays selected
                    options.forEach { it.selected = item == it }
                },
            )

            content()
        }
    }
}
