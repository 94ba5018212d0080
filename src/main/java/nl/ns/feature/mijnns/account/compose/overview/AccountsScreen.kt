/*
 * Builds the account overview screen in Compose from a `State` and an optional `Dialog`, and sends
 * every user action to one `AccountsScreenInteraction`. `AccountsScreen` draws the scaffold and
 * chooses between a loader and `AccountsScreenContent`. The content stacks one `AccountCard` per
 * section, each filled with clickable `AccountCardItem` rows, followed by an optional inline
 * warning and an optional add-account button. The logout warning dialog holds no state of its own:
 * it stays on screen while the caller keeps passing the matching `Dialog`, so the cancel and
 * confirm callbacks must change that value to close it. The previews at the end render fixed
 * sample states with no-op callbacks.
 */
package nl.ns.feature.mijnns.account.compose.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.appbar.NesTextTopAppBarFullyOpaque
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.dialog.NesAlertDialog
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.component.widgets.R as WidgetsR
import nl.ns.framework.localization.content.legacy.R as LegacyR
import nl.ns.nessie.icons.R as IconsR

/**
 * Test tags set on each section card, one per `SectionType`, so UI tests can find a section by its
 * kind; two sections of the same type would get the same tag.
 */
internal const val COMPOSE_TEST_TAG_CONSUMER_ITEM = "CONSUMER"
internal const val COMPOSE_TEST_TAG_BUSINESS_ITEM = "BUSINESS"

/**
 * Top bar back navigation goes to `onBackClick`. The `dialog` argument is read only in the
 * `Success` branch, so a warning dialog requested while loading is not shown until data arrives.
 */
@Composable
fun AccountsScreen(
    state: State,
    dialog: Dialog?,
    bottomNavigationManager: BottomNavigationManager?,
    interaction: AccountsScreenInteraction
) {
    Scaffold(
        topBar = {
            NesTextTopAppBarFullyOpaque(
                title = stringResource(LegacyR.string.mijn_ns_account_activity_title),
                showNavigation = true,
                onNavigationClick = { interaction.onBackClick() }
            )
        },
        bottomBar = {
            bottomNavigationManager?.let {
                // This local `state` shadows the screen's `state` parameter only inside this
                // block; it holds the current bar state read from the manager, and the manager
                // itself (`it`) is passed on as the bar's interaction.
                val state = bottomNavigationManager.observeBottomNavigationBarState().value
                BottomNavigationBar(
                    state = state,
                    interaction = it
                )
            }
        },
        backgroundColor = NesTheme.colors.bgDefault
    ) { contentPadding ->
        when (state) {
            // Padding is applied before the background, so the tinted background fills only the
            // area inside the scaffold insets and the scaffold's `bgDefault` shows behind the
            // bars.
            State.Loading -> Box(
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxSize()
                    .background(NesTheme.colors.bgTintPrimary),
                contentAlignment = Alignment.Center
            ) {
                NesLoader()
            }

            is State.Success -> AccountsScreenContent(
                modifier = Modifier.padding(contentPadding),
                accountData = state.accountsState.accountData,
                addAccountButtonVisible = state.accountsState.addAccountButtonVisible,
                interaction = interaction,
                isActiveSharedModalityRideLogoutWarning = dialog == Dialog.ActiveSharedModalityRideLogoutWarning,
                activeRideWarningMessageVisible = state.activeRideWarningMessageVisible
            )
        }
    }
}

/**
 * Displays sections in list order, then the active-ride warning, then the add button, all in one
 * vertically scrolling column; the logout dialog is emitted after the column, not inside it. Both
 * flags default to false so callers can omit them.
 */
