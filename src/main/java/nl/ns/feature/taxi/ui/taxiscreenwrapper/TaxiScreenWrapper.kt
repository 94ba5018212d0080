/*
 * Wraps screen content in a Material Scaffold whose top bar shows a navigation icon, a title and a
 * close button only when the matching argument is given. The Scaffold's inner padding is passed on
 * to the content lambda.
 */
package nl.ns.feature.taxi.ui.taxiscreenwrapper

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.nessie.components.appbar.NesTopAppBar
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.typography.NesText
import nl.ns.framework.localization.content.R as LocalizationR
import nl.ns.nessie.icons.R as IconsR

/**
 * Each optional argument defaults to null, and null hides the matching part of the top bar.
 */
@Composable
fun TaxiScreenWrapper(
    modifier: Modifier = Modifier,
    title: String? = null,
    onNavigationClick: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The navigation icon is enabled only when onNavigationClick is non-null, and an empty lambda
    // fills the click handler otherwise.
    Scaffold(
        modifier = modifier,
        topBar = {
            NesTopAppBar(
                navigationIcon = onNavigationClick != null,
                onNavigationClick = onNavigationClick ?: { },
                title = {
                    if (title != null) {
                        // With a null title the title slot composes nothing.
                        NesText(title)
                    }
                },
                actions = {
                    if (onCloseClick != null) {
                        // The close button uses the shared localized close-screen string as its
                        // content description.
                        NesIconButton(
                            iconRes = IconsR.drawable.ic_nes_32x32_close,
                            onClick = onCloseClick,
                            buttonStyle = NesButtonType.tertiary,
                            contentDescription = stringResource(id = LocalizationR.string.global_close_screen),
                        )
                    }
                },
            )
        },
        content = content,
    )
}
