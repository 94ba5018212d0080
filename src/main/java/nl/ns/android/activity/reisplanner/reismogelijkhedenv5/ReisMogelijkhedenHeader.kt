/*
 * Shows the journey-options header: the from/via/to request plus one modality picker per end. It
 * forwards each user action to a listener and logs it to analytics. update assigns the listener,
 * wires the click callbacks, preselects both pickers from the request and, after 500 ms, shows a
 * picker only for an end that is not a station. Both picker callbacks keep bus chosen on both ends
 * or on neither, then report both final choices as travel methods.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import nl.ns.android.activity.databinding.ViewReismogelijkhedenHeaderBinding
import nl.ns.android.activity.reisplanner.commonv5.views.ModalitySelectView.SelectedModality
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import nl.ns.android.util.visible
import nl.ns.commonandroid.reisplanner.ReisMethode
import nl.ns.commonandroid.reisplanner.Station
import nl.ns.framework.analytics.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReisMogelijkhedenHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs), KoinComponent {

    /**
     * Inflating with this as parent attaches the layout directly to this RelativeLayout.
     */
    private val binding = ViewReismogelijkhedenHeaderBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Assigned only in update; a picker change handled before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnHeaderClickListener
    private val analyticsTracker: AnalyticsTracker by inject()

    init {
        // Each picker change is tracked, with the chosen modality's name as label, before the bus
        // rule adjusts the other picker.
        binding.modalityFrom.setModalitySelectedListener { modality: SelectedModality ->
            analyticsTracker.trackEvent(ANALYTICS_CATEGORY, ANALYTICS_SELECT_FROM_ACTION, modality.name, 0L)
            onFromModalityChanged(modality)
        }
        binding.modalityTo.setModalitySelectedListener {
            analyticsTracker.trackEvent(ANALYTICS_CATEGORY, ANALYTICS_SELECT_TO_ACTION, it.name, 0L)
            onToModalityChanged(it)
        }
    }

    /**
     * Any travel method not listed here, including an unknown one, falls back to TRAIN.
     */
    private fun getModality(method: ReisMethode) = when (method) {
        ReisMethode.auto -> SelectedModality.CAR
        ReisMethode.lopen -> SelectedModality.WALK
        ReisMethode.fietsen -> SelectedModality.BICYCLE
        ReisMethode.ov9292 -> SelectedModality.BUS
        else -> SelectedModality.TRAIN
    }

    /**
     * Not the inverse of getModality: TRAIN and BUS both map to ov9292. A request with ov9292
     * shows BUS, and a TRAIN choice is reported as ov9292.
     */
    private fun getTravelMethod(modality: SelectedModality) = when (modality) {
        SelectedModality.WALK -> ReisMethode.lopen
        SelectedModality.TRAIN -> ReisMethode.ov9292
        SelectedModality.BICYCLE -> ReisMethode.fietsen
        SelectedModality.BUS -> ReisMethode.ov9292
        SelectedModality.CAR -> ReisMethode.auto
    }

    /**
     * Keeps bus paired across ends. Picking BUS on the from side forces the to side to BUS, and
     * leaving BUS forces a BUS to side to WALK. For example, with from=BUS and to=BUS, picking
     * from=CAR sets to=WALK, and the listener gets (auto, lopen).
     */
    private fun onFromModalityChanged(fromModality: SelectedModality) {
        when {
            fromModality == SelectedModality.BUS && binding.modalityTo.selectedModality != SelectedModality.BUS -> binding.modalityTo.select(
                SelectedModality.BUS
            )
            fromModality != SelectedModality.BUS && binding.modalityTo.selectedModality == SelectedModality.BUS -> binding.modalityTo.select(
                SelectedModality.WALK
            )
        }
        // Both pickers are read after the adjustment, so the listener receives the final pair
        // rather than only the changed end.
        listener.modalityChanged(getTravelMethod(binding.modalityFrom.selectedModality), getTravelMethod(binding.modalityTo.selectedModality))
    }

    /**
     * Same rule as onFromModalityChanged, with the roles of the two pickers swapped.
     */
    private fun onToModalityChanged(toModality: SelectedModality) {
        when {
            binding.modalityFrom.selectedModality != SelectedModality.BUS && toModality == SelectedModality.BUS -> binding.modalityFrom.select(
                SelectedModality.BUS
            )
            toModality != SelectedModality.BUS && binding.modalityFrom.selectedModality == SelectedModality.BUS -> binding.modalityFrom.select(
                SelectedModality.WALK
            )
        }
        listener.modalityChanged(getTravelMethod(binding.modalityFrom.selectedModality), getTravelMethod(binding.modalityTo.selectedModality))
    }

    /**
     * Hides both pickers until the delayed step in update sets their visibility again.
     */
    fun hideModality() {
        binding.modalityFrom.visible(false)
        binding.modalityTo.visible(false)
    }

    fun update(travelRequest: TravelRequest, onHeaderClickListener: OnHeaderClickListener) {
        // Stored before anything else, so the picker callbacks have a listener once the selections
        // below are made.
        this.listener = onHeaderClickListener
        binding.vanNaarView.setRequest(travelRequest)
        // Each click handler logs a Click action with its own label and then calls the matching
        // listener method.
        binding.vanNaarView.setFromClicked {
            analyticsTracker.trackEvent(ANALYTICS_CATEGORY, ANALYTICS_CLICK_ACTION, ANALYTICS_SELECT_FROM_LABEL, 0L)
            onHeaderClickListener.fromClicked()
        }
        binding.vanNaarView.setViaClicked {
            analyticsTracker.trackEvent(ANALYTICS_CATEGORY, ANALYTICS_CLICK_ACTION, ANALYTICS_SELECT_VIA_LABEL, 0L)
            onHeaderClickListener.viaClicked()
        }
        binding.vanNaarView.setViaRemovedClicked {
            analyticsTracker.trackEvent(ANALYTICS_CATEGORY, ANALYTICS_CLICK_ACTION, ANALYTICS_REMOVE_VIA_LABEL, 0L)
            onHeaderClickListener.viaRemoved()
        }
        binding.vanNaarView.setToClicked {
            analyticsTracker.trackEvent(ANALYTICS_CATEGORY, ANALYTICS_CLICK_ACTION, ANALYTICS_SELECT_TO_LABEL, 0L)
            onHeaderClickListener.toClicked()
        }
        binding.vanNaarView.setSwitchClicked {
            analyticsTracker.trackEvent(ANALYTICS_CATEGORY, ANALYTICS_CLICK_ACTION, ANALYTICS_SWITCH_FROM_TO_LABEL, 0L)
            onHeaderClickListener.onSwitchFromToClicked()
        }
        // Preselects both pickers from the request's travel methods, using the mapping in
        // getModality.
        binding.modalityFrom.select(getModality(travelRequest.vanReisMethode))
        binding.modalityTo.select(getModality(travelRequest.naarReisMethode))
        // Runs on the from picker's message queue 500 ms after update, so each later update
        // schedules its own visibility pass.
        binding.modalityFrom.postDelayed({
            // After a short delay, show the modality pickers only for locations that are not stations
            binding.modalityFrom.visible(travelRequest.fromLocation !is Station)
            binding.modalityTo.visible(travelRequest.toLocation !is Station)
        }, 500)
    }

    /**
     * Implemented by the screen; modalityChanged always receives the methods for both ends
     * together.
     */
    interface OnHeaderClickListener {
        fun fromClicked()
        fun viaClicked()
        fun viaRemoved()
        fun toClicked()
        fun modalityChanged(fromModality: ReisMethode, toModality: ReisMethode)
        fun onSwitchFromToClicked()
    }

    /**
     * Category, action and label strings passed to trackEvent; every call in this class sends 0 as
     * the value.
     */
    companion object {
        private const val ANALYTICS_CATEGORY = "ReisMogelijkheid"
        private const val ANALYTICS_CLICK_ACTION = "Click"
        private const val ANALYTICS_SELECT_FROM_ACTION = "SelectReisMethodeVan"
        private const val ANALYTICS_SELECT_FROM_LABEL = "SelecteerVan"
        private const val ANALYTICS_SELECT_VIA_LABEL = "SelecteerVia"
        private const val ANALYTICS_REMOVE_VIA_LABEL = "VerwijderVia"
        private const val ANALYTICS_SELECT_TO_LABEL = "SelecteerNaar"
        private const val ANALYTICS_SWITCH_FROM_TO_LABEL = "WisselLocaties"
        private const val ANALYTICS_SELECT_TO_ACTION = "SelectReisMethodeNaar"
    }
}