@Composable
fun AccountsScreenContent(
    modifier: Modifier = Modifier,
    accountData: List<AccountSection>,
    addAccountButtonVisible: Boolean,
    interaction: AccountsScreenInteraction,
    isActiveSharedModalityRideLogoutWarning: Boolean = false,
    activeRideWarningMessageVisible: Boolean = false
) {
    // The caller's modifier comes first, so, as in the loading box, the tint starts inside the
    // insets; `verticalScroll` lets long lists of sections scroll.
    Column(
        modifier = modifier
            .background(NesTheme.colors.bgTintPrimary)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty `accountData` list renders no cards, leaving only the warning and button when
        // they are enabled.
        accountData.forEach { account ->
            val sectionTag = when (account.type) {
                SectionType.Consumer -> COMPOSE_TEST_TAG_CONSUMER_ITEM
                SectionType.Business -> COMPOSE_TEST_TAG_BUSINESS_ITEM
            }
            AccountCard(
                modifier = Modifier.testTag(sectionTag),
                title = stringResource(account.type.title),
                name = account.name,
                email = account.email
            ) {
                account.items.forEach { item ->
                    AccountCardItem(
                        title = stringResource(item.title),
                        icon = item.icon,
                        showChevron = item.showChevron
                    ) {
                        // Both the section type and the item are passed, because the same item,
                        // for example `LogOut`, can appear in a consumer and a business section
                        // and the handler must be able to tell them apart.
                        interaction.onItemClick(account.type, item)
                    }
                }
            }
        }
        // The inline warning is independent of the dialog flag; one is a permanent message in the
        // list, the other a modal prompt, and they reuse the same title and message strings.
        if (activeRideWarningMessageVisible) {
            ActiveRideWarning(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
            )
        }
        if (addAccountButtonVisible) {
            // The button reference calls `onAddAccountButtonClick` directly, with no wrapping
            // lambda needed since the signature takes no arguments.
            NesButton(
                modifier = Modifier.padding(16.dp),
                text = stringResource(LegacyR.string.add_account),
                onClick = interaction::onAddAccountButtonClick,
                type = NesButtonType.secondary
            )
        }
    }

    // True only when the screen's `dialog` equals `ActiveSharedModalityRideLogoutWarning`; any
    // other value or null hides the dialog on the next composition.
    if (isActiveSharedModalityRideLogoutWarning) {
        LogoutWhileActiveBookingDialog(interaction)
    }
}

/**
 * Informative inline message with the shared-modality logout warning texts; the caller supplies
 * outer padding through `modifier`.
 */
@Composable
fun ActiveRideWarning(
    modifier: Modifier = Modifier
) {
    NesMessageInline(
        type = NesMessageInlineType.Informative,
        label = stringResource(R.string.shared_modality_logout_warning_title),
        modifier = modifier,
        subtext = stringResource(R.string.shared_modality_logout_warning_message)
    )
}

/**
 * Dismissing by tapping outside or pressing back and tapping Cancel both call
 * `onCancelBusinessLogout`, so the handler sees the same event for either route; only the logout
 * button calls `onConfirmBusinessLogout`.
 */
@Composable
private fun LogoutWhileActiveBookingDialog(interaction: AccountsScreenInteraction) {
    NesAlertDialog(
        title = stringResource(R.string.shared_modality_logout_warning_title),
        text = stringResource(R.string.shared_modality_logout_warning_message),
        onDismissRequest = { interaction.onCancelBusinessLogout() },
        confirmButton = {
            NesButton(
                text = stringResource(LegacyR.string.accounts_uitloggen),
                type = NesButtonType.tertiary,
                onClick = { interaction.onConfirmBusinessLogout() }
            )
        },
        dismissButton = {
            NesButton(
                text = stringResource(R.string.global_cancel),
                type = NesButtonType.tertiary,
                onClick = { interaction.onCancelBusinessLogout() }
            )
        }
    )
}

/**
 * Card header with title, name and optional email, followed by the caller's rows in a
 * `ColumnScope`. Only the header is padded horizontally; rows get no side padding from the card,
 * so they handle their own insets.
 */
