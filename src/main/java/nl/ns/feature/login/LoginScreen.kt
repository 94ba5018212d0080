/*
 * Renders the account login screen with Jetpack Compose. A close button sits in a fixed top bar,
 * and below it a scrolling column holds a heading, an optional error panel, an account-type radio
 * chooser, the business e-mail and password form, the login button and account-specific help. The
 * screen itself holds only the typed username and password and the password-mask flag. Account
 * type, errors, button enablement and form hiding all arrive as parameters, and every user action
 * is reported through a WebLoginScreenInteraction, so the caller must feed new values back to
 * change what is shown. The preview functions drive the same composable with a no-op interaction
 * to show the main combinations.
 */
package nl.ns.feature.login

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.nessie.components.appbar.NesTopAppBar
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.form.NesFormRow
import nl.ns.nessie.components.form.NesTextField
import nl.ns.nessie.components.form.Visibility
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.components.radiopanel.NesRadioPanel
import nl.ns.nessie.components.radiopanel.NesRadioPanelItem
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Test tags let UI tests find the whole screen and the two input fields; the screen tag sits on
 * the outer column and the field tags sit on the NesTextField modifiers.
 */
const val LOGIN_SCREEN_TEST_TAG: String = "LOGIN_SCREEN"

const val TEST_TAG_EMAIL_ADDRESS_INPUT_FIELD: String = "email-address-input-field"

const val TEST_TAG_PASSWORD_INPUT_FIELD: String = "password-input-field"

/**
 * No-op interaction shared by all previews so they render without a caller; every click in a
 * preview does nothing.
 */
private val emptyInteraction = object : WebLoginScreenInteraction {
    override fun onCloseClick() { }
    override fun onLoginFormConfirmed(
        username: String,
        password: String,
    ) { }
    override fun onConsumerClick() { }
    override fun onBusinessClick() { }
    override fun onLoginClick(
        username: String,
        password: String,
    ) { }
    override fun onForgotPasswordBusinessClick() { }
    override fun onCreateAccountClick(accountType: AccountType) { }
    override fun onHelpMessageButtonClick(helpMessage: HelpMessage) { }
}

@Composable
@Preview(locale = "nl")
@PreviewDayNight
internal fun WebLoginScreenPreview() {
    NesTheme {
        LoginScreen(
            accountTypes = listOf(AccountType.CONSUMER, AccountType.BUSINESS),
            accountType = AccountType.CONSUMER,
            consumerHelpMessage = HelpMessage(
                title = ResString.Text("Title"),
                message = ResString.Text("Message"),
                buttonTitle = ResString.Text("Button"),
                buttonLeadingIcon = null,
            ),
            interaction = emptyInteraction,
        )
    }
}

@Composable
@Preview(locale = "nl")
@PreviewDayNight
internal fun WebLoginScreenPreviewWithFlexTierMessage() {
    NesTheme {
        LoginScreen(
            accountTypes = listOf(AccountType.CONSUMER, AccountType.BUSINESS),
            accountType = AccountType.CONSUMER,
            consumerHelpMessage = HelpMessage(
                title = ResString.Text("Title"),
                message = ResString.Text("This is a flex-tier message, do not do anything"),
                buttonTitle = ResString.Text("Button"),
                buttonLeadingIcon = null,
            ),
            interaction = emptyInteraction,
        )
    }
}

@Composable
@Preview(locale = "nl")
@PreviewDayNight
fun WebLoginScreenWithErrorPreview() {
    NesTheme {
        LoginScreen(
            accountTypes = listOf(AccountType.CONSUMER, AccountType.BUSINESS),
            accountType = AccountType.CONSUMER,
            consumerHelpMessage = HelpMessage(
                title = ResString.Text("Title"),
                message = ResString.Text("Message"),
                buttonTitle = ResString.Text("Button"),
                buttonLeadingIcon = null,
            ),
            errorMessage = "errorMessage",
            interaction = emptyInteraction,
        )
    }
}

