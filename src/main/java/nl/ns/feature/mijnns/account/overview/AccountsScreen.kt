/*
 * Renders an account overview screen with Jetpack Compose, driven entirely by the State, Dialog
 * and AccountsScreenInteraction values passed in. AccountsScreen builds a scaffold with a top bar
 * and an optional bottom navigation bar, then shows either a centred loader or
 * AccountsScreenContent, depending on the state. The content draws one card per account section
 * with clickable rows, an optional informative warning about an active shared-modality booking, an
 * optional add-account button, and an alert dialog when the caller asks for the logout warning.
 * Every user action leaves through the interaction callbacks, and apart from the remembered scroll
 * position the screen keeps no state of its own. The preview functions feed fixed sample states
 * and a no-op interaction into the same entry point.
 */
package nl.ns.feature.mijnns.account.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.feature.mijnns.account.edit.NesLoaderAccessibilityTmp
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.dialog.NesAlertDialog
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Entry point of the screen. The dialog argument only takes effect in the Success branch, so
 * during Loading a pending dialog is not shown. The when over state has no else branch, so a new
 * State subtype fails to compile until it is handled here.
 */
@Suppress("LongMethod")
@Composable
internal fun AccountsScreen(
    state: State,
    dialog: Dialog?,
    manager: BottomNavigationManager?,
    interaction: AccountsScreenInteraction,
) {
    // Only the horizontal sides of the safe-drawing insets are given to the scaffold; the top and
    // bottom bars sit in the slots above and below the content.
    MainScaffold(
        windowInsets =
            WindowInsets.safeDrawing
                .only(WindowInsetsSides.Horizontal),
        topBar = {
            NesTextTopAppBar(
                title = stringResource(id = nl.ns.framework.localization.content.legacy.R.string.mijn_ns_account_activity_title),
                showBackButton = true,
                onBackClick = { interaction.onBackClick() },
            )
        },
        bottomBar = {
            if (manager != null) {
                // The delegated read makes the bottom bar recompose whenever the manager's
                // observed state changes. It is only subscribed when a manager is present; the
                // previews pass null and so render without a bottom bar.
                val bottomNavigationBarState by manager.observeBottomNavigationBarState()
                BottomNavigationBar(
                    bottomNavigationBarState,
                    bottomNavigationManager = manager,
                )
            }
        },
        containerColor = NesTokens.colors.contentBackgroundDefault,
        content = { contentPadding ->
            when (state) {
                State.Loading -> {
                    // Fills the padded content area with the same primary tint as the success
                    // content, so the background colour does not jump when loading finishes.
                    Box(
                        modifier =
                            Modifier
                                .padding(contentPadding)
                                .fillMaxSize()
                                .background(NesTheme.colors.bgTintPrimary),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The loader is given the polite live-region mode, which lets screen
                        // readers announce it without interrupting current speech.
                        NesLoaderAccessibilityTmp(liveRegionMode = LiveRegionMode.Polite)
                    }
                }
                is State.Success ->
                    AccountsScreenContent(
                        modifier = Modifier.padding(contentPadding),
                        accountData = state.accountsState.accountData,
                        addAccountButtonVisible = state.accountsState.addAccountButtonVisible,
                        interaction = interaction,
                        showActiveBookingLogoutDialog = dialog == Dialog.ActiveSharedModalityBookingLogoutWarning,
                        activeBookingState = state.activeBookingState,
                    )
            }
        },
    )
}

/**
 * Lays out the success state top to bottom: the account cards, then the booking warning, then the
 * add-account button. The logout dialog is emitted after the scrolling column rather than inside
 * it. Each optional part is guarded on its own, so the dialog can appear while the inline warning
 * is hidden and the reverse.
 */
