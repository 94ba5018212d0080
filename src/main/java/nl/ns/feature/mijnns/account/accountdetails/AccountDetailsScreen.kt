/*
 * Draws the account details screen in Compose from a view model state: a loader, an error message
 * with retry, or scrollable sections of detail items, plus an optional dialog and snackbar.
 * AccountDetailsScreen is the entry point. It wraps everything in a Scaffold that applies the safe
 * drawing insets, shows toast messages as snackbars, and passes the state to
 * AccountDetailsScreenContent, which adds the top bar and optional bottom navigation. Screen
 * actions go through the passed AccountDetailsScreenInteraction, and bottom bar taps go through
 * the BottomNavigationManager. NesListItem is the row used for each detail. The previews render
 * each state from fixed sample sections with an interaction that ignores events.
 */
package nl.ns.feature.mijnns.account.accountdetails

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.feature.mijnns.account.R
import nl.ns.feature.mijnns.account.accountdetails.usecase.MapAccountDetailSections
import nl.ns.feature.mijnns.account.edit.NesLoaderAccessibilityTmp
import nl.ns.framework.account.model.info.AccountInfo
import nl.ns.framework.account.model.info.Address
import nl.ns.framework.account.model.info.PhoneNumbers
import nl.ns.framework.account.model.info.Sex
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.dialog.NesAlertDialog
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.components.tile.NesTileContainer
import nl.ns.nessie.components.tile.NesTileContainerDensity
import nl.ns.nessie.theme.NesShapes
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Interaction that ignores every event, used by the previews.
 */
private val emptyInteraction = object : AccountDetailsScreenInteraction {
    override fun onContactCustomerServiceClick() {}

    override fun onDetailItemClick(detailType: DetailType) {}

    override fun onDismissDialog() {}

    override fun onFinish() {}

    override fun onRefresh() {}

    override fun onToastShown() {}
}

/**
 * Sample sections built from a fictional account, used by the previews.
 */
private val previewSections: List<DetailSection> = MapAccountDetailSections().invoke(
    AccountInfo(
        "1234567",
        "J.",
        "Jan",
        null,
        "Jansen",
        "jan.jansen@mail.example",
        Sex.MALE,
        LocalDate.of(1985, 12, 1),
        Address("NL", "Utrecht", "1234 AB", "Voorbeeldlaan", 100, null),
        PhoneNumbers("0612345678"),
    )
)

/**
 * Top bar, bottom navigation bar and the body for the current state. The bottom navigation bar is
 * only shown when a [BottomNavigationManager] is given and the device is not in landscape.
 */
@Composable
internal fun AccountDetailsScreenContent(
    padding: PaddingValues,
    state: AccountDetailsViewModel.State,
    screenInteraction: AccountDetailsScreenInteraction,
    bottomNavigationManager: BottomNavigationManager?,
    navigationBarHasSeparator: Boolean,
    modifier: Modifier = Modifier,
) {
    // Insets are zeroed here because the outer Scaffold in AccountDetailsScreen already supplies
    // its safe drawing padding, which is applied through padding.
    MainScaffold(
        contentWindowInsets = WindowInsets(0.dp),
        modifier = modifier
            .fillMaxHeight()
            .padding(padding),
        bottomBar = {
            bottomNavigationManager?.observeBottomNavigationBarState()?.also {
                // Any orientation other than landscape, including undefined, counts as portrait;
                // in landscape the bar is hidden entirely.
                val isPortrait = LocalConfiguration.current.orientation != Configuration.ORIENTATION_LANDSCAPE
                if (isPortrait) {
                    Column {
                        // AccountDetailsScreen passes false, so that path draws no divider above
                        // the bar.
                        if (navigationBarHasSeparator) {
                            NesDivider(type = NesDividerType.Default)
                        }
                        BottomNavigationBar(state = it.value, interaction = bottomNavigationManager)
                    }
                }
            }
        },
        topBar = {
            NesTextTopAppBar(
                title = stringResource(R.string.mijn_ns_customer_info_account_details),
                showBackButton = true,
                onBackClick = screenInteraction::onFinish,
            )
        },
        backgroundColor = NesTheme.colors.bgTintPrimaryPale
    ) { contentPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // One body is shown per state; a dialog carried by a Success state is drawn separately
            // by AccountDetailsScreen.
            when (state) {
                is AccountDetailsViewModel.State.Error ->
                    ErrorState(
                        state.errorType,
                        screenInteraction
                    )
                AccountDetailsViewModel.State.Loading -> LoadingState()
                is AccountDetailsViewModel.State.Success -> Content(state, screenInteraction)
            }
        }
    }
}

