/*
 * Builds one child view for every item of a BaseAdapter, with no recycling. Each change or
 * invalidation reported by the adapter removes all children and rebuilds them.
 */
package nl.ns.android.commonandroid.customviews

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.widget.BaseAdapter
import androidx.appcompat.widget.LinearLayoutCompat

class AdaptableLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayoutCompat(context, attrs) {

    /**
     * Set only by setAdapter, and populateViews is only reached through it, so the adapter is
     * always initialised before use.
     */
    private lateinit var adapter: BaseAdapter

    private fun populateViews() {
        removeAllViews()

        for (i in 0 until adapter.count) {
            // The convertView is null, so the adapter must create a new view for every item on
            // every rebuild.
            addView(adapter.getView(i, null, this))
        }
    }

    fun setAdapter(adapter: BaseAdapter) {
        this.adapter = adapter
        // A new observer is registered on every call to setAdapter.
        adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                populateViews()
                super.onChanged()
            }

            override fun onInvalidated() {
                populateViews()
                super.onInvalidated()
            }
        })

        populateViews()
    }
}
