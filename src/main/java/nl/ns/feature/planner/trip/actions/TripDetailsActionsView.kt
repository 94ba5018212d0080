/*
 * Hosts the Compose action list inside a classic Android view so view-based screens can embed it.
 * The host calls setTripUiModel and setListener. The model is kept in Compose state, so each new
 * model recomposes Content. The listener is a plain field that is read only when a click happens.
 * Nothing is drawn until a model has been set.
 */
package nl.ns.feature.planner.trip.actions

import androidx.compose.ui.unit.DpSize
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.foundation.rememberScrollState
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.planner.trip.models.TripUiModel
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.compose.KoinAndroidContext

/**
 * An Android view that displays a Compose menu action list. Use [setTripUiModel] to set model and
 * [setListener] to set click listener.
 *
 * The actual view is implemented by [TripDetailsActions] composable.
 */
class TripDetailsActionsView(
    context: Context,
    attrs: AttributeSet?,
) : AbstractComposeView(context, attrs) {

    /**
     * Compose state, so writing it from setTripUiModel triggers recomposition; null means the list
     * is not shown.
     */
    private val tripUiModel = mutableStateOf<TripUiModel?>(null)
    /**
     * Not observable state: the click lambdas read this field when a click happens, so a replaced
     * listener takes effect on the next click without recomposing.
     */
    private var listener: OnActionClickListener? = null

    @Composable
    override fun Content() {
        // Disposes the composition on detach from the window, so remembered state such as
        // moreExpanded starts over when the view is attached again.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)

        NesTheme {
            KoinAndroidContext {
                tripUiModel.value?.let {
                    // Lives only while a model is present; going back to null drops it, and the
                    // next model starts collapsed.
                    var moreExpanded by remember { mutableStateOf(false) }
                    // With null notificationPreferences, isSaved is false and the null-safe `==
                    // true` also makes notificationsEnabled false.
                    TripDetailsActions(
                        isSaved = it.notificationPreferences != null,
                        notificationsEnabled = it.notificationPreferences?.isAnyToggleEnabled() == true,
                        moreExpanded = moreExpanded,
                        onClickSave = { listener?.onKeepClicked(it.trip) },
                        onClickNotifications = { listener?.onNotificationsClicked(it.trip) },
                        onClickShare = { listener?.onShareClicked() },
                        onClickCalendar = { listener?.onAgendaClicked() },
                        onClickMore = { expanded ->
                            moreExpanded = expanded
                            listener?.onMoreClicked(expanded)
                        },
                        onClickNotificationsFeatureTip = {},
                        scrollState = rememberScrollState(),
                        listHeight = DpSize.Zero,
                    )
                }
            }
        }
    }

    fun setTripUiModel(tripUiModel: TripUiModel) {
        this.tripUiModel.value = tripUiModel
    }

    fun setListener(listener: OnActionClickListener) {
        this.listener = listener
    }

    interface OnActionClickListener {
        fun onKeepClicked(trip: Trip)
        fun onNotificationsClicked(trip: Trip)
        fun onShareClicked()
        fun onAgendaClicked()
        fun onMoreClicked(expanded: Boolean)
    }
}
