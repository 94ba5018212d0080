/*
 * Adapter over a string-array resource whose last entry acts as a hint. The count leaves that
 * entry out, and a view requested at that hidden index shows it as hint text.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transacties

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class HintAdapter(context: Context, resource: Int, textViewResourceId: Int) :
    ArrayAdapter<String>(context, textViewResourceId, context.resources.getStringArray(resource)) {
    override fun getCount(): Int {
        return super.getCount() - 1
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        // For an array of 4 strings, count is 3, so only index 3 gets the hint.
        if (position == count) {
            val textViewHint = view.findViewById<View>(android.R.id.text1) as TextView
            textViewHint.text = null
            textViewHint.hint = getItem(count)
        }
        return view
    }
}