/**
 * Scrollable list of all detail sections of a successfully loaded account.
 */
@Composable
internal fun Content(
    state: AccountDetailsViewModel.State.Success,
    interaction: AccountDetailsScreenInteraction
) {
    // Padding comes after verticalScroll, so it belongs to the scrolled content, and the 16dp
    // bottom gap appears only at the end of the list.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty section list renders an empty scroll area.
        state.sections.forEach { detailSection ->
            DetailSection(detailSection, interaction)
        }
    }
}

/**
 * A section header followed by a tile with one list item per detail, separated by dividers.
 */
@Composable
internal fun DetailSection(section: DetailSection, interaction: AccountDetailsScreenInteraction) {
    // This 24dp top padding adds to the 8dp spacing in Content, which puts 32dp between sections.
    Column(
        modifier = Modifier.padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header keeps a 40dp minimum height and allows automatic hyphenation.
        NesHeading(
            text = section.type.header.resolve(),
            modifier = Modifier.heightIn(min = 40.dp),
            color = NesTheme.colors.textDefault,
            style = NesTypography.headingBold3xl.copy(hyphens = Hyphens.Auto)
        )
        NesTileContainer(
            modifier = Modifier.fillMaxWidth(),
            density = NesTileContainerDensity.Dense,
            elevation = 0.dp,
            color = NesTokens.colors.contentBackgroundElevated
        ) {
            Column {
                // Dividers go only between items: three items give two dividers, a single item
                // gives none, and an empty list leaves the tile empty.
                section.items.forEachIndexed { index, item ->
                    DetailItem(item, interaction)
                    if (index != section.items.lastIndex) {
                        NesDivider(type = NesDividerType.Default)
                    }
                }
            }
        }
    }
}

/**
 * A single detail shown as a list item. Clickable details are exposed as buttons,
 * the others are merged into one accessibility node.
 */
@Composable
internal fun DetailItem(detailItem: DetailItem, interaction: AccountDetailsScreenInteraction) {
    // Clickable items report onDetailItemClick with their type and expose the Button role without
    // merging children. Other items merge their children into one node, so the label and content
    // are read together. Zero content padding replaces NesListItem's default start and end
    // padding.
    NesListItem(
        modifier = if (detailItem.isClickable) {
            Modifier
                .clickable {
                    interaction.onDetailItemClick(detailItem.type)
                }
                .semantics(mergeDescendants = false) { role = Role.Button }
        } else {
            Modifier.semantics(mergeDescendants = true) {}
        },
        label = detailItem.type.title.resolve(),
        content = detailItem.content,
        trailingIconRes = detailItem.type.trailingIconRes,
        trailingIconContentDescription = detailItem.type.trailingIconContentDescription?.resolve(),
        contentPadding = PaddingValues(),
    )
}

/**
 * Shows the alert dialog that belongs to this [DialogType].
 */
@Composable
internal fun DialogType.AccountDetailsDialogContent(onDismiss: () -> Unit, onContactCustomerService: () -> Unit) {
    // DateOfBirth is the only case. Its confirm button calls onContactCustomerService, while both
    // the dismiss button and a dismiss request call onDismiss.
    when (this) {
        DialogType.DateOfBirth -> {
            NesAlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = {
                    NesButton(
                        text = stringResource(R.string.mijn_ns_customer_info_dialog_birthday_positive),
                        onClick = onContactCustomerService,
                        type = NesButtonType.Tertiary
                    )
                },
                dismissButton = {
                    NesButton(
                        text = stringResource(R.string.mijn_ns_customer_info_dialog_birthday_negative),
                        onClick = onDismiss,
                        type = NesButtonType.Tertiary
                    )
                },
                title = stringResource(R.string.mijn_ns_customer_info_dialog_birthday_title),
                text = stringResource(R.string.mijn_ns_customer_info_dialog_birthday_message)
            )
        }
    }
}

/**
 * Centered loader that politely announces itself to accessibility services.
 */