@Composable
fun AccountCard(
    modifier: Modifier = Modifier,
    title: String,
    name: String,
    email: String?,
    content: @Composable ColumnScope.() -> Unit
) {
    // Horizontal card spacing is added to the caller's modifier, so a test tag passed in stays on
    // the same node as the padding.
    WidgetCard(
        modifier = modifier.padding(horizontal = dimensionResource(WidgetsR.dimen.mijn_ns_widget_spacing)),
    ) {
        // Only top padding here; the card has no bottom padding of its own, so the space below the
        // last row comes from that row's 8dp vertical padding.
        Column(
            modifier = Modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // `spacedBy(8.dp)` puts 8dp only between texts that are present, so with a null
                // email there are two texts and one gap instead of three and two.
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    NesText(
                        text = title,
                        color = NesTheme.colors.textHeading,
                        style = NesTypography.headingBold2xl
                    )
                    NesText(
                        text = name,
                        color = NesTheme.colors.textBody,
                        style = NesTypography.textBoldBase
                    )
                    email?.let {
                        NesText(
                            text = it,
                            color = NesTheme.colors.textBody,
                            style = NesTypography.textBase
                        )
                    }
                }
            }
            // 16dp gap between the header block and the first row, before the row's own divider.
            Spacer(Modifier.height(16.dp))
            content()
        }
    }
}

/**
 * One tappable row: a divider above a list item. Because every row draws its divider first, the
 * first row also separates itself from the card header. `icon` is passed through as `startIcon`.
 */
