/*
 * Builds a modal web-login screen in Compose. It has a top bar with a close action, a heading and
 * a radio-style list of account types, then an optional error, a login button, an optional
 * business pilot notice and an optional help section. The caller passes in all content and state,
 * and every user action goes to one WebLoginScreenInteraction, so the screen itself only remembers
 * its scroll position. The preview functions render fixed combinations of parameters against a
 * no-op interaction.
 */
package nl.ns.feature.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.appbar.NesCloseButton
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.appbar.NesTopAppBarStyle
import nl.ns.nessie.components.badge.NesBadge
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.components.selectable.NesSelectable
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Tag set on the scrolling content column, so UI tests can locate the screen's root content by
 * this value.
 */
const val WEBLOGIN_SCREEN_TEST_TAG = "WEBLOGIN_SCREEN"

/**
 * Interaction whose callbacks all do nothing, so taps in the previews have no effect.
 */
internal val emptyInteraction =
    object : WebLoginScreenInteraction {
        override fun onCloseClick() {}

        override fun onHelpMessageButtonClick(helpMessage: HelpMessage) {}

        override fun onAccountTypeClick(accountType: WebLoginAccountType) {}

        override fun onLoginButtonClick() {}

        override fun onCDCPilotClick() {}
    }

@Preview(locale = "nl")
@PreviewDayNight
@Composable
internal fun WebLoginScreenPreview() =
    NesTheme {
        WebLoginScreen(
            interaction = emptyInteraction
        )
    }

@Preview(locale = "nl")
@PreviewDayNight
@Composable
internal fun WebLoginScreenPreviewWithFlexTierMessage() =
    NesTheme {
        WebLoginScreen(
            helpMessage = LoginConsumerHelpMessageType.FlexDott,
            interaction = emptyInteraction
        )
    }

@Preview(locale = "nl")
@PreviewDayNight
@Composable
internal fun WebLoginScreenWithErrorPreview() =
    NesTheme {
        // The error string is handed unchanged to ErrorMessage, which shows it as the subtext
        // under a fixed error label.
        WebLoginScreen(
            error = "title:subtitle:position(3,5)",
            interaction = emptyInteraction
        )
    }

@Preview(locale = "nl")
@PreviewDayNight
@Composable
internal fun WebLoginScreenDeveloperPreview() =
    NesTheme {
        WebLoginScreen(
            accountTypes = listOf(
                WebLoginAccountType.Business.NSZakelijk(),
                WebLoginAccountType.Business.NSGo,
                WebLoginAccountType.Consumer,
            ),
            selectedAccountType = WebLoginAccountType.Business.NSGo,
            helpMessage = LoginBusinessHelpMessageType.ActivateAccount,
            interaction = emptyInteraction
        )
    }

@Preview(locale = "nl")
@PreviewDayNight
@Composable
internal fun WebLoginScreenBusinessPreview() =
    NesTheme {
        WebLoginScreen(
            accountTypes = listOf(
                WebLoginAccountType.Consumer,
                WebLoginAccountType.Business.NSZakelijk(),
            ),
            selectedAccountType = WebLoginAccountType.Business.NSZakelijk(),
            environmentBadge = "Pilot",
            showBusinessPilot = true,
            interaction = emptyInteraction
        )
    }

@Preview(locale = "nl")
@PreviewDayNight
@Composable
internal fun WebLoginScreenNSGoPreview() =
    NesTheme {
        WebLoginScreen(
            accountTypes = listOf(
                WebLoginAccountType.Consumer,
                WebLoginAccountType.Business.NSGo,
            ),
            selectedAccountType = WebLoginAccountType.Business.NSGo,
            interaction = emptyInteraction
        )
    }

@Preview(locale = "nl")
@PreviewDayNight
@Composable
internal fun WebLoginScreenBusinessPilotPreview() =
    NesTheme {
        WebLoginScreen(
            accountTypes = listOf(
                WebLoginAccountType.Consumer,
                WebLoginAccountType.Business.NSZakelijk(),
            ),
            selectedAccountType = WebLoginAccountType.Business.NSZakelijk(),
            environmentBadge = "Pilot",
            showBusinessPilot = true,
            interaction = emptyInteraction
        )
    }


/**
 * Without accountTypes the default list of all three types is shown; only the selection differs
 * from the plain preview.
 */