@Composable
fun LoadingState() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
        content = {
            NesLoaderAccessibilityTmp(liveRegion = LiveRegionMode.Polite)
        }
    )
}

/**
 * Inline error message with a retry button.
 */
@Composable
internal fun ErrorState(
    errorType: AccountDetailsViewModel.ErrorType,
    interaction: AccountDetailsScreenInteraction
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
        content = {
            when (errorType) {
                // DataRetrievalFailure is the only error type. Its retry button calls onRefresh,
                // and the polite live region lets accessibility services announce the message when
                // it appears.
                AccountDetailsViewModel.ErrorType.DataRetrievalFailure -> {
                    NesMessageInline(
                        type = NesMessageInlineType.Error,
                        label = stringResource(R.string.mijn_ns_customer_info_error_loading_title),
                        subtext = stringResource(R.string.mijn_ns_customer_info_error_loading_message),
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 32.dp)
                            .semantics(mergeDescendants = false) { liveRegion = LiveRegionMode.Polite },
                        buttonLabel = stringResource(R.string.mijn_ns_customer_info_error_loading_retry),
                        onButtonClick = interaction::onRefresh
                    )
                }
            }
        }
    )
}

/**
 * List row with an optional leading icon, a label with optional content below it,
 * an optional trailing text and an optional trailing icon, which becomes clickable
 * when [onTrailingIconClick] is given.
 */
@Composable
fun NesListItem(
    label: String,
    modifier: Modifier = Modifier,
    content: AnnotatedString? = null,
    trailingText: String? = null,
    @DrawableRes leadingIconRes: Int? = null,
    @DrawableRes trailingIconRes: Int? = null,
    trailingIconContentDescription: String? = null,
    trailingIconContentScale: ContentScale = ContentScale.None,
    isDestructive: Boolean = false,
    onTrailingIconClick: (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(
        start = 16.dp,
        end = if (trailingIconRes != null) 8.dp else 16.dp
    ),
) {
    // The row is at least 48dp high; the default contentPadding uses 8dp end padding when a
    // trailing icon is set and 16dp otherwise.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .padding(contentPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The leading icon has no content description and takes the destructive tint when
        // isDestructive is set.
        leadingIconRes?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = if (isDestructive) NesTheme.colors.destructiveDefault else NesTheme.colors.listItemIcon,
            )
            Spacer(Modifier.width(12.dp))
        }
        // The text column takes all the width left by the icons and trailing text; its end padding
        // is 12dp before a trailing icon and 16dp otherwise.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    top = 8.dp,
                    end = if (trailingIconRes != null) 12.dp else 16.dp,
                    bottom = 8.dp
                ),
            verticalArrangement = Arrangement.Center,
        ) {
            NesText(
                text = label,
                color = if (isDestructive) NesTheme.colors.destructiveDefault else NesTheme.colors.textDefault,
                style = NesTypography.textDemiBase,
            )
            // Without content only the label is shown.
            content?.let {
                NesText(
                    text = it,
                    modifier = Modifier.padding(top = 8.dp),
                    color = if (isDestructive) NesTheme.colors.destructiveDefault else NesTheme.colors.textSubtle,
                    style = NesTypography.textSm,
                )
            }
        }
        // Trailing text keeps the subtle color even when isDestructive is set.
        trailingText?.let {
            NesText(
                text = it,
                color = NesTheme.colors.textSubtle,
                style = NesTypography.textSm,
            )
        }
        // The 8dp gap is added only when trailing text and a trailing icon are both present.
        if (trailingText != null && trailingIconRes != null) {
            Spacer(Modifier.width(8.dp))
        }
        trailingIconRes?.let { iconRes ->
            if (onTrailingIconClick != null) {
                // With a click handler the icon sits in a medium-shaped surface. Because clickable
                // comes before size, the whole 40dp box takes taps, while the 8dp inner padding
                // leaves 24dp for the drawn icon.
                Surface(
                    shape = NesShapes.medium,
                    color = NesTokens.colors.contentBackgroundDefault,
                ) {
                    NesIcon(
                        iconRes,
                        Modifier
                            .clickable { onTrailingIconClick() }
                            .size(32.dp + 8.dp)
                            .padding(8.dp),
                        contentDescription = trailingIconContentDescription,
                        scale = trailingIconContentScale,
                        tint = NesTheme.colors.textGhost,
                    )
                }
            } else {
                // Without a handler the icon is a plain 32dp image with no click target.
                NesIcon(
                    iconRes,
                    Modifier.size(32.dp),
                    contentDescription = trailingIconContentDescription,
                    scale = trailingIconContentScale,
                    tint = NesTheme.colors.textGhost,
                )
            }
        }
    }
}

