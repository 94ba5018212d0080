/*
 * Builds the travel-assistance options panel: one spinner for transfer time and two for support
 * tools. Each spinner starts at the value currently held in PasSettingsImpl. The init block
 * inflates the binding, styles the second support-tool row, and fills the three spinners.
 * setCallback then attaches listeners that write new choices back to PasSettingsImpl and call the
 * supplied callback. Both support-tool spinners share the same list, which is sorted by localized
 * name with SupportTool.none at the front. The second row opens its spinner only after a tap on
 * the surrounding layout.
 */
package nl.ns.android.travelplanner.ui.pas

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import nl.ns.android.activity.R
import nl.ns.android.activity.customeraccount.features.travelassistance.SupportToolHelper
import nl.ns.android.activity.databinding.TravelPlannerPasOptionsViewBinding
import nl.ns.android.activity.mijnns.MijnNsPreferencesImpl
import nl.ns.android.activity.personalassistance.PasSettingsImpl
import nl.ns.android.activity.personalassistance.instellingen.SupportToolAdapter
import nl.ns.android.activity.settings.NameableAdapter
import nl.ns.android.commonandroid.extentions.createBottomRoundedRect
import nl.ns.android.exception.NSInflateException
import nl.ns.android.travelplanner.ui.planner.OnTransferTimeSelectedListener
import nl.ns.lib.authentication.domain.model.features.SupportTool

class PasOptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The binding inflates into this FrameLayout and attaches its views directly, so the binding's
     * views are this view's children.
     */
    private val binding = TravelPlannerPasOptionsViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The fill order does not matter, because each step reads its own setting and touches only its
     * own spinner.
     */
    init {
        try {
            binding.supportToolLayout2.background =
                createBottomRoundedRect(context, nl.ns.commonandroid.R.color.ns_wit)

            populateTransferTimes()

            populateSupportTool1()

            populateSupportTool2()
        } catch (e: Exception) {
            // The failure is logged wrapped in NSInflateException and then rethrown, so
            // construction still fails.
            FirebaseCrashlytics.getInstance().recordException(NSInflateException(e))
            throw e
        }
    }

    private fun populateSupportTool1() {
        val adapter: ArrayAdapter<SupportTool> = SupportToolAdapter(
            context,
            R.layout.travel_planner_pas_options_spinner_item,
            getSortedSupportTools()
        ).apply {
            setDropDownViewResource(R.layout.instellingen_spinner_row_blauw)
        }
        binding.supportTool1.adapter = adapter

        // A null setting means no tool is chosen, so the none entry at index 0 is selected.
        val selectedTool = PasSettingsImpl.pasSupportTool1 ?: SupportTool.none
        val position = adapter.getPosition(selectedTool)
        binding.supportTool1.setSelection(position)
    }

    private fun populateSupportTool2() {
        val adapter = SupportToolAdapter(
            context,
            R.layout.travel_planner_pas_options_spinner_item,
            getSortedSupportTools()
        ).apply {
            // Only this adapter hides the text for the none entry, so the second row shows the
            // layout's own label instead.
            setHideTextSupportToolNone(true)
            setDropDownViewResource(R.layout.instellingen_spinner_row_blauw)
        }
        binding.supportTool2.adapter = adapter

        val selectedTool = PasSettingsImpl.pasSupportTool2 ?: SupportTool.none
        val position = adapter.getPosition(selectedTool)
        binding.supportTool2.setSelection(position)

        // Tapping the row reveals the spinner and opens it after DELAY_IN_MILLIS. The delay gives
        // the visibility change time to apply before performClick runs.
        binding.supportToolLayout2.setOnClickListener {
            binding.supportTool2.visibility = VISIBLE
            binding.supportTool2.postDelayed({
                binding.supportTool2.performClick()
            }, DELAY_IN_MILLIS)
        }

        // The spinner always ends init visible, whatever selection was restored above.
        binding.supportTool2.visibility = VISIBLE
    }

    private fun populateTransferTimes() {
        val overstaptijdValueList = PasTransferTime.values().toList()
        val adapter =
            NameableAdapter(context, R.layout.travel_planner_pas_options_spinner_item, overstaptijdValueList).apply {
                setDropDownViewResource(R.layout.instellingen_spinner_row_blauw)
                setLayoutResources(
                    R.layout.travel_planner_pas_options_spinner_item,
                    R.layout.instellingen_spinner_row_blauw
                )
            }
        binding.transferTime.adapter = adapter

        // The stored transfer-time enum is matched to PasTransferTime by constant name. A name
        // with no matching PasTransferTime constant makes valueOf throw, and the init block
        // records and rethrows that error.
        val selectedItem = PasTransferTime.valueOf(PasSettingsImpl.pasOverstaptijd.name)
        val position = adapter.getPosition(selectedItem)
        binding.transferTime.setSelection(position)
    }

    /**
     * Copies the feature's tools into a new mutable list and sorts them by localized name. It then
     * puts SupportTool.none at index 0. For example, tools whose names sort as B then A become
     * [none, A, B]. With no travel-assistance feature, the result is just [none].
     */
    private fun getSortedSupportTools(): MutableList<SupportTool> {
        return (MijnNsPreferencesImpl.travelAssistanceFeature?.supportTools
            ?.toMutableList() ?: mutableListOf()).apply {
            // sort by localized name
            sortWith { o1, o2 ->
                SupportToolHelper.getLocalizedName(o1, resources)
                    .compareTo(SupportToolHelper.getLocalizedName(o2, resources))
            }
            // Add the non-option
            add(0, SupportTool.none)
        }
    }

    /**
     * Until this is called, no spinner has a listener, so selections change no settings. Calling
     * it again replaces all three listeners.
     */
    fun setCallback(onChanged: () -> Unit) {
        binding.apply {
            transferTime.onItemSelectedListener = OnTransferTimeSelectedListener(onChanged)
            supportTool1.onItemSelectedListener = OnSupportTool1SelectedListener(onChanged)
            supportTool2.onItemSelectedListener =
                OnSupportTool2SelectedListener(supportToolLayout2, onChanged)
        }
    }

    companion object {
        /**
         * Wait in milliseconds between making the second spinner visible and opening it.
         */
        const val DELAY_IN_MILLIS = 200L
    }
}
