/*
 * Builds an information screen with a fixed top bar above a scrollable area in which two cards are
 * drawn over a hero image. Every click is forwarded to a single OvFietsInteraction, so the
 * composables keep no state of their own beyond the scroll position. OvFietsScreen puts TopBar,
 * HeaderImage and the two cards together. Both cards are built on OvFietsCard, which draws a title
 * and body text and then runs the caller's extra content. ListItem supplies the clickable chevron
 * rows used in the smart lock card.
 */
package nl.ns.android.activity.ovfiets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.component.common.compose.search.SearchBar
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.NesDividerWithAlpha
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.appbar.NesTopAppBar
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun OvFietsScreen(
    modifier: Modifier = Modifier,
    interaction: OvFietsInteraction,
) = NesTheme(false) {
    // TopBar sits outside the scrolling Box, so it stays in place while the image and cards scroll
    // beneath it.
    Column(modifier = modifier.fillMaxWidth()) {
        TopBar(
            onSearchClicked = interaction::onSearchClicked,
            onBackClick = interaction::onBackButtonClicked,
        )
        // Box stacks its children, so the card Column is drawn on top of HeaderImage rather than
        // below it. Because verticalScroll is on the Box, the image and the cards scroll together.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopStart,
        ) {
            HeaderImage()
            // The image is 112dp tall and the cards start 92dp down, so the first card overlaps
            // the bottom 20dp of the image (112 − 92 = 20).
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 92.dp,
                    ),
            ) {
                OvFietsInfoCard(
                    onMoreInfoClick = interaction::onMoreInfoClicked,
                    onRegisterClick = interaction::onRegisterClicked,
                )
                Spacer(modifier = Modifier.height(NesLayout.spacing4))
                SmartLockInfoCard(
                    onMoreInfoClick = interaction::onSmartLockMoreInfoClicked,
                    onFaqClick = interaction::onSmartLockFaqClicked,
                )
                // This trailing spacer leaves a gap under the last card when the list is scrolled
                // to its end.
                Spacer(modifier = Modifier.height(NesLayout.spacing4))
            }
        }
    }
}

/**
 * The preview passes an interaction in which all six callbacks do nothing, so the layout renders
 * without any real handlers.
 */
@PreviewDayNight
@Composable
private fun OvFietsPreview() {
    OvFietsScreen(
        interaction = object : OvFietsInteraction {
            override fun onSearchClicked() = Unit
            override fun onBackButtonClicked() = Unit
            override fun onMoreInfoClicked() = Unit
            override fun onRegisterClicked() = Unit
            override fun onSmartLockMoreInfoClicked() = Unit
            override fun onSmartLockFaqClicked() = Unit
        }
    )
}

@Composable
private fun TopBar(
    onSearchClicked: () -> Unit,
    onBackClick: () -> Unit,
) {
    NesTopAppBar(
        actions = {
            SearchBar(
                hint = stringResource(R.string.ovfiets_info_searchbar_text),
                onValueChange = { onSearchClicked() },
            )
        },
        showNavigationIcon = true,
        onNavigationClick = onBackClick,
    )
}

/**
 * This is the shared card shell. The content lambda runs in ColumnScope directly after the body
 * text with no gap, so both callers begin their content with their own Spacer.
 */
@Composable
private fun OvFietsCard(
    title: String,
    text: String,
    content: @Composable ColumnScope.() -> Unit
) {
    // The 16dp horizontal padding is applied outside the card to inset it from the screen edges.
    // The inner Column adds its own 16dp horizontal and 24dp vertical padding. Elevation 0 keeps
    // the card flat.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = NesTheme.colors.bgElevated,
        contentColor = NesTheme.colors.textBody,
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp)
        ) {
            NesHeadingFullyOpaque(
                text = title,
                style = NesTypography.headingBoldLg,
            )
            Spacer(modifier = Modifier.height(NesLayout.spacing4))
            NesText(
                text = text,
                style = NesTypography.textBase,
            )
            content()
        }
    }
}

/**
 * The defaults are empty lambdas, but OvFietsScreen supplies both callbacks.
 */
@Composable
private fun SmartLockInfoCard(
    onMoreInfoClick: () -> Unit = {},
    onFaqClick: () -> Unit = {},
) {
    OvFietsCard(
        title = stringResource(R.string.ovfiets_info_lock_title),
        text = stringResource(R.string.ovfiets_info_lock_explanation),
    ) {
        Spacer(modifier = Modifier.height(NesLayout.spacing4))
        ListItem(stringResource(R.string.ovfiets_info_lock_more_info), onClick = onMoreInfoClick)
        // The divider is placed only between the two rows, not above the first row or below the
        // last.
        NesDividerWithAlpha()
        ListItem(stringResource(R.string.ovfiets_info_lock_faq), onClick = onFaqClick)
    }
}

@Composable
private fun OvFietsInfoCard(
    onMoreInfoClick: () -> Unit,
    onRegisterClick: () -> Unit,
) {
    OvFietsCard(
        title = stringResource(R.string.ovfiets_info_main_title),
        text = stringResource(R.string.ovfiets_info_main_explanation),
    ) {
        Spacer(modifier = Modifier.height(NesLayout.spacing4))
        // testTag gives this button an identifier that Compose UI tests can select on, so changing
        // the string changes that identifier.
        NesButton(
            text = stringResource(R.string.ovfiets_info_main_cta_text),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("subscribeButton"),
            type = NesButtonType.Brand,
            onClick = onRegisterClick,
        )
        Spacer(modifier = Modifier.height(NesLayout.spacing2))
        NesButton(
            text = stringResource(R.string.general_more_info),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("moreInfoButton"),
            type = NesButtonType.Tertiary,
            onClick = onMoreInfoClick,
        )
    }
}

@Composable
private fun HeaderImage() {
    // A null contentDescription marks the image as decorative for accessibility. ContentScale.Crop
    // fills the full width at 112dp height and cuts off whatever overflows.
    Image(
        painter = painterResource(id = nl.ns.component.widgets.R.drawable.ov_fiets_hero_image),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height(112.dp),
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun ListItem(title: String, onClick: () -> Unit) {
    // The whole row is the click target, not just the text. SpaceBetween pushes the chevron to the
    // far end of the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NesText(
            text = title,
            modifier = Modifier.padding(vertical = 12.dp),
            style = NesTypography.textBase,
        )
        // The chevron has no contentDescription, so the row's title text is the only label it
        // carries.
        Icon(
            painter = painterResource(id = nl.ns.nessie.icons.R.drawable.ic_nes_16x16_chevron_right),
            contentDescription = null,
            modifier = Modifier.padding(end = 12.dp),
            tint = NesTheme.colors.textGhost,
        )
    }
}
