/*
 * Feeds a spinner with SupportTool entries, labelling each one with its localized name from
 * SupportToolHelper. The closed spinner and its drop-down list both go through one private
 * getView, and the two differ only in the layout they inflate. The hideTextSupportToolNone flag
 * blanks the none entry in the closed view only.
 */
package nl.ns.android.activity.personalassistance.instellingen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import nl.ns.android.activity.R
import nl.ns.android.activity.customeraccount.features.travelassistance.SupportToolHelper
import nl.ns.lib.authentication.domain.model.features.SupportTool

class SupportToolAdapter(
    context: Context,
    textViewResourceId: Int,
    items: MutableList<SupportTool>
) : ArrayAdapter<SupportTool>(
    context,
    textViewResourceId,
    items
) {
    private val VIEW_LAYOUT = R.layout.travel_planner_pas_options_spinner_item
    private val VIEW_DROPDOWNVIEW_LAYOUT = R.layout.instellingen_spinner_row_blauw
    /**
     * When true, the closed spinner shows empty text for SupportTool.none while the drop-down list
     * still names it; it is false by default.
     */
    var hideTextSupportToolNone = false

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent, VIEW_DROPDOWNVIEW_LAYOUT)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent, VIEW_LAYOUT)
    }

    /**
     * Reuses convertView when there is one, otherwise inflates viewLayout without attaching it to
     * parent, then writes the label into android.R.id.text1, so both layouts need that id. If
     * getItem returns null, the view is returned with its text untouched.
     */
    private fun getView(position: Int, convertView: View?, parent: ViewGroup, viewLayout: Int): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = convertView ?: inflater.inflate(viewLayout, parent, false)
        val item: SupportTool? = getItem(position)
        if (item != null) {
            val text1 = v.findViewById<TextView>(android.R.id.text1)
            val value =
                if (viewLayout == VIEW_LAYOUT
                    && item == SupportTool.none
                    && hideTextSupportToolNone
                )
                    ""
                else
                    item.let { SupportToolHelper.getLocalizedName(it, v.resources) }
            text1.text = value
        }
        return v
    }
}