@PreviewDayNight
@Composable
internal fun ConsumerOnlyWebLoginScreenPreview() =
    NesTheme {
        WebLoginScreen(
            selectedAccountType = WebLoginAccountType.Consumer,
            interaction = emptyInteraction
        )
    }

@PreviewDayNight
@Composable
internal fun BusinessOnlyWebLoginScreenPreview() =
    NesTheme {
        WebLoginScreen(
            selectedAccountType = WebLoginAccountType.Business.NSZakelijk(),
            interaction = emptyInteraction
        )
    }

/**
 * isLoading only disables the login button, and announceLoading only adds the spoken loading
 * announcement, so the two flags are independent. When environmentBadge is non-null, the same
 * badge text appears on every account type row. The pilot notice appears only when
 * showBusinessPilot is true, whatever type is selected.
 */
@Suppress("MemberLambdaEventName")
@Composable
internal fun WebLoginScreen(
    modifier: Modifier = Modifier,
    accountTypes: List<WebLoginAccountType> = listOf(
        WebLoginAccountType.Consumer,
        WebLoginAccountType.Business.NSZakelijk(),
        WebLoginAccountType.Business.NSGo,
    ),
    selectedAccountType: WebLoginAccountType = WebLoginAccountType.Consumer,
    error: String? = null,
    helpMessage: LoginHelpMessageType? = null,
    isLoading: Boolean = false,
    announceLoading: Boolean = false,
    environmentBadge: String? = null, // a badge that is shown for an account type
    showBusinessPilot: Boolean = false,
    interaction: WebLoginScreenInteraction,
) = MainScaffold(
    contentWindowInsets = WindowInsets.safeDrawing.only(
        WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom
    ),
    topBar = {
        NesTextTopAppBar(
            title = stringResource(id = R.string.mijn_ns_weblogin_title),
            style = NesTopAppBarStyle.Modal,
            actions = { NesCloseButton(onClick = { interaction.onCloseClick() }) },
        )
    }
) { paddingValues ->
    Column(
        modifier = modifier
            .padding(paddingValues)
            .fillMaxSize()
            .testTag(WEBLOGIN_SCREEN_TEST_TAG)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
    ) {
        // The scaffold padding is applied before verticalScroll and the 16dp side padding after
        // it. As a result the scroll area fills the available space while the content inside it is
        // inset.
        Spacer(Modifier.height(16.dp))
        NesHeadingFullyOpaque(
            text = stringResource(R.string.mijn_ns_weblogin_header),
            style = NesTypography.headingBold4xl,
        )

        AccountTypeChooser(
            accountTypes,
            selectedAccountType,
            environmentBadge,
            interaction,
        )

        Spacer(Modifier.height(24.dp))
        // The extra 24dp gap is added only together with the error. A null error therefore leaves
        // a single 24dp gap between the chooser and the button.
        error?.let {
            ErrorMessage(it)
            Spacer(Modifier.height(24.dp))
        }

        // The button is disabled while loading, so a second tap cannot start another login.
        LoginButton(!isLoading, announceLoading) { interaction.onLoginButtonClick() }
        Spacer(Modifier.height(12.dp))

        // The notice's button calls onCDCPilotClick directly through a function reference.
        if (showBusinessPilot) {
            NesMessageInline(
                type = NesMessageInlineType.Informative,
                label = stringResource(R.string.mijn_ns_login_business_pilot_title),
                subtext = stringResource(R.string.mijn_ns_login_business_pilot_message),
                buttonLabel = stringResource(R.string.mijn_ns_login_business_pilot_button),
                modifier = Modifier.padding(vertical = 24.dp),
                onButtonClick = interaction::onCDCPilotClick
            )
        }

        // Only the nested HelpMessage of the given type is rendered; the type itself is not used
        // further here.
        helpMessage?.let {
            CreateHelpMessage(helpMessage = it.helpMessage, interaction = interaction)
        }
    }
}

@Composable
private fun LoginButton(
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit,
) {
    // The string is read here because stringResource is composable and cannot be called inside the
    // non-composable semantics block below.
    val loadingString = stringResource(id = R.string.mijn_ns_login_loading)
    // Loading semantics apply only when loading is to be announced.
    val loadingModifier =
        if (!loading) {
            // With announceLoading false, the button keeps its default semantics. With it true,
            // the loading text replaces the content description and is read out politely as a live
            // region whenever it changes.
            Modifier
        } else {
            Modifier.semantics {
                contentDescription = loadingString
                liveRegion = LiveRegionMode.Polite
            }
        }
    NesButton(
        text = stringResource(R.string.mijn_ns_weblogin_button_continue),
        type = NesButtonType.Primary,
        modifier = loadingModifier,
        enabled = enabled,
        onClick = onClick,
    )
}

