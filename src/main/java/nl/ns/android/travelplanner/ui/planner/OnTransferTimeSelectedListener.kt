/*
 * Spinner listener that saves the chosen PasTransferTime through PasSettingsImpl, then runs the
 * given onChanged callback so the caller can react to the new setting.
 */
package nl.ns.android.travelplanner.ui.planner

import android.view.View
import android.widget.AdapterView
import nl.ns.android.activity.personalassistance.PasSettingsImpl
import nl.ns.android.travelplanner.ui.pas.PasTransferTime

class OnTransferTimeSelectedListener(
    private val onChanged: () -> Unit
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>,
        view: View?,
        pos: Int,
        id: Long,
    ) {
        val selectedOption: PasTransferTime = parent.getItemAtPosition(pos) as PasTransferTime
        // The setting is stored before onChanged runs, so the callback already reads the new
        // transfer time.
        PasSettingsImpl.setPasOverstaptijd(PasTransferTime.valueOf(selectedOption.name))
        onChanged()
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) { /* Do nothing */
    }
}
