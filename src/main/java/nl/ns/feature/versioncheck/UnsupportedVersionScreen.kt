/*
 * Renders the screen shown when the app or OS version is no longer supported, plus a modal bottom
 * sheet that reports an in-app update download. UnsupportedVersionScreen picks one of three
 * content layouts from state.unsupportedVersionState. Each layout passes its own texts and
 * interaction callbacks into the shared UnsupportedVersionContent, which stacks an image, title,
 * body, an optional read-more link and a two-button row. Separately, state.updateState drives the
 * sheet: whether it is present shows or hides the sheet, and its variant picks the status text,
 * the trailing loader or icon, and the footer's progress bar or action button. User actions leave
 * only through the interaction callbacks, and the only state kept here is the remembered scaffold
 * and sheet state.
 */
package nl.ns.feature.versioncheck

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R as LocalizationR
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.components.sheet.Hidden
import nl.ns.nessie.components.sheet.NesBottomSheet
import nl.ns.nessie.components.sheet.NesModalBottomSheetLayout
import nl.ns.nessie.components.sheet.NesSnapPosition
import nl.ns.nessie.components.sheet.rememberModalBottomSheetState
import nl.ns.nessie.icons.R as IconsR
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Entry composable. position sets only the sheet's initial snap position and defaults to Hidden;
 * after that, the effect below moves the sheet. The same interaction object is handed to every
 * content variant, so its type must satisfy each of the narrower interaction types those variants
 * take.
 */
@Composable
internal fun UnsupportedVersionScreen(
    state: UnsupportedVersionViewModel.State,
    interaction: UnsupportedVersionScreenInteraction,
    modifier: Modifier = Modifier,
    position: NesSnapPosition = Hidden,
) {
    val scaffoldState = rememberScaffoldState()
    // Remembered across recompositions; it is the object that show and hide act on, and the sheet
    // layout reads its position from it.
    val sheetState = rememberModalBottomSheetState(initialValue = position)
    // While this screen is composed, system back is intercepted and reported as a dismissal
    // instead of getting the default back handling.
    BackHandler { interaction.onPageDismissed() }
    // The effect is keyed on presence only. Going from DownloadPending to
    // DownloadingInProgress(0.5f) keeps the key true, so the effect does not rerun and the open
    // sheet simply recomposes with new content.
    val updateStatePresent = state.updateState != null
    // The update sheet is shown only while there is an update state to report
    LaunchedEffect(updateStatePresent) {
        // show and hide suspend while they animate. If the key flips mid-animation, LaunchedEffect
        // cancels this coroutine and starts a new one for the latest value.
        if (state.updateState != null) sheetState.show() else sheetState.hide()
    }
    // The top edge is left out, so the scaffold gets only the horizontal and bottom safe-drawing
    // insets as content insets.
    val systemBarsInset = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
    MainScaffold(
        contentWindowInsets = systemBarsInset,
        scaffoldState = scaffoldState,
    ) {
        // The sheet layout wraps the whole page, so the sheet opens over the content. The null
        // check inside sheetContent keeps the sheet empty while there is no update state, and it
        // narrows updateState to non-null for BottomSheet.
        NesModalBottomSheetLayout(
            sheetContent = {
                if (state.updateState != null) {
                    BottomSheet(
                        state = state.updateState,
                        interaction = interaction
                    )
                }
            },
            sheetState = sheetState
        ) {
            // The screen's modifier is applied here and is also passed on to the content variants,
            // which use it for their spacers.
            Column(
                modifier = modifier
                    .safeContentPadding()
                    .padding(horizontal = NesTheme.dimens.spacing_4)
            ) {
                // Each version state goes to its own content. DeprecatedAppState goes to
                // UnsupportedAppVersionContent (update and ignore buttons), UnsupportedAppState
                // goes to DeprecatedAppVersionContent (update and visit-website buttons), and
                // UnsupportedOSState goes to UnsupportedOSVersionContent. this is the Column's
                // ColumnScope, passed on so the children can use weight and align.
                when (state.unsupportedVersionState) {
                    is UnsupportedVersionState.DeprecatedAppState ->
                        UnsupportedAppVersionContent(this, state.unsupportedVersionState, interaction, modifier)

                    is UnsupportedVersionState.UnsupportedAppState ->
                        DeprecatedAppVersionContent(this, state.unsupportedVersionState, interaction, modifier)

                    is UnsupportedVersionState.UnsupportedOSState ->
                        UnsupportedOSVersionContent(this, state.unsupportedVersionState, interaction, modifier)
                }
            }
        }
    }
}