@Composable
fun AccountCardItem(
    title: String,
    icon: Int,
    showChevron: Boolean = false,
    onClick: () -> Unit
) {
    // The click area covers the divider and the padded list item together, so the whole row
    // including the divider responds to taps.
    Column(
        modifier = Modifier.clickable(onClick = { onClick() }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The divider is inset 16dp on each side to match the list item's 16dp content padding, so
        // it lines up with the row's text and icons.
        NesDivider(
            type = NesDividerType.default,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Column(
            modifier = Modifier.padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            NesListItem(
                label = title,
                startIcon = icon,
                endIcon = if (showChevron) IconsR.drawable.ic_nes_32x32_chevron_right else null,
                contentPadding = PaddingValues(horizontal = 16.dp)
            )
        }
    }
}

/**
 * Preview of the loading branch; no bottom bar is shown because the manager is null.
 */
@Composable
@PreviewDayNight
fun AccountsScreenLoadingState() {
    NesTheme {
        AccountsScreen(
            state = State.Loading,
            dialog = null,
            bottomNavigationManager = null,
            interaction = emptyInteraction
        )
    }
}

/**
 * Preview of a single business section with the add-account button visible and no warning.
 */
@Composable
@PreviewDayNight
fun AccountsScreenPreviewBusiness() {
    val data = listOf(
        AccountSection(
            type = SectionType.Business,
            name = "Kees Bakker",
            email = "kees@work.example",
            items = listOf(
                ItemType.DriversLicense,
                ItemType.LogOut,
            )
        )
    )
    NesTheme {
        AccountsScreen(
            state = State.Success(
                accountsState = AccountsState(
                    accountData = data,
                    addAccountButtonVisible = true
                ),
                activeRideWarningMessageVisible = false
            ),
            dialog = null,
            bottomNavigationManager = null,
            interaction = emptyInteraction,
        )
    }
}

/**
 * Preview of a business section with the inline active-ride warning and the add button hidden, so
 * the warning is the last element.
 */
@Composable
@PreviewDayNight
fun AccountsScreenPreviewBusinessWithWarning() {
    val data = listOf(
        AccountSection(
            type = SectionType.Business,
            name = "Kees Bakker",
            email = "kees@work.example",
            items = listOf(
                ItemType.DriversLicense,
                ItemType.LogOut,
            )
        )
    )
    NesTheme {
        AccountsScreen(
            state = State.Success(
                accountsState = AccountsState(
                    accountData = data,
                    addAccountButtonVisible = false
                ),
                activeRideWarningMessageVisible = true
            ),
            dialog = null,
            bottomNavigationManager = null,
            interaction = emptyInteraction,
        )
    }
}

/**
 * Preview of a single consumer section with three items and the add button visible.
 */
@Composable
@PreviewDayNight
fun AccountsScreenPreviewConsumer() {
    val data = listOf(
        AccountSection(
            type = SectionType.Consumer,
            name = "Sanne de Boer",
            email = "sanne@mail.example",
            items = listOf(
                ItemType.PersonalDetails,
                ItemType.DriversLicense,
                ItemType.LogOut,
            )
        )
    )
    NesTheme {
        AccountsScreen(
            state = State.Success(
                accountsState = AccountsState(
                    accountData = data,
                    addAccountButtonVisible = true
                ),
                activeRideWarningMessageVisible = false
            ),
            dialog = null,
            bottomNavigationManager = null,
            interaction = emptyInteraction,
        )
    }
}

/**
 * Preview of both section types, in consumer then business order, also rendered with the NL locale
 * to check the localized strings.
 */
@Composable
@Preview(locale = "NL")
@PreviewDayNight
fun AccountsScreenPreviewConsumerAndBusiness() {
    val consumerAccount = AccountSection(
        type = SectionType.Consumer,
        name = "Sanne de Boer",
        email = "sanne@mail.example",
        items = listOf(
            ItemType.PersonalDetails,
            ItemType.DriversLicense,
            ItemType.LogOut,
        ),
    )
    val businessAccount = AccountSection(
        type = SectionType.Business,
        name = "Kees Bakker",
        email = "kees@work.example",
        items = listOf(
            ItemType.DriversLicense,
            ItemType.LogOut,
        ),
    )
    NesTheme {
        AccountsScreen(
            state = State.Success(
                accountsState = AccountsState(
                    accountData = listOf(consumerAccount, businessAccount),
                    addAccountButtonVisible = false
                ),
                activeRideWarningMessageVisible = false
            ),
            dialog = null,
            bottomNavigationManager = null,
            interaction = emptyInteraction,
        )
    }
}

/**
 * Preview showing the logout warning dialog on top of both sections; it appears because the state
 * is `Success` and the dialog value matches, while the inline warning stays off.
 */
@Composable
@PreviewDayNight
fun AccountsScreenPreviewConsumerAndBusinessWithActiveRideDialog() {
    val consumerAccount = AccountSection(
        type = SectionType.Consumer,
        name = "Sanne de Boer",
        email = "sanne@mail.example",
        items = listOf(
            ItemType.PersonalDetails,
            ItemType.DriversLicense,
            ItemType.LogOut,
        ),
    )
    val businessAccount = AccountSection(
        type = SectionType.Business,
        name = "Kees Bakker",
        email = "kees@work.example",
        items = listOf(
            ItemType.DriversLicense,
            ItemType.LogOut,
        ),
    )
    NesTheme {
        AccountsScreen(
            state = State.Success(
                accountsState = AccountsState(
                    accountData = listOf(consumerAccount, businessAccount),
                    addAccountButtonVisible = false
                ),
                activeRideWarningMessageVisible = false
            ),
            dialog = Dialog.ActiveSharedModalityRideLogoutWarning,
            bottomNavigationManager = null,
            interaction = emptyInteraction,
        )
    }
}

/**
 * No-op interaction for previews, where clicks, back navigation and dialog buttons do nothing, so
 * the preview dialog cannot be closed.
 */
private val emptyInteraction = object : AccountsScreenInteraction {
    override fun onItemClick(sectionType: SectionType, itemType: ItemType) {}
    override fun onConfirmBusinessLogout() {}
    override fun onCancelBusinessLogout() {}
    override fun onBackClick() {}
    override fun onAddAccountButtonClick() {}
}