@Suppress("LongMethod")
@Composable
internal fun AccountsScreenContent(
    modifier: Modifier = Modifier,
    accountData: List<AccountSection>,
    addAccountButtonVisible: Boolean,
    interaction: AccountsScreenInteraction,
    showActiveBookingLogoutDialog: Boolean = false,
    activeBookingState: ActiveBookingState,
) {
    // Sizing the column before the scroll modifier lets the tint cover the whole area even with a
    // single short card. Longer content with several sections scrolls as a single block.
    Column(
        modifier =
            modifier
                .background(NesTheme.colors.bgTintPrimary)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
    ) {
        // Sections are rendered in list order. An empty list shows no cards, leaving only the
        // warning and the button, if those are enabled.
        accountData.forEach { section ->
            AccountCard(
                modifier =
                    Modifier.testTag(
                        when (section.type) {
                            SectionType.Consumer -> COMPOSE_TEST_TAG_CONSUMER_ITEM
                            SectionType.Business -> COMPOSE_TEST_TAG_BUSINESS_ITEM
                        },
                    ),
                title = stringResource(id = section.type.title),
                name = section.name,
                email = section.email,
            ) {
                // Each click reports both the section type and the item, so the same ItemType,
                // such as LogOut, can be told apart between the consumer and the business card.
                section.items.forEach { item ->
                    AccountCardItem(
                        title = stringResource(id = item.title),
                        icon = item.icon,
                        showChevron = item.showChevron,
                        onClick = { interaction.onItemClick(section.type, item) },
                    )
                }
            }
        }
        // Copied into locals so that the null checks below narrow them to non-null values for the
        // resolve calls.
        val inlineMessageTitle = activeBookingState.inlineMessageTitle
        val message = activeBookingState.message
        // All three conditions must hold. For example, a visible flag of true with a null message
        // shows nothing, and a title and message with the flag false also show nothing.
        if (activeBookingState.activeBookingWarningMessageVisible && inlineMessageTitle != null && message != null) {
            ActiveBookingWarning(
                modifier =
                    Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp),
                title = inlineMessageTitle.resolve(),
                message = message.resolve(),
            )
        }
        // The button is placed after the warning, so when both are visible the warning sits
        // between the last card and the button.
        if (addAccountButtonVisible) {
            NesButton(
                text = stringResource(id = nl.ns.framework.localization.content.legacy.R.string.add_account),
                modifier = Modifier.padding(16.dp),
                type = NesButtonType.secondary,
                onClick = interaction::onAddAccountButtonClick,
            )
        }
    }
    // The dialog reuses the inline warning's message but has its own title field. A null
    // dialogTitle suppresses the dialog even when the caller requested it.
    val dialogTitle = activeBookingState.dialogTitle
    val dialogMessage = activeBookingState.message
    // This check does not look at activeBookingWarningMessageVisible, so the dialog depends only
    // on the requested Dialog and the two texts.
    if (showActiveBookingLogoutDialog && dialogTitle != null && dialogMessage != null) {
        LogoutWhileActiveBookingDialog(
            interaction,
            dialogTitle.resolve(),
            dialogMessage.resolve(),
        )
    }
}

/**
 * Card with a heading block (title, name, optional email) followed by caller-provided rows.
 * Horizontal padding of 16 dp applies only to the heading block, so the content rows span the full
 * card width and set their own insets.
 */