/**
 * A status row sits above a footer. The text from textId is at the start, and the weighted spacer
 * pushes the indicator to the far end. animateContentSize smooths the height change when the
 * footer swaps between the progress bar and a button.
 */
@Composable
private fun BottomSheet(state: UnsupportedVersionViewModel.UpdateState, interaction: UnsupportedVersionScreenInteraction) {
    NesBottomSheet(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom))
            .animateContentSize()
            .background(NesTheme.colors.bgElevated),
        content = {
            Row(
                modifier = Modifier.padding(bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Body(stringResource(state.textId()))
                Spacer(Modifier.weight(1f))
                // Both running states get a loader. Success gets a check tinted bgSuccess and
                // failure gets an alert tinted bgAlert, each 48dp. The icons have no content
                // description, because the text beside them states the outcome.
                when (state) {
                    UnsupportedVersionViewModel.UpdateState.DownloadPending, is UnsupportedVersionViewModel.UpdateState.DownloadingInProgress ->
                        NesLoader()

                    UnsupportedVersionViewModel.UpdateState.DownloadSuccessful ->
                        Image(
                            modifier = Modifier.size(48.dp),
                            painter = painterResource(id = IconsR.drawable.ic_nes_32x32_check_circle),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(NesTheme.colors.bgSuccess)
                        )

                    UnsupportedVersionViewModel.UpdateState.DownloadFailed ->
                        Image(
                            modifier = Modifier.size(48.dp),
                            painter = painterResource(id = IconsR.drawable.ic_nes_32x32_alert),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(NesTheme.colors.bgAlert)
                        )
                }
            }
        },
        bottomBar = { BottomSheetFooter(state, interaction) }
    )
}

/**
 * Previews the UnsupportedAppState layout without the read-more link. The no-op object implements
 * the full UnsupportedVersionScreenInteraction and is accepted where a
 * DeprecatedAppVersionScreenInteraction is expected.
 */
@Composable
@Preview
fun DeprecatedAppVersionPreviewNoReadMoreLink() {
    NesTheme {
        MainScaffold {
            Column {
                DeprecatedAppVersionContent(
                    this,
                    UnsupportedVersionState.UnsupportedAppState(showReadMoreLink = false),
                    object : UnsupportedVersionScreenInteraction {
                        override fun onUpdateAppButtonClicked() {
                        }

                        override fun onPageDismissed() {
                        }

                        override fun onVisitWebAppButtonClicked() {
                        }

                        override fun onReadMoreButtonClicked() {
                        }

                        override fun onIgnoreAppUpdateButtonClicked() {
                        }

                        override fun onInstallUpdateButtonClicked() {
                        }

                        override fun onReadMoreLinkClicked() {
                        }

                        override fun onRetryUpdateAppButtonClicked() {
                        }
                    },
                    Modifier
                )
            }
        }
    }

}

/**
 * Same layout with showReadMoreLink = true, so the link appears between body and buttons.
 * Implementing only the four DeprecatedAppVersionScreenInteraction methods shows the full set of
 * callbacks this variant can fire.
 */
@PreviewDayNight
@Composable
fun DeprecatedAppVersionPreview() {
    NesTheme {
        MainScaffold {
            Column {
                DeprecatedAppVersionContent(
                    this,
                    UnsupportedVersionState.UnsupportedAppState(showReadMoreLink = true),
                    object : DeprecatedAppVersionScreenInteraction {
                        override fun onUpdateAppButtonClicked() {
                        }

                        override fun onPageDismissed() {
                        }

                        override fun onVisitWebAppButtonClicked() {
                        }

                        override fun onReadMoreLinkClicked() {
                        }
                    },
                    Modifier
                )
            }
        }
    }
}

