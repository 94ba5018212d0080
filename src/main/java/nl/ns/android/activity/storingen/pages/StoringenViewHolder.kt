/*
 * Base holder for each page, letting the adapter push data and forward pause and resume to the
 * page's view.
 */
package nl.ns.android.activity.storingen.pages

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer

abstract class StoringenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun update(data: List<VerstoringContainer>)

    abstract fun onPause()

    abstract fun onResume()
}
