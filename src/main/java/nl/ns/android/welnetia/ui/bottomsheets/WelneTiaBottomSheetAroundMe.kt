/*
 * Shows the around-me list in a bottom sheet. A view model obtained through Koin supplies observed
 * state, and its retry and point-of-interest selection handlers are wired into the list. The
 * caller's search, disruption and front-sheet objects are passed through to the list unchanged.
 */
package nl.ns.android.welnetia.ui.bottomsheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import nl.ns.component.common.util.FrontSheetState
import nl.ns.feature.welnetia.bottomsheet.content.aroundme.AroundMeList
import nl.ns.feature.welnetia.bottomsheet.content.aroundme.AroundMeState
import nl.ns.feature.welnetia.bottomsheet.content.aroundme.AroundMeViewModel
import nl.ns.feature.welnetia.bottomsheet.content.aroundme.DisruptionsInteraction
import nl.ns.feature.welnetia.search.SearchAndFilterInteraction
import nl.ns.framework.localization.content.R
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel

/**
 * Set as the list's test tag so UI tests can find this sheet's content.
 */
const val NEARBY_ME_BOTTOM_SHEET_AROUND_ME_TEST_TAG = "nearby_me_bottom_sheet_around_me"

@Composable
fun WelneTiaBottomSheetAroundMe(
    searchAndFilterInteraction: SearchAndFilterInteraction,
    disruptionsInteraction: DisruptionsInteraction,
    frontSheetState: FrontSheetState
) {
    // Provides the Android Koin context that koinViewModel below needs to resolve the view model.
    KoinAndroidContext {
        val viewModel: AroundMeViewModel = koinViewModel()
        // Nullable because observeAsState without an initial value starts from whatever the
        // LiveData holds now, which may be nothing yet; each later update triggers recomposition.
        val state: AroundMeState? by viewModel.state.observeAsState()

        // Method references keep retry and selection handling in the view model, so the list only
        // reports what the user did.
        AroundMeList(
            title = stringResource(R.string.welnetia_list_title),
            state = state,
            modifier = Modifier.testTag(NEARBY_ME_BOTTOM_SHEET_AROUND_ME_TEST_TAG),
            onRetryClicked = viewModel::onRetryClicked,
            onPointOfInterestClicked = viewModel::selectPointOfInterest,
            searchAndFilterInteraction = searchAndFilterInteraction,
            disruptionsInteraction = disruptionsInteraction,
            frontSheetState = frontSheetState
        )
    }
}
