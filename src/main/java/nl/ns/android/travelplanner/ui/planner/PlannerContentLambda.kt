/*
 * Renders the planner screen's top content as a composable function object. Each optional section
 * is drawn from a Compose State passed in at construction, so reading its value here ties
 * recomposition to changes in that state. Widget clicks are forwarded to the activity's view
 * model. The cards list takes its data and callbacks from the activity's cards view model. The
 * activity's view models, navigation manager and disposable container are read at composition
 * time, not captured when this object is built.
 */
package nl.ns.android.travelplanner.ui.planner

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.ns.android.featuretoggle.RuntimeBehavior
import nl.ns.android.travelplanner.ui.cards.TravelPlannerComposeCardView
import nl.ns.component.homepagebanner.HomepageBanner
import nl.ns.component.homepagebanner.R
import nl.ns.feature.cotraveldiscount.activewidget.homescreen.ActiveCoTravelDiscountHomeScreenWidget
import nl.ns.feature.sharedmodality.find.SharedModalityEntryView
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelDiscountState
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.inappalerting.domain.model.InAppAlert
import nl.ns.lib.sharedmodality.domain.use.model.BookingState

/**
 * Content of the travel planner screen: in-app alert, banner, widgets and the cards list.
 */
class PlannerContentLambda(
    private val activity: TravelPlannerActivity,
    private val inAppAlertState: State<InAppAlert?>,
    private val readBooleanState: State<Boolean>,
    private val activeCoTravelDiscountState: State<CoTravelDiscountState.Active?>,
    private val bookingState: State<BookingState>
){
    /**
     * Called as a composable, it emits its sections in this order: alert, banner, discount widget,
     * shared-modality entry, cards.
     */
    @Composable
    operator fun invoke() {
        // A null alert emits nothing; otherwise the activity's own composable draws it.
        inAppAlertState.value?.let {
            activity.InAppAlertContent(it)
        }
        // The banner is shown only while the boolean state is true.
        if (readBooleanState.value) {
            HomepageBanner(
                text = "40% off Railway Plus Season Ticket!",
                buttonText = "Click here",
                imagePainter = painterResource(id = R.drawable.placeholder_image),
                onClick = { },
                modifier = Modifier
                    .padding(12.dp)
            )
        }
        // The discount widget appears only for an active discount; a null value hides it.
        activeCoTravelDiscountState.value?.let {
            ActiveCoTravelDiscountHomeScreenWidget(
                activeCoTravelDiscountState = it,
                modifier = activity.widgetModifier(Modifier),
                navigate = {
                    activity.viewModel.apply {
                        onActiveCoTravelDiscountWidgetButtonClicked()
                    }
                }
            )
        }
        // This condition is checked on each composition and comes from the feature toggle, not
        // from a constructor State.
        if (RuntimeBehavior.isFeatureEnabled(FeatureFlag.SingleValue.ShowTierTestButtons)) {
            // The booking state is never null, so with the flag on the entry view always appears,
            // whatever the booking state is.
            bookingState.value.let {
                SharedModalityEntryView(
                    state = it,
                    onClickEntry = { activity.viewModel.apply {
                        onActiveBookingEntryViewClicked()
                    } },
                    onClickOnboarding = { activity.viewModel.apply {
                        onGoToSharedModalityOnboardingClicked()
                    } }
                )
            }
        }
        // collectAsState subscribes to the cards flow, so each new emission recomposes this call
        // with the latest list; the other arguments are method references into the same cards view
        // model.
        TravelPlannerComposeCardView(
            cards = activity.cardsViewModel.cardsFlow.collectAsState().value,
            countVisibleCards = activity.cardsViewModel::countVisibleCards,
            onAddCardClicked = activity.cardsViewModel::onAddCardClicked,
            onRemoveCard = activity.cardsViewModel::onRemoveCard,
            navigationManager = activity.navigationManager,
            compositeDisposable = activity.compositeDisposable
        )
    }
}
