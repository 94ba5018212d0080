/*
 * Groups a tab's title, its view model and its composable body.
 */
package nl.ns.android.activity.storingen.main.ui.tabs

import androidx.compose.runtime.Composable

internal data class TabContent(
    val title: String,
    val viewModel: TabViewModel,
    val content: @Composable () -> Unit
)
