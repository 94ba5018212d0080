/*
 * Base RecyclerView adapter that replaces its list by computing a DiffUtil diff on a background
 * thread and applying the result on the thread that set the data. While the adapter is empty, a
 * new list is applied directly with a full refresh. Later sets are queued in pendingUpdates so
 * only one diff runs at a time. When a diff finishes, only the newest queued list is diffed next
 * and the ones in between are dropped. Subclasses supply the item identity and content checks that
 * the diff uses.
 */
package nl.ns.android.ui.generic

import android.os.Handler
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayDeque

abstract class DiffUtilRecyclerAdapter<S, T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {

    /**
     * The newest list sits at the head because push and pop both work on the front. The list being
     * diffed stays here until it is applied, which is how the setter detects a running diff.
     */
    private val pendingUpdates = ArrayDeque<List<S>>()

    private var items: MutableList<S> = mutableListOf()
    private var recyclerView: RecyclerView? = null

    abstract fun isDataItemTheSame(old: S, new: S): Boolean
    abstract fun isDataItemContentsTheSame(old: S, new: S): Boolean

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    var dataSet: MutableList<S>
        get() = items
        set(value) {
            if (items.isEmpty()) {
                items = value

                scrollToTop()
                notifyDataSetChanged()
            } else {
                pendingUpdates.push(value)
                // A diff is already running; the latest pending update is applied when it finishes
                if (pendingUpdates.size > 1) {
                    return
                }
                updateItemsInternal(value)
            }
        }

    @CallSuper
    open fun update(newDataSet: List<S>, diffResult: DiffUtil.DiffResult) {
        diffResult.dispatchUpdatesTo(this)
        items.clear()
        items.addAll(newDataSet)
    }

    private fun applyDiffResult(newDataSet: List<S>, diffResult: DiffUtil.DiffResult) {
        pendingUpdates.remove(newDataSet)
        update(newDataSet, diffResult)
        if (pendingUpdates.size > 0) {
            // Example: A is diffing, then B and C are set. After A is applied the deque is [C, B],
            // so C is kept and diffed and B is skipped.
            val latest = pendingUpdates.pop()
            pendingUpdates.clear()
            pendingUpdates.push(latest)
            updateItemsInternal(latest)
        }
    }

    private fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
    }

    private fun updateItemsInternal(newDataSet: List<S>) {
        // Copies the current items so the background diff is not affected by later changes to
        // items.
        val oldItems = ArrayList(items)
        val mainThreadHandler = Handler()

        Thread {
            val diffResult = DiffUtil.calculateDiff(DiffCallback(oldItems, newDataSet))
            mainThreadHandler.post { applyDiffResult(newDataSet, diffResult) }
        }.start()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class DiffCallback(
        private var old: List<S>,
        private var new: List<S>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return old.size
        }

        override fun getNewListSize(): Int {
            return new.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return isDataItemTheSame(old[oldItemPosition], new[newItemPosition])
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return isDataItemContentsTheSame(old[oldItemPosition], new[newItemPosition])
        }
    }
}