/**
 * Previews the sheet content for a failed download. BottomSheet is placed in the scaffold's bottom
 * bar instead of a modal layout, and the page body is empty; the expected result is the failure
 * text, an alert icon and a retry button.
 */
@PreviewDayNight
@Composable
fun UnsupportedAppVersionDownloadUpdateFailedPreview() {
    NesTheme {
        MainScaffold(
            bottomBar = {
                BottomSheet(
                    UnsupportedVersionViewModel.UpdateState.DownloadFailed,
                    object : UnsupportedVersionScreenInteraction {
                        override fun onUpdateAppButtonClicked() {
                        }

                        override fun onPageDismissed() {
                        }

                        override fun onVisitWebAppButtonClicked() {
                        }

                        override fun onReadMoreButtonClicked() {
                        }

                        override fun onIgnoreAppUpdateButtonClicked() {
                        }

                        override fun onInstallUpdateButtonClicked() {
                        }

                        override fun onReadMoreLinkClicked() {
                        }

                        override fun onRetryUpdateAppButtonClicked() {
                        }
                    }
                )
            }
        ) {
        }
    }
}

/**
 * Success case rendered the same way: the success text, a check icon and the install button.
 */
@PreviewDayNight
@Composable
fun UnsupportedAppVersionDownloadUpdateSuccessPreview() {
    NesTheme {
        MainScaffold(
            bottomBar = {
                BottomSheet(
                    UnsupportedVersionViewModel.UpdateState.DownloadSuccessful,
                    object : UnsupportedVersionScreenInteraction {
                        override fun onUpdateAppButtonClicked() {
                        }

                        override fun onPageDismissed() {
                        }

                        override fun onVisitWebAppButtonClicked() {
                        }

                        override fun onReadMoreButtonClicked() {
                        }

                        override fun onIgnoreAppUpdateButtonClicked() {
                        }

                        override fun onInstallUpdateButtonClicked() {
                        }

                        override fun onReadMoreLinkClicked() {
                        }

                        override fun onRetryUpdateAppButtonClicked() {
                        }
                    }
                )
            }
        ) {
        }
    }
}

/**
 * With 0.5f the row shows the in-progress text and a loader, and the footer shows a determinate
 * bar filled halfway.
 */
@PreviewDayNight
@Composable
fun UnsupportedAppVersionDownloadingUpdatePreview() {
    NesTheme {
        MainScaffold(
            bottomBar = {
                BottomSheet(
                    UnsupportedVersionViewModel.UpdateState.DownloadingInProgress(0.5f),
                    object : UnsupportedVersionScreenInteraction {
                        override fun onUpdateAppButtonClicked() {
                        }

                        override fun onPageDismissed() {
                        }

                        override fun onVisitWebAppButtonClicked() {
                        }

                        override fun onReadMoreButtonClicked() {
                        }

                        override fun onIgnoreAppUpdateButtonClicked() {
                        }

                        override fun onInstallUpdateButtonClicked() {
                        }

                        override fun onReadMoreLinkClicked() {
                        }

                        override fun onRetryUpdateAppButtonClicked() {
                        }
                    }
                )
            }
        ) {
        }
    }
}

/**
 * Previews DeprecatedAppState, which this file renders with UnsupportedAppVersionContent, so the
 * update and ignore buttons appear.
 */
@PreviewDayNight
@Composable
fun UnsupportedAppVersionPreview() {
    NesTheme {
        MainScaffold {
            Column {
                UnsupportedAppVersionContent(
                    this,
                    UnsupportedVersionState.DeprecatedAppState(true),
                    object : UnsupportedAppVersionScreenInteraction {
                        override fun onPageDismissed() {
                        }

                        override fun onUpdateAppButtonClicked() {
                        }

                        override fun onIgnoreAppUpdateButtonClicked() {
                        }

                        override fun onReadMoreLinkClicked() {
                        }
                    },
                    Modifier
                )
            }
        }
    }
}