@Composable
@Preview(locale = "nl")
@PreviewDayNight
internal fun BusinessLoginScreenPreview() {
    NesTheme {
        LoginScreen(
            accountTypes = listOf(AccountType.CONSUMER, AccountType.BUSINESS),
            accountType = AccountType.BUSINESS,
            businessHelpMessage = HelpMessage(
                title = ResString.Text("Title"),
                message = ResString.Text("Hulpbericht zakelijk"),
                buttonTitle = ResString.Text("Button"),
                buttonLeadingIcon = null,
            ),
            interaction = emptyInteraction,
        )
    }
}

@Composable
@Preview(locale = "nl")
@PreviewDayNight
internal fun BusinessWebLoginScreenPreview() {
    NesTheme {
        LoginScreen(
            accountTypes = listOf(AccountType.CONSUMER, AccountType.BUSINESS),
            accountType = AccountType.BUSINESS,
            businessHelpMessage = HelpMessage(
                title = ResString.Text("Title"),
                message = ResString.Text("This is a flex-tier message, do not do anything"),
                buttonTitle = ResString.Text("Button"),
                buttonLeadingIcon = null,
            ),
            interaction = emptyInteraction,
        )
    }
}

/**
 * A business-only list with CONSUMER selected still shows the chooser, because the selected type
 * is not in the list, and the panel receives index -1. The form stays hidden, and CreateHelp takes
 * the consumer branch, so the business help message supplied here is not drawn.
 */
@Composable
@PreviewDayNight
internal fun BusinessOnlyScreenPreview() {
    NesTheme {
        LoginScreen(
            accountTypes = listOf(AccountType.BUSINESS),
            accountType = AccountType.CONSUMER,
            businessHelpMessage = HelpMessage(
                title = ResString.Text("Business"),
                message = ResString.Text("Message"),
                buttonTitle = ResString.Text("Button"),
                buttonLeadingIcon = null,
            ),
            interaction = emptyInteraction,
        )
    }
}

@Composable
@PreviewDayNight
internal fun BusinessWebOnlyScreenPreview() {
    NesTheme {
        LoginScreen(
            accountTypes = listOf(AccountType.BUSINESS),
            accountType = AccountType.CONSUMER,
            businessHelpMessage = HelpMessage(
                title = ResString.Text("Title"),
                message = ResString.Text("This is a flex-tier message, do not do anything"),
                buttonTitle = ResString.Text("Button"),
                buttonLeadingIcon = null,
            ),
            interaction = emptyInteraction,
        )
    }
}

/**
 * The mirror case is a consumer-only list with BUSINESS selected. It shows the chooser with index
 * -1, the business heading and the login form. CreateHelp takes the business branch, where
 * businessHelpMessage is null, so the consumer help message given here is not drawn.
 */
@Composable
@PreviewDayNight
internal fun ConsumerOnlyScreenPreview() {
    NesTheme {
        LoginScreen(
            accountTypes = listOf(AccountType.CONSUMER),
            accountType = AccountType.BUSINESS,
            consumerHelpMessage = HelpMessage(
                title = ResString.Text("Consumer"),
                message = ResString.Text("Message"),
                buttonTitle = ResString.Text("Button"),
                buttonLeadingIcon = null,
            ),
            interaction = emptyInteraction,
        )
    }
}

/**
 * Apart from the typed credentials, all state is owned by the caller: accountType, the error
 * strings, loginEnabled and hideLoginForm. The caller must supply new values after the interaction
 * callbacks fire, since nothing here changes them. accountType alone decides the heading, the form
 * and which of the two help messages is drawn; the other help message is ignored.
 */
