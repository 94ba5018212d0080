/*
 * Saves the first support-tool spinner's choice into PasSettingsImpl.pasSupportTool1, then
 * notifies the owner through onChanged.
 */
package nl.ns.android.travelplanner.ui.pas

import android.view.View
import android.widget.AdapterView
import nl.ns.android.activity.personalassistance.PasSettingsImpl
import nl.ns.lib.authentication.domain.model.features.SupportTool

class OnSupportTool1SelectedListener(private val onChanged: () -> Unit) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        val supportTool = parent.getItemAtPosition(pos) as SupportTool
        // The none entry is stored as null, so a cleared choice reads back as "no tool";
        // PasOptionsView maps that null back to none when it restores the selection.
        PasSettingsImpl.pasSupportTool1 = if (supportTool == SupportTool.none) null else supportTool
        onChanged()
    }

    override fun onNothingSelected(arg0: AdapterView<*>?) {}
}