@Composable
internal fun AccountCard(
    modifier: Modifier = Modifier,
    title: String,
    name: String,
    email: String?,
    content:
        @Composable
        ColumnScope.() -> Unit,
) {
    WidgetCard(
        modifier =
            modifier.padding(
                horizontal = dimensionResource(id = nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing),
            ),
    ) {
        // The 16 dp top padding applies to the whole card body, and the 16 dp spacer below
        // separates the heading from the first row.
        Column(modifier = Modifier.padding(top = 16.dp)) {
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                // spacedBy adds 8 dp only between children that are actually emitted, so a missing
                // email leaves no trailing gap.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    NesHeadingFullyOpaque(
                        text = title,
                        color = NesTheme.colors.textHeading,
                        style = NesTypography.headingBold2xl,
                    )
                    NesText(
                        text = name,
                        color = NesTheme.colors.textBody,
                        style = NesTypography.textBoldBase,
                    )
                    // A null email simply omits the line; the title and name are always shown.
                    if (email != null) {
                        NesText(
                            text = email,
                            color = NesTheme.colors.textBody,
                            style = NesTypography.textBase,
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The content runs in the outer column's scope, so its rows stack directly under the
            // spacer without the heading's horizontal padding.
            content()
        }
    }
}

/**
 * One clickable row inside an AccountCard. Each row begins with its own divider, so the first row
 * is also separated from the heading, and the last row has no divider beneath it.
 */
@Composable
internal fun AccountCardItem(
    title: String,
    icon: Int,
    showChevron: Boolean = false,
    onClick: () -> Unit,
) {
    // The click area covers the divider and the list item together. The Button role lets
    // accessibility services announce the row as a button rather than plain text.
    Column(
        modifier =
            Modifier
                .clickable { onClick() }
                .semantics { role = Role.Button },
    ) {
        NesDivider(type = NesDividerType.default, modifier = Modifier.padding(horizontal = 16.dp))
        Column(modifier = Modifier.padding(vertical = 8.dp)) {
            // The chevron appears only when showChevron is true; otherwise the trailing icon is
            // null and the item has no trailing icon.
            NesListItem(
                text = title,
                leadingIconRes = icon,
                trailingIconRes = if (showChevron) nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right else null,
                contentPadding = PaddingValues(horizontal = 16.dp),
            )
        }
    }
}

/**
 * Preview of the loading state: there is no bottom bar, and the interaction does nothing.
 */
@Composable
@PreviewDayNight
internal fun AccountsScreenLoadingState() {
    NesTheme {
        AccountsScreen(
            state = State.Loading,
            dialog = null,
            manager = null,
            interaction = emptyInteraction,
        )
    }
}

/**
 * Preview of a single consumer section with three rows, the add-account button visible and no
 * booking warning.
 */
@Composable
@PreviewDayNight
internal fun AccountsScreenPreviewConsumer() {
    val state =
        State.Success(
            accountsState =
                AccountsState(
                    accountData =
                        listOf(
                            AccountSection(
                                type = SectionType.Consumer,
                                name = "Kees Voorbeeld",
                                email = "kees@voorbeeld.example",
                                items =
                                    listOf(
                                        ItemType.PersonalDetails,
                                        ItemType.DriversLicense,
                                        ItemType.LogOut,
                                    ),
                            ),
                        ),
                    addAccountButtonVisible = true,
                ),
            activeBookingState =
                ActiveBookingState(
                    activeBookingWarningMessageVisible = false,
                    inlineMessageTitle = null,
                    dialogTitle = null,
                    message = null,
                ),
        )

    NesTheme {
        AccountsScreen(
            state = state,
            dialog = null,
            manager = null,
            interaction = emptyInteraction,
        )
    }
}

/**
 * Preview of a single business section with two rows and the add-account button visible.
 */
@Composable
@PreviewDayNight
internal fun AccountsScreenPreviewBusiness() {
    val state =
        State.Success(
            accountsState =
                AccountsState(
                    accountData =
                        listOf(
                            AccountSection(
                                type = SectionType.Business,
                                name = "Bram Zakelijk",
                                email = "bram@zakelijk.example",
                                items =
                                    listOf(
                                        ItemType.DriversLicense,
                                        ItemType.LogOut,
                                    ),
                            ),
                        ),
                    addAccountButtonVisible = true,
                ),
            activeBookingState =
                ActiveBookingState(
                    activeBookingWarningMessageVisible = false,
                    inlineMessageTitle = null,
                    dialogTitle = null,
                    message = null,
                ),
        )

    NesTheme {
        AccountsScreen(
            state = state,
            dialog = null,
            manager = null,
            interaction = emptyInteraction,
        )
    }
}

/**
 * Shows the inline warning with the parking texts of MOVE_YOU and without the dialog.
 */
@Composable
@PreviewDayNight
internal fun AccountsScreenPreviewBusinessWithParkingSharedModalityWarning() {
    AccountsScreenWithSharedModalityWarningPreview(
        sharedModalityProvider = SharedModalityProvider.MOVE_YOU,
        showDialog = false,
    )
}

/**
 * Shows the inline warning with the shared bike texts used for DOTT_BIKE and without the dialog.
 */
@Composable
@PreviewDayNight
internal fun AccountsScreenPreviewBusinessWithDottSharedModalityWarning() {
    AccountsScreenWithSharedModalityWarningPreview(
        sharedModalityProvider = SharedModalityProvider.DOTT_BIKE,
        showDialog = false,
    )
}

/**
 * Rendered in the NL locale as well as day and night. Both sections are present and the
 * add-account button is hidden.
 */
@Composable
@Preview(locale = "NL")
@PreviewDayNight
internal fun AccountsScreenPreviewConsumerAndBusiness() {
    val state =
        State.Success(
            accountsState =
                AccountsState(
                    accountData =
                        listOf(
                            AccountSection(
                                type = SectionType.Consumer,
                                name = "Kees Voorbeeld",
                                email = "kees@voorbeeld.example",
                                items =
                                    listOf(
                                        ItemType.PersonalDetails,
                                        ItemType.DriversLicense,
                                        ItemType.LogOut,
                                    ),
                            ),
                            AccountSection(
                                type = SectionType.Business,
                                name = "Bram Zakelijk",
                                email = "bram@zakelijk.example",
                                items =
                                    listOf(
                                        ItemType.DriversLicense,
                                        ItemType.LogOut,
                                    ),
                            ),
                        ),
                    addAccountButtonVisible = false,
                ),
            activeBookingState =
                ActiveBookingState(
                    activeBookingWarningMessageVisible = false,
                    inlineMessageTitle = null,
                    dialogTitle = null,
                    message = null,
                ),
        )

    NesTheme {
        AccountsScreen(
            state = state,
            dialog = null,
            manager = null,
            interaction = emptyInteraction,
        )
    }
}

/**
 * Same setup as the Dott warning preview, but with the logout dialog open over the content.
 */
@Composable
@PreviewDayNight
internal fun AccountsScreenPreviewConsumerAndBusinessWithActiveDottBookingDialog() {
    AccountsScreenWithSharedModalityWarningPreview(
        sharedModalityProvider = SharedModalityProvider.DOTT_BIKE,
        showDialog = true,
    )
}

/**
 * Same setup as the parking warning preview, but with the logout dialog open over the content.
 */
@Composable
@PreviewDayNight
internal fun AccountsScreenPreviewConsumerAndBusinessWithActiveParkingBookingDialog() {
    AccountsScreenWithSharedModalityWarningPreview(
        sharedModalityProvider = SharedModalityProvider.MOVE_YOU,
        showDialog = true,
    )
}

/**
 * Builds a business-only success state whose booking texts depend on the provider. The when
 * expressions must cover every SharedModalityProvider, so adding a provider stops compilation
 * until it is mapped here.
 */
@Composable
private fun AccountsScreenWithSharedModalityWarningPreview(
    sharedModalityProvider: SharedModalityProvider,
    showDialog: Boolean,
) {
    val bookingMessage =
        when (sharedModalityProvider) {
            // The three bike providers share the generic title and message, while MOVE_YOU gets
            // the parking variants.
            SharedModalityProvider.DOTT_BIKE,
            SharedModalityProvider.TIER_BIKE,
            SharedModalityProvider.OV_FIETS,
            -> ResString.ResId(R.string.shared_modality_logout_warning_message)
            SharedModalityProvider.MOVE_YOU -> ResString.ResId(R.string.shared_modality_logout_warning_parking_message)
        }

    val bookingTitle =
        when (sharedModalityProvider) {
            SharedModalityProvider.DOTT_BIKE,
            SharedModalityProvider.TIER_BIKE,
            SharedModalityProvider.OV_FIETS,
            -> ResString.ResId(R.string.shared_modality_logout_warning_title)
            SharedModalityProvider.MOVE_YOU -> ResString.ResId(R.string.shared_modality_logout_warning_parking_title)
        }

    // The warning flag is always true here. The dialog title is the parking dialog title for every
    // provider, so only the inline title and the message change between providers.
    val state =
        State.Success(
            accountsState =
                AccountsState(
                    accountData =
                        listOf(
                            AccountSection(
                                type = SectionType.Business,
                                name = "Bram Zakelijk",
                                email = "bram@zakelijk.example",
                                items =
                                    listOf(
                                        ItemType.DriversLicense,
                                        ItemType.LogOut,
                                    ),
                            ),
                        ),
                    addAccountButtonVisible = false,
                ),
            activeBookingState =
                ActiveBookingState(
                    activeBookingWarningMessageVisible = true,
                    inlineMessageTitle = bookingTitle,
                    dialogTitle =
                        ResString.ResId(R.string.shared_modality_logout_warning_parking_dialog_title),
                    message = bookingMessage,
                ),
        )

    NesTheme {
        AccountsScreen(
            state = state,
            dialog =
                if (showDialog) {
                    Dialog.ActiveSharedModalityBookingLogoutWarning
                } else {
                    null
                },
            manager = null,
            interaction = emptyInteraction,
        )
    }
}

/**
 * Informative inline message. The background is applied after the caller's modifier, so with the
 * padding used in AccountsScreenContent it is drawn inside the 16 dp horizontal and top insets
 * rather than under them.
 */
@Composable
fun ActiveBookingWarning(
    title: String,
    message: String,
    modifier: Modifier = Modifier,
) {
    NesMessageInline(
        type = NesMessageInlineType.informative,
        title = title,
        message = message,
        modifier = modifier.background(NesTokens.colors.contentBackgroundDefault),
    )
}

/**
 * Alert dialog asking the user to confirm logging out. Tapping outside, pressing back and pressing
 * cancel all call onCancelBusinessLogout; only the confirm button calls onConfirmBusinessLogout.
 * Neither path hides the dialog itself: it stays until the caller stops passing the logout-warning
 * Dialog.
 */
@Composable
private fun LogoutWhileActiveBookingDialog(
    interaction: AccountsScreenInteraction,
    title: String,
    message: String,
) {
    NesAlertDialog(
        onDismissRequest = interaction::onCancelBusinessLogout,
        confirmButton = {
            NesButton(
                text = stringResource(id = nl.ns.framework.localization.content.legacy.R.string.accounts_uitloggen),
                type = NesButtonType.tertiary,
                onClick = interaction::onConfirmBusinessLogout,
            )
        },
        dismissButton = {
            NesButton(
                text = stringResource(id = R.string.global_cancel),
                type = NesButtonType.tertiary,
                onClick = interaction::onCancelBusinessLogout,
            )
        },
        title = title,
        text = message,
    )
}

/**
 * Test tags assigned per section type in AccountsScreenContent, so UI tests can locate the
 * consumer card and the business card.
 */
const val COMPOSE_TEST_TAG_CONSUMER_ITEM = "CONSUMER"
const val COMPOSE_TEST_TAG_BUSINESS_ITEM = "BUSINESS"

/**
 * Callbacks that do nothing, so previews can render the screen without a real interaction handler.
 */
private val emptyInteraction =
    object : AccountsScreenInteraction {
        override fun onBackClick() = Unit

        override fun onItemClick(
            sectionType: SectionType,
            itemType: ItemType,
        ) = Unit

        override fun onAddAccountButtonClick() = Unit

        override fun onCancelBusinessLogout() = Unit

        override fun onConfirmBusinessLogout() = Unit
    }
