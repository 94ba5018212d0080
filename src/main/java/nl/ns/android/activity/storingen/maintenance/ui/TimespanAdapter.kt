/*
 * Shows a list of Timespan entries in a RecyclerView, inflating one row per entry and filling a
 * title with the capitalized period and a description with the capitalized advices or, when there
 * are none, the situation.
 */
package nl.ns.android.activity.storingen.maintenance.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import nl.ns.android.activity.R
import nl.ns.lib.disruption.domain.model.disruption.Timespan

class TimespanAdapter(private val myDataset: List<Timespan>) :
    RecyclerView.Adapter<TimespanAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView = view.findViewById(R.id.title)
        var description: TextView = view.findViewById(R.id.description)

        fun bind(timespan: Timespan) {
            title.text = timespan.period?.capitalize()
            // Advices win over the situation: generateAdvices returns null only for an empty list,
            // so the elvis falls back to situation then.
            description.text = generateAdvices(timespan.advices) ?: timespan.situation
        }

        private fun generateAdvices(advices: List<String>): String? {
            return if (advices.isNotEmpty()) {
                // Each advice is capitalized and put on its own line, so the advices "take bus"
                // and "wait" become "Take bus" and "Wait" on separate lines.
                advices.joinToString("\n") { advice -> advice.capitalize() }
            } else {
                null
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_maintenance_detail_timespan, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(myDataset[position])
    }

    override fun getItemCount() = myDataset.size
}
