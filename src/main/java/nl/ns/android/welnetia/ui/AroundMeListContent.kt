/*
 * Shows the around-me list backed by a view model obtained from Koin. The list gets a localized
 * title, the state observed from LiveData, a test tag, and the view model's retry and selection
 * handlers.
 */
package nl.ns.android.welnetia.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import nl.ns.feature.welnetia.bottomsheet.content.aroundme.AroundMeList
import nl.ns.feature.welnetia.bottomsheet.content.aroundme.AroundMeState
import nl.ns.feature.welnetia.bottomsheet.content.aroundme.AroundMeViewModel
import nl.ns.framework.localization.content.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun AroundMeListContent(
) {
    val viewModel = koinViewModel<AroundMeViewModel>()

    AroundMeList(
        stringResource(R.string.welnetia_list_title),
        viewModel.state.observeAsState().toAroundMeState(),
        Modifier.testTag("nearby_me_bottom_sheet_around_me"),
        viewModel::onRetryClicked,
        viewModel::selectPointOfInterest
    )
}

/**
 * The cast is to a nullable type so that LiveData that has not emitted yields null instead of
 * failing.
 */
private fun State<*>.toAroundMeState() = value as AroundMeState?
