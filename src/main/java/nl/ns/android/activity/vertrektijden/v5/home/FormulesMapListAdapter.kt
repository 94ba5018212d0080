/*
 * Feeds a RecyclerView with one row per entry in formule.locaties, so the list is empty when that
 * list is. Each row is a FormuleLocatieRowSmallView created with the shared listener. On bind, the
 * row is refreshed with the formule, the location at that position and the optional user location.
 */
package nl.ns.android.activity.vertrektijden.v5.home

import android.location.Location
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nl.ns.android.activity.stations.domein.Formule
import nl.ns.android.activity.vertrektijden.v5.map.FormuleLocatieRowSmallView

class FormulesMapListAdapter(
    val formule: Formule,
    val onLocatieSelectedListener: OnLocatieSelectedListener?,
    val userLocation: Location?
) : RecyclerView.Adapter<FormulesMapListAdapter.FormuleItemViewHolder>() {

    override fun getItemCount(): Int {
        return formule.locaties.size
    }

    override fun onBindViewHolder(holder: FormuleItemViewHolder, position: Int) {
        (holder.itemView as? FormuleLocatieRowSmallView)?.apply {
            // The safe cast skips binding if the item view is not a FormuleLocatieRowSmallView,
            // though onCreateViewHolder only ever creates that type.
            this.update(formule, formule.locaties[position], userLocation)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormuleItemViewHolder {
        val formuleRow = FormuleLocatieRowSmallView(parent.context, onLocatieSelectedListener)
        return FormuleItemViewHolder(formuleRow)
    }

    class FormuleItemViewHolder(formuleRow: FormuleLocatieRowSmallView) : RecyclerView.ViewHolder(formuleRow)
}