/**
 * "6.0" is the osVersionName that gets formatted into the body string.
 */
@PreviewDayNight
@Composable
fun UnsupportedOSVersionPreview() {
    NesTheme {
        MainScaffold {
            Column {
                UnsupportedOSVersionContent(
                    this,
                    UnsupportedVersionState.UnsupportedOSState("6.0"),
                    object : UnsupportedOSVersionScreenInteraction {
                        override fun onReadMoreButtonClicked() {
                        }

                        override fun onVisitWebAppButtonClicked() {
                        }
                    },
                    Modifier
                )
            }
        }
    }
}

/**
 * Maps each update state to its status string. DownloadingInProgress is matched by type because it
 * carries a progress value; the other three are single values compared by equality.
 */
private fun UnsupportedVersionViewModel.UpdateState.textId(): Int = when (this) {
    UnsupportedVersionViewModel.UpdateState.DownloadPending -> LocalizationR.string.unsupported_app_version_update_download_pending
    is UnsupportedVersionViewModel.UpdateState.DownloadingInProgress -> LocalizationR.string.unsupported_app_version_update_download_in_progress
    UnsupportedVersionViewModel.UpdateState.DownloadFailed -> LocalizationR.string.unsupported_app_version_update_download_failed
    UnsupportedVersionViewModel.UpdateState.DownloadSuccessful -> LocalizationR.string.unsupported_app_version_update_download_successful
}

/**
 * Body text style, shared by the page body and the sheet's status line.
 */
@Composable
private fun Body(text: String) {
    NesText(
        text = text,
        color = NesTheme.colors.textBody,
        style = NesTypography.textBase,
    )
}

/**
 * Title style, used only for the page heading.
 */
@Composable
private fun Title(text: String) {
    NesText(
        text = text,
        color = NesTheme.colors.textDefault,
        style = NesTypography.headingBold3xl,
    )
}

/**
 * Two AnimatedVisibility blocks overlap in a Box aligned TopStart, so on a state change the
 * progress bar fades out and the action button fades in at the same spot. For each of the four
 * update states, exactly one of the two visible conditions is true.
 */
@Composable
private fun BottomSheetFooter(state: UnsupportedVersionViewModel.UpdateState, interaction: UnsupportedVersionScreenInteraction) {
    Box(modifier = Modifier.padding(bottom = 16.dp), contentAlignment = Alignment.TopStart) {

        // Finished states: success offers install and failure offers retry. The else branch
        // renders nothing and is reached only by states for which this block is hidden.
        AnimatedVisibility(
            visible = state is UnsupportedVersionViewModel.UpdateState.DownloadFailed || state is UnsupportedVersionViewModel.UpdateState.DownloadSuccessful,
            enter = fadeIn(),
            exit = fadeOut()) {
            when (state) {
                is UnsupportedVersionViewModel.UpdateState.DownloadSuccessful ->
                    NesButton(
                        text = stringResource(id = LocalizationR.string.unsupported_app_version_install_update),
                        onClick = { interaction.onInstallUpdateButtonClicked() },
                    )
                is UnsupportedVersionViewModel.UpdateState.DownloadFailed ->
                    NesButton(
                        text = stringResource(id = LocalizationR.string.global_retry),
                        onClick = { interaction.onRetryUpdateAppButtonClicked() },
                    )
                else -> {}
            }
        }

        // Running states: DownloadPending has no known fraction, so it gets an indeterminate bar,
        // while DownloadingInProgress passes on its progress value.
        AnimatedVisibility(
            visible = state is UnsupportedVersionViewModel.UpdateState.DownloadPending || state is UnsupportedVersionViewModel.UpdateState.DownloadingInProgress,
            enter = fadeIn(),
            exit = fadeOut()) {
            when (state) {
                is UnsupportedVersionViewModel.UpdateState.DownloadPending -> ProgressBar(null)
                is UnsupportedVersionViewModel.UpdateState.DownloadingInProgress -> ProgressBar(state.progress)
                else -> {}
            }
        }
    }
}