@Preview(locale = "nl")
@Preview(fontScale = 2f)
@PreviewDayNight
@Composable
fun PreviewAccountDetailsScreen() {
    // The full screen preview passes no toast and no bottom navigation manager, so it draws
    // neither a snackbar nor a bottom bar.
    NesTheme {
        AccountDetailsScreen(
            AccountDetailsViewModel.State.Success(previewSections),
            null,
            null,
            emptyInteraction
        )
    }
}

@Preview(fontScale = 2f, locale = "nl")
@PreviewDayNight
@Composable
fun PreviewAccountSecurity() {
    NesTheme {
        // Renders the last of the sample sections.
        DetailSection(previewSections.last(), emptyInteraction)
    }
}

@Preview(fontScale = 2f, locale = "nl")
@PreviewDayNight
@Composable
fun PreviewPersonalDetails() {
    NesTheme {
        // Renders the first of the sample sections.
        DetailSection(previewSections.first(), emptyInteraction)
    }
}

@PreviewDayNight
@Composable
fun PreviewAccountDetailsLoadingScreen() {
    NesTheme {
        // Loading shows only the centered loader below the top bar.
        AccountDetailsScreen(AccountDetailsViewModel.State.Loading, null, null, emptyInteraction)
    }
}

@Preview(locale = "nl")
@PreviewDayNight
@Composable
fun PreviewAccountDetailsErrorScreen() {
    NesTheme {
        AccountDetailsScreen(
            AccountDetailsViewModel.State.Error(AccountDetailsViewModel.ErrorType.DataRetrievalFailure),
            null,
            null,
            emptyInteraction
        )
    }
}

@Preview(locale = "nl")
@PreviewDayNight
@Composable
fun PreviewAccountDetailsDialogScreen() {
    NesTheme {
        // A Success state with DateOfBirth set draws the birthday dialog on top of the sections.
        AccountDetailsScreen(
            AccountDetailsViewModel.State.Success(
                previewSections,
                DialogType.DateOfBirth
            ),
            null,
            null,
            emptyInteraction
        )
    }
}

/**
 * Entry composable: the outer Scaffold hosts the snackbar and applies the safe drawing insets, the
 * state goes to AccountDetailsScreenContent, and the dialog of a Success state, if set, is drawn
 * above it.
 */
@Composable
internal fun AccountDetailsScreen(
    state: AccountDetailsViewModel.State,
    toastMessage: AccountDetailsViewModel.ToastMessage?,
    bottomNavigationManager: BottomNavigationManager?,
    screenInteraction: AccountDetailsScreenInteraction,
) {
    // The host state is remembered, so it survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    // Shows a pending toast message as a snackbar and reports it as shown afterwards
    LaunchedEffect(toastMessage) {
        // The effect restarts whenever toastMessage changes; a null message shows nothing.
        if (toastMessage != null) {
            // showSnackbar suspends until the snackbar is dismissed or times out, so onToastShown
            // follows the display. If a new message arrives first, the effect is cancelled and
            // this call is skipped for the old one.
            snackbarHostState.showSnackbar(toastMessage.message.resolve(context))
            screenInteraction.onToastShown()
        }
    }

    // The padding from these insets is passed down and consumed by the content modifier, so nested
    // inset handling does not apply it again.
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        contentWindowInsets = WindowInsets.safeDrawing,
    ) { padding ->
        AccountDetailsScreenContent(
            padding = padding,
            state = state,
            screenInteraction = screenInteraction,
            bottomNavigationManager = bottomNavigationManager,
            navigationBarHasSeparator = false,
            modifier = Modifier.consumeWindowInsets(padding),
        )
        (state as? AccountDetailsViewModel.State.Success)?.dialog?.AccountDetailsDialogContent(
            onDismiss = screenInteraction::onDismissDialog,
            onContactCustomerService = screenInteraction::onContactCustomerServiceClick,
        )
    }
}