/**
 * NSGo and Consumer are matched by equality, while NSZakelijk is matched with an is-check. So any
 * NSZakelijk instance, however it was constructed, shows the business label. The when has no else
 * branch, so it must list every subtype.
 */
@Composable
internal fun WebLoginAccountType.displayName() = when (this) {
    WebLoginAccountType.Business.NSGo -> stringResource(R.string.mijn_ns_weblogin_type_nsgo)
    is WebLoginAccountType.Business.NSZakelijk -> stringResource(R.string.mijn_ns_weblogin_type_nsbusiness)
    WebLoginAccountType.Consumer -> stringResource(R.string.mijn_ns_weblogin_type_consumer)
}

@Composable
internal fun ErrorMessage(errorMessage: String) {
    NesMessageInline(
        type = NesMessageInlineType.Error,
        label = stringResource(R.string.mijn_ns_login_global_error),
        subtext = errorMessage
    )
}

@Composable
internal fun AccountTypeChooser(
    selectableAccountTypes: List<WebLoginAccountType>,
    selectedAccountType: WebLoginAccountType,
    badge: String? = null,
    interaction: WebLoginScreenInteraction
) {
    Column {
        Spacer(Modifier.height(16.dp))
        // A row is checked when accountType == selectedAccountType. A separately constructed
        // NSZakelijk is shown as selected only if its equals treats the two instances as equal. If
        // no listed type matches, no row is checked.
        selectableAccountTypes.forEachIndexed { index, accountType ->
            NesSelectable(
                onClick = { interaction.onAccountTypeClick(accountType) },
                role = Role.RadioButton,
                checked = accountType == selectedAccountType,
                contentAlignment = Alignment.CenterStart,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 70.dp)
            ) {
                Row(modifier = Modifier.padding(horizontal = 16.dp)) {
                    NesText(text = accountType.displayName(), style = NesTypography.textBoldBase)
                    // The badge is not tied to a particular account type: when present, it is
                    // drawn at the end of every row, pushed right by the weighted spacer.
                    if (badge != null) {
                        Spacer(Modifier.weight(1f))
                        // The badge is hidden from accessibility services
                        NesBadge(
                            text = badge,
                            contentDescription = "",
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .semantics { invisibleToUser() }
                        )
                    }
                }
            }
            // Rows are separated by 12dp gaps with none after the last. For three types that gives
            // two gaps, and an empty list renders only the 16dp top spacer.
            if (index != selectableAccountTypes.lastIndex) {
                Spacer(Modifier.height(12.dp))
            }
        }
    }
}

/**
 * Renders the help section below the login area in a fixed order: brand divider, title, body text,
 * then an optional tertiary button.
 */
@Composable
private fun CreateHelpMessage(
    helpMessage: HelpMessage,
    interaction: WebLoginScreenInteraction
) {
    Column {
        NesDivider(type = NesDividerType.Brand, modifier = Modifier.padding(vertical = 6.dp))
        Spacer(Modifier.height(12.dp))

        NesHeadingFullyOpaque(
            text = helpMessage.title.resolve(),
            style = NesTypography.headingBoldLg
        )
        Spacer(Modifier.height(12.dp))
        NesText(
            text = helpMessage.message.resolve(),
            style = NesTypography.textBase,
            color = NesTheme.colors.textBody
        )

        Spacer(Modifier.height(12.dp))
        // The button and its trailing spacer appear only when buttonTitle is non-null. Tapping it
        // passes the whole HelpMessage back to the interaction, so the caller decides what
        // happens.
        helpMessage.buttonTitle?.let {
            NesButton(
                text = helpMessage.buttonTitle.resolve(),
                type = NesButtonType.Tertiary,
                iconEnd = helpMessage.buttonLeadingIcon,
                contentDescription = "${
                    helpMessage.buttonTitle.resolve()
                }, ${helpMessage.buttonLeadingIconContentDescription?.resolve() ?: ""}",
                onClick = { interaction.onHelpMessageButtonClick(helpMessage) }
            )
            Spacer(Modifier.height(12.dp))
        }
    }
}