@Composable
fun LoginScreen(
    modifier: Modifier = Modifier,
    accountTypes: List<AccountType> = listOf(AccountType.CONSUMER, AccountType.BUSINESS),
    accountType: AccountType = AccountType.CONSUMER,
    errorMessage: String? = null,
    usernameError: String? = null,
    passwordError: String? = null,
    consumerHelpMessage: HelpMessage? = null,
    businessHelpMessage: HelpMessage? = null,
    loginEnabled: Boolean = false,
    hideLoginForm: Boolean = false,
    interaction: WebLoginScreenInteraction,
) {
    // Credentials are remembered here rather than inside LoginForm, so typed text survives the
    // form leaving composition when AnimatedVisibility hides it, and the login button outside the
    // form can read it. Both start as empty strings.
    val username = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }

    // The outer column starts from a fresh Modifier; the caller's modifier goes on the inner
    // scrolling column instead, so it never affects the top bar.
    Column(
        modifier = Modifier
            .background(NesTheme.colors.bgDefault)
            .testTag(LOGIN_SCREEN_TEST_TAG),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The app bar sits outside the scroll container, so the close button stays in place while
        // the content scrolls. Both container colours equal the screen background, so the bar
        // looks the same scrolled or not.
        NesTopAppBar(
            titleText = {},
            startActions = {
                NesIconButton(
                    icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_close,
                    onClick = { interaction.onCloseClick() },
                    type = NesButtonType.Tertiary,
                )
            },
            containerColor = NesTheme.colors.bgDefault,
            scrolledContainerColor = NesTheme.colors.bgDefault,
        )
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Heading(accountType)

            // A null errorMessage removes both the panel and its 16dp spacer, so no gap is left
            // below the heading.
            if (errorMessage != null) {
                Spacer(modifier = Modifier.height(16.dp))
                ErrorMessage(errorMessage)
            }

            // The chooser draws nothing, not even its spacing, when the only offered type is
            // already the selected one.
            AccountTypeChooser(
                accountTypes = accountTypes,
                accountType = accountType,
                interaction = interaction,
            )

            // The form appears only for BUSINESS and only while hideLoginForm is false. For
            // CONSUMER the screen shows just the chooser, the login button and the create-account
            // help.
            AnimatedVisibility(visible = accountType == AccountType.BUSINESS && !hideLoginForm) {
                LoginForm(
                    username = username,
                    password = password,
                    usernameError = usernameError,
                    passwordError = passwordError,
                    interaction = interaction,
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
            // The button reads the credential state at click time. For CONSUMER, where the form is
            // hidden, that is whatever was typed before switching, or empty strings. Enablement
            // comes only from loginEnabled, not from the field contents.
            LoginButton(
                enabled = loginEnabled,
                onClick = {
                    interaction.onLoginClick(
                        username = username.value,
                        password = password.value,
                    )
                },
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Help content is picked by accountType alone: consumer gets a create-account button
            // plus its optional message, and business gets only its optional message.
            CreateHelp(
                type = accountType,
                consumerHelpMessage = consumerHelpMessage,
                businessHelpMessage = businessHelpMessage,
                interaction = interaction,
            )
        }
    }
}

@Composable
private fun Heading(type: AccountType) {
    // The when is an expression with no else branch, so a new AccountType value stops compilation
    // here until it is given a heading.
    NesHeadingFullyOpaque(
        text = when (type) {
            AccountType.CONSUMER -> stringResource(R.string.mijn_ns_login_header)
            AccountType.BUSINESS -> stringResource(R.string.mijn_ns_login_business_header)
        },
        style = NesTypography.HeadingBold4xl,
    )
}

@Composable
private fun AccountTypeChooser(
    accountTypes: List<AccountType>,
    accountType: AccountType,
    interaction: WebLoginScreenInteraction,
) {
    // A single-entry list that already holds the selected type needs no chooser; when the selected
    // type is not in it, the chooser stays so the user can pick the one type offered.
    if (accountTypes.size == 1 && accountType in accountTypes) return

    // indexOf gives -1 when the selected type is not offered, e.g. accountTypes [BUSINESS] with
    // CONSUMER selected. The index matches a panel position only if CONSUMER comes before BUSINESS
    // in the list, because the items below are always emitted consumer first. For example, with
    // [CONSUMER, BUSINESS] and BUSINESS selected the index is 1, the second item.
    val accountTypeItemSelected = accountTypes.indexOf(accountType)

    Spacer(modifier = Modifier.height(36.dp))

    NesText(
        text = stringResource(R.string.mijn_ns_login_choose_account),
        style = NesTypography.TextBoldBase,
        color = NesTheme.colors.formLabel,
    )
    Spacer(modifier = Modifier.height(12.dp))

    NesRadioPanel(selected = accountTypeItemSelected) {
        when {
            // Each item is added only when its type is in accountTypes. A two-entry list yields
            // two items; a single-entry list reaches this point only when the selected type is
            // missing, and yields one item.
            AccountType.CONSUMER in accountTypes -> {
                // Clicking an item only reports to the interaction; the selection moves only when
                // the caller passes a new accountType.
                NesRadioPanelItem(
                    text = stringResource(R.string.mijn_ns_login_type_consumer),
                    onClick = interaction::onConsumerClick,
                )
            }
        }

        when {
            AccountType.BUSINESS in accountTypes -> {
                NesRadioPanelItem(
                    text = stringResource(R.string.mijn_ns_login_type_business),
                    onClick = interaction::onBusinessClick,
                )
            }
        }
    }
}

@Composable
fun LoginForm(
    username: MutableState<String>,
    password: MutableState<String>,
    usernameError: String?,
    passwordError: String?,
    interaction: WebLoginScreenInteraction,
) {
    // A true value masks the password: the row then gets Visibility.Hidden and the field gets
    // PasswordVisualTransformation. It starts true, so the password is masked at first. Because it
    // is remembered inside LoginForm, it returns to masked whenever the form is hidden and shown
    // again.
    val password1visible = remember { mutableStateOf(true) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(36.dp))
        NesFormRow(
            label = stringResource(R.string.mijn_ns_login_email),
            errorMessage = usernameError,
        ) {
            // Pressing Next on the e-mail keyboard moves focus down through this focus manager,
            // which lands on the password field below.
            val focusManager = LocalFocusManager.current

            NesTextField(
                value = username.value,
                modifier = Modifier.testTag(TEST_TAG_EMAIL_ADDRESS_INPUT_FIELD),
                onValueChange = { username.value = it },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The row's passwordVisibility and the field's visualTransformation read the same flag, so
        // the toggle state and the masking change together.
        NesFormRow(
            label = stringResource(R.string.mijn_ns_login_password),
            errorMessage = passwordError,
            hasShowPasswordFeature = true,
            passwordVisibility = if (password1visible.isPasswordVisible()) Visibility.Hidden else Visibility.Visible,
            onPasswordVisibilityRequested = { password1visible.togglePasswordVisibility() },
        ) {
            // The Go key submits through onLoginFormConfirmed, a different callback from the
            // button's onLoginClick, with the same current username and password. Nothing here
            // checks for empty values or for loginEnabled.
            NesTextField(
                value = password.value,
                modifier = Modifier.testTag(TEST_TAG_PASSWORD_INPUT_FIELD),
                onValueChange = { password.value = it },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Go),
                visualTransformation =
                if (password1visible.isPasswordVisible()) PasswordVisualTransformation() else VisualTransformation.None,
                keyboardActions = KeyboardActions(
                    onGo = {
                        interaction.onLoginFormConfirmed(
                            username = username.value,
                            password = password.value,
                        )
                    },
                ),
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        @Suppress("ktlint:standard:max-line-length")
        NesText(
            text = stringResource(R.string.mijn_ns_login_forgot_password),
            modifier = Modifier.clickable {
                // Only the business forgot-password callback is wired here, which matches the form
                // being shown only for the business account type.
                interaction.onForgotPasswordBusinessClick()
            },
            style = NesTypography.TextSm,
            color = NesTheme.colors.textCtaDefault,
        )
    }
}

/**
 * Shows the caller's text as the content, under a fixed global-error heading taken from resources.
 */
@Composable
fun ErrorMessage(errorMessage: String) {
    NesMessageInline(
        type = NesMessageInlineType.Error,
        heading = stringResource(R.string.mijn_ns_login_global_error),
        content = errorMessage,
    )
}

/**
 * Writing the state value makes every composable that read it recompose, which here means both
 * password field settings.
 */
private fun MutableState<Boolean>.setPasswordVisible(value: Boolean) {
    this.value = value
}

/**
 * Flips the flag by writing the negation of its current value, e.g. true (masked) becomes false
 * (plain text), which unmasks the field on the next recomposition.
 */
private fun MutableState<Boolean>.togglePasswordVisibility() {
    setPasswordVisible(!isPasswordVisible())
}

private fun MutableState<Boolean>.isPasswordVisible(): Boolean = value

/**
 * The button only forwards clicks; whether it is enabled is passed straight through from the
 * caller.
 */
@Composable
private fun LoginButton(
    enabled: Boolean,
    onClick: () -> Unit,
) {
    NesButton(
        text = stringResource(R.string.mijn_ns_login_button_title),
        type = NesButtonType.Primary,
        enabled = enabled,
        onClick = onClick,
    )
}

/**
 * The when covers every AccountType, and each branch receives only its own help message.
 */
@Composable
private fun CreateHelp(
    type: AccountType,
    consumerHelpMessage: HelpMessage?,
    businessHelpMessage: HelpMessage?,
    interaction: WebLoginScreenInteraction,
) {
    when (type) {
        AccountType.BUSINESS -> CreateHelpBusiness(businessHelpMessage, interaction)
        AccountType.CONSUMER -> CreateHelpConsumer(consumerHelpMessage, interaction)
    }
}

@Composable
private fun CreateHelpConsumer(
    helpMessage: HelpMessage?,
    interaction: WebLoginScreenInteraction,
) {
    NesButton(
        text = stringResource(R.string.mijn_ns_login_create_account_button_title),
        type = NesButtonType.Tertiary,
        onClick = remember(interaction) { { interaction.onCreateAccountClick(AccountType.CONSUMER) } },
    )
    // A null consumer help message leaves only the create-account button, with no divider below
    // it.
    if (helpMessage != null) {
        CreateHelpMessage(
            message = helpMessage,
            interaction = interaction,
        )
    }
}

@Composable
private fun CreateHelpBusiness(
    helpMessage: HelpMessage?,
    interaction: WebLoginScreenInteraction,
) {
    // For business a null help message means this section draws nothing at all.
    if (helpMessage != null) {
        CreateHelpMessage(
            message = helpMessage,
            interaction = interaction,
        )
    }
}

@Composable
private fun CreateHelpMessage(
    message: HelpMessage,
    interaction: WebLoginScreenInteraction,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The divider's 32dp vertical padding separates the help block from the buttons above it.
        NesDivider(
            type = NesDividerType.Brand,
            modifier = Modifier.padding(vertical = 32.dp),
        )

        NesHeadingFullyOpaque(
            text = message.title.resolve(),
            style = NesTypography.HeadingBoldLg,
        )
        Spacer(modifier = Modifier.height(12.dp))

        NesText(
            text = message.message.resolve(),
            style = NesTypography.TextBase,
            color = NesTheme.colors.textBody,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // buttonLeadingIcon is passed through unchanged. On click, the whole HelpMessage object
        // goes to onHelpMessageButtonClick rather than just its button title.
        NesButton(
            text = message.buttonTitle.resolve(),
            type = NesButtonType.Secondary,
            leadingIcon = message.buttonLeadingIcon,
            onClick = { interaction.onHelpMessageButtonClick(message) },
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