/**
 * Null selects the indeterminate indicator and any value selects the determinate one. The material
 * indicator takes a fraction from 0 to 1, so 0.5f fills half the width. Both share the 32dp-high,
 * full-width, 4dp-rounded modifier and the range-slider colours.
 */
@Composable
private fun ProgressBar(progress: Float?) {
    val modifier = Modifier
        .height(32.dp)
        .fillMaxWidth()
        .clip(RoundedCornerShape(4.dp))
    val backgroundColor = NesTheme.colors.rangeSliderBg
    val fillColor = NesTheme.colors.rangeSliderFill
    if (progress == null) {
        LinearProgressIndicator(
            modifier = modifier,
            backgroundColor = backgroundColor,
            color = fillColor,
        )
    } else {
        LinearProgressIndicator(
            modifier = modifier,
            progress = progress,
            backgroundColor = backgroundColor,
            color = fillColor,
        )
    }
}

/**
 * Shared layout for all three variants. It takes ColumnScope as a parameter and enters it with
 * with(scope), which gives access to weight and to align in UnsupportedVersionImage without making
 * these functions ColumnScope extensions.
 */
@Composable
private fun UnsupportedVersionContent(
    scope: ColumnScope,
    title: String,
    body: String,
    primaryButtonText: String,
    secondaryButtonText: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    modifier: Modifier = Modifier,
    onReadMoreClick: (() -> Unit)? = null
) {
    with(scope) {
        UnsupportedVersionImage(scope)
        Title(title)
        Spacer(modifier = modifier.height(NesTheme.dimens.spacing_6))
        Body(body)
        // The link appears only when a callback is given. With null, the default, both the link
        // and its spacer are left out and the body sits directly above the flexible gap.
        if (onReadMoreClick != null) {
            Spacer(modifier = modifier.height(NesTheme.dimens.spacing_2))
            NesLinkButton(
                modifier = Modifier.padding(vertical = NesTheme.dimens.spacing_3),
                text = stringResource(id = LocalizationR.string.unsupported_app_version_alert_button_more_info_title),
                icon = IconsR.drawable.ic_nes_32x32_external,
                onClick = onReadMoreClick
            )
        }
        // The weighted spacer takes the height left over in the column, which keeps the button row
        // at the bottom and the text block at the top.
        Spacer(Modifier.weight(1f))
        ButtonRow(primaryButtonText, secondaryButtonText, onPrimaryClick, onSecondaryClick)
    }
}

/**
 * Update and ignore buttons. The read-more link follows state.showReadModeLink; when it is false,
 * the link and its spacer are omitted.
 */
@Composable
private fun UnsupportedAppVersionContent(
    scope: ColumnScope,
    state: UnsupportedVersionState.DeprecatedAppState,
    interaction: UnsupportedAppVersionScreenInteraction,
    modifier: Modifier = Modifier
) {
    UnsupportedVersionContent(
        scope,
        title = stringResource(id = LocalizationR.string.unsupported_app_version_alert_title_android),
        body = stringResource(id = LocalizationR.string.unsupported_app_version_alert_body_android),
        primaryButtonText = stringResource(id = LocalizationR.string.unsupported_app_version_alert_button_update_title_android),
        secondaryButtonText = stringResource(id = LocalizationR.string.unsupported_app_version_alert_button_ignore_title),
        onPrimaryClick = interaction::onUpdateAppButtonClicked,
        onSecondaryClick = interaction::onIgnoreAppUpdateButtonClicked,
        modifier = modifier,
        onReadMoreClick = if (state.showReadModeLink) interaction::onReadMoreLinkClicked else null
    )
}

/**
 * Same title, body and update button as the other app variant, but here the secondary button
 * visits the website and the link follows showReadMoreLink.
 */
