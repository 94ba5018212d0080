/*
 * Handles selection on the second support-tool spinner: it stores the chosen tool, restyles the
 * label inside the given layout, and then calls onChanged. Picking SupportTool.none turns the
 * label into an "add equipment" prompt and hides the spinner. Any other tool shows the equipment
 * label in the regular colour. The spinner is shown again only by PasOptionsView's click listener
 * on the same layout.
 */
package nl.ns.android.travelplanner.ui.pas

import android.view.View
import android.widget.AdapterView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import nl.ns.android.ReisplannerApplication
import nl.ns.android.activity.R
import nl.ns.android.activity.personalassistance.PasSettingsImpl
import nl.ns.lib.authentication.domain.model.features.SupportTool

class OnSupportTool2SelectedListener(private val layout: RelativeLayout, private val onChanged: () -> Unit) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        // With no item view, the listener returns early: no setting is written, no styling changes
        // and onChanged is not called.
        if (view == null) {
            return
        }

        val supportTool = parent.getItemAtPosition(pos) as SupportTool

        // Unlike the first spinner's listener, this one stores none as-is instead of null.
        PasSettingsImpl.pasSupportTool2 = supportTool

        // The label and spinner are looked up in the layout each time, so the layout passed in
        // must contain supportTool2Text and supportTool2.
        if (supportTool == SupportTool.none) {
            val addSupportToolButton: TextView = layout.findViewById(R.id.supportTool2Text)
            addSupportToolButton.setText(R.string.travel_planner_form_button_add_equipment)
            addSupportToolButton.setTextColor(
                ContextCompat.getColor(
                    addSupportToolButton.context,
                    R.color.url_blue
                )
            )
            addSupportToolButton.setContentDescription(
                ReisplannerApplication.getAppContext().getString(R.string.travel_planner_form_button_add_equipment_accessibility)
            )
            val spinner = layout.findViewById<View>(R.id.supportTool2)
            // The spinner is hidden until the user taps the layout again, which makes
            // PasOptionsView set it visible.
            spinner.setVisibility(View.GONE)
        } else {
            // This branch does not change the spinner's visibility, so it stays as the click
            // listener left it.
            val addSupportToolButton: TextView = layout.findViewById(R.id.supportTool2Text)
            addSupportToolButton.setText(R.string.travel_planner_form_equipment)
            addSupportToolButton.setContentDescription(
                ReisplannerApplication.getAppContext().getString(R.string.travel_planner_form_equipment)
            )
            addSupportToolButton.setTextColor(
                ContextCompat.getColor(
                    addSupportToolButton.context,
                    R.color.ns_blauw
                )
            )
        }
        onChanged()
    }

    override fun onNothingSelected(arg0: AdapterView<*>) {
        // Do nothing.
    }
}
