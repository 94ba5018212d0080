/*
 * Shows one full page per item, letting each page's view type pick its holder and relaying bind,
 * attach and detach to the holder's update, resume and pause.
 */
package nl.ns.android.activity.storingen.pages

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class StoringenViewsRecyclerAdapter(val pages: List<StoringenPageData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = pages.size

    override fun getItemViewType(position: Int): Int {
        // The enum code becomes the view type, which fromCode turns back in onCreateViewHolder.
        return pages[position].viewType.code
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is StoringenViewHolder) {
            // Binding resumes the holder first and then pushes that page's containers; holders of
            // other types are skipped.
            holder.onResume()
            holder.apply {
                update(
                    pages[position].items
                )
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if(holder is StoringenViewHolder) {
            holder.onResume()
        }
    }
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if(holder is StoringenViewHolder) {
           holder.onPause()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoringenViewHolder {
        val storingenViewType = StoringenViewType.fromCode(viewType)
        return storingenViewType.createViewHolder(parent.context)
    }
}