@Composable
private fun DeprecatedAppVersionContent(
    scope: ColumnScope,
    state: UnsupportedVersionState.UnsupportedAppState,
    interaction: DeprecatedAppVersionScreenInteraction,
    modifier: Modifier = Modifier
) {
    UnsupportedVersionContent(
        scope,
        title = stringResource(id = LocalizationR.string.unsupported_app_version_alert_title_android),
        body = stringResource(id = LocalizationR.string.unsupported_app_version_alert_body_android),
        primaryButtonText = stringResource(id = LocalizationR.string.unsupported_app_version_alert_button_update_title_android),
        secondaryButtonText = stringResource(id = LocalizationR.string.unsupported_app_version_alert_visit_website_title),
        onPrimaryClick = interaction::onUpdateAppButtonClicked,
        onSecondaryClick = interaction::onVisitWebAppButtonClicked,
        modifier = modifier,
        onReadMoreClick = if (state.showReadMoreLink) interaction::onReadMoreLinkClicked else null
    )
}

/**
 * osVersionName is passed to the body string as a format argument. The primary button reuses the
 * more-info string and calls onReadMoreButtonClicked. No onReadMoreClick is passed, so no separate
 * link is shown.
 */
@Composable
private fun UnsupportedOSVersionContent(
    scope: ColumnScope,
    state: UnsupportedVersionState.UnsupportedOSState,
    interaction: UnsupportedOSVersionScreenInteraction,
    modifier: Modifier = Modifier
) {
    UnsupportedVersionContent(
        scope,
        title = stringResource(id = LocalizationR.string.unsupported_os_version_alert_title_android),
        body = stringResource(id = LocalizationR.string.unsupported_os_version_alert_body_android, state.osVersionName),
        primaryButtonText = stringResource(id = LocalizationR.string.unsupported_app_version_alert_button_more_info_title),
        secondaryButtonText = stringResource(id = LocalizationR.string.unsupported_app_version_alert_visit_website_title),
        onPrimaryClick = interaction::onReadMoreButtonClicked,
        onSecondaryClick = interaction::onVisitWebAppButtonClicked,
        modifier = modifier,
    )
}

/**
 * The primary button is stacked above the secondary one, and each carries a test tag. The modifier
 * parameter is applied only to the spacer between them; the column always gets its own full-width
 * modifier.
 */
@Composable
private fun ButtonRow(primaryText: String, secondaryText: String, onPrimaryClick: () -> Unit, onSecondaryClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = NesTheme.dimens.spacing_4),
    ) {
        NesButton(text = primaryText, modifier = Modifier.testTag(TEST_UNSUPPORTED_VERSION_PRIMARY_BUTTON_TAG), type = NesButtonType.Primary, onClick = onPrimaryClick)
        Spacer(modifier = modifier.height(NesTheme.dimens.spacing_2))
        NesButton(text = secondaryText, modifier = Modifier.testTag(TEST_UNSUPPORTED_VERSION_SECONDARY_BUTTON_TAG), type = NesButtonType.Secondary, onClick = onSecondaryClick)
    }
}

/**
 * ColumnScope.align centres the image horizontally, which is why the scope is passed in. The test
 * tag and padding come before align, so the spacing_8 padding surrounds the image on every side.
 */
@Composable
private fun UnsupportedVersionImage(scope: ColumnScope) {
    Image(
        painter = painterResource(id = R.drawable.version_check_outdated),
        contentDescription = null,
        modifier = with(scope) {
            Modifier
                .testTag(TEST_UNSUPPORTED_VERSION_IMAGE_TAG)
                .padding(NesTheme.dimens.spacing_8)
                .align(Alignment.CenterHorizontally)
        }
    )
}

/**
 * Tags attached to the image and the two buttons so UI tests can find them; renaming a value
 * breaks any test lookup that uses the old string.
 */
internal const val TEST_UNSUPPORTED_VERSION_IMAGE_TAG = "test-unsupported-version-image"
internal const val TEST_UNSUPPORTED_VERSION_SECONDARY_BUTTON_TAG = "test-unsupported-version-secondary-button"
internal const val TEST_UNSUPPORTED_VERSION_PRIMARY_BUTTON_TAG = "test-unsupported-version-primary-button"
