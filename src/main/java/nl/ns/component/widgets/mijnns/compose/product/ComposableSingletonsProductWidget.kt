/*
 * Builds the composable lambdas for the product widget's loading, empty and error states, held in
 * top-level vals so each is created once and shared by every caller. The three ColumnScope lambdas
 * are meant to run inside a Column and forward to private content functions: a centred loader, a
 * plain empty-state text, or an inline warning message. The three preview lambdas take no
 * receiver. They wrap the ProductWidget*State composables in NesTheme, inside an identically
 * styled padded Box.
 */
package nl.ns.component.widgets.mijnns.compose.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Uses a ColumnScope receiver so it can only be invoked from within a Column's content; it adds
 * nothing beyond calling loadingStateContent.
 */
internal val loadingStateLambda: @Composable ColumnScope.() -> Unit = {
    loadingStateContent()
}

internal val emptyStateLambda: @Composable ColumnScope.() -> Unit = { emptyStateContent() }

internal val errorStateLambda: @Composable ColumnScope.() -> Unit = { errorStateContent() }

/**
 * Preview variants need no receiver, so they can be passed wherever a plain composable slot is
 * expected.
 */
internal val loadingStatePreviewLambda: @Composable () -> Unit = {
    loadingStatePreview()
}

internal val emptyStatePreviewLambda: @Composable () -> Unit = {
    emptyStatePreview()
}

internal val errorStatePreviewLambda: @Composable () -> Unit = { errorStatePreview() }

@Composable
private fun loadingStatePreview() {
    NesTheme {
        // Background is bgTintPrimary; start, end and bottom use mijn_ns_widget_spacing while top
        // stays at 0.dp, so content sits flush against the top edge. The same Box setup is
        // repeated in all three previews.
        Box(
            modifier = Modifier
                .background(NesTheme.colors.bgTintPrimary)
                .padding(
                    start = dimensionResource(
                        id = nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing
                    ), top = 0.dp, end = dimensionResource(
                        id = nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing
                    ), bottom = dimensionResource(
                        id = nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            ProductWidgetLoadingState()
        }
    }
}

@Composable
private fun emptyStatePreview() {
    NesTheme {
        Box(
            modifier = Modifier
                .background(NesTheme.colors.bgTintPrimary)
                .padding(
                    start = dimensionResource(
                        id = nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing
                    ), top = 0.dp, end = dimensionResource(
                        id = nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing
                    ), bottom = dimensionResource(
                        id = nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Passes the shared no-op ProductWidgetEmptyAction instance, so previewing creates no
            // new action object.
            ProductWidgetEmptyState(ProductWidgetEmptyAction.instance)
        }
    }
}

@Composable
private fun errorStatePreview() {
    NesTheme {
        Box(
            modifier = Modifier
                .background(NesTheme.colors.bgTintPrimary)
                .padding(
                    start = dimensionResource(
                        id = nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing
                    ), top = 0.dp, end = dimensionResource(
                        id = nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing
                    ), bottom = dimensionResource(
                        id = nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // An empty lambda is passed as the argument, so the preview has no behaviour attached.
            ProductWidgetErrorState({})
        }
    }
}

@Composable
private fun ColumnScope.errorStateContent() {
    // The Warning type is used together with the product error string resource.
    NesMessageInline(
        type = NesMessageInlineType.Warning,
        label = stringResource(R.string.mijnns_widget_product_error_state_message)
    )
}

@Composable
private fun ColumnScope.loadingStateContent() {
    // fillMaxSize lets the Alignment.Center of the loader apply to all the space the Box receives
    // from the column, not only to the loader's own size.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The global loading string serves as the loader's content description, and it is tinted
        // with textDefault.
        NesLoader(
            contentDescription = stringResource(R.string.global_loading),
            color = NesTheme.colors.textDefault
        )
    }
}

@Composable
private fun ColumnScope.emptyStateContent() {
    // Text is styled with textBase typography and the textDefault colour.
    NesText(
        text = stringResource(R.string.mijnns_widget_product_empty_state_message),
        color = NesTheme.colors.textDefault,
        style = NesTypography.textBase
    )
}
