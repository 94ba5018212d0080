/*
 * Builds the list rows for news items and picks the row type from the position alone. It ignores
 * convertView and keeps its own cache of created rows for positions below CACHE_SIZE.
 * notifyDataSetChanged empties that cache, so the next getView calls create fresh rows.
 */
package nl.ns.android.activity.news

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import nl.ns.android.commonandroid.EmptyView
import nl.ns.android.domein.nieuws.News
import nl.ns.spaghetti.R

private const val CACHE_SIZE = 10

class NewsRowAdapter(context: Context, items: List<News>) : ArrayAdapter<News>(context, R.layout.adapter_news_row, items) {

    /**
     * The keys are list positions. Rows at position 10 and above are never stored and are created
     * again on every call.
     */
    private val cachedViews: HashMap<Int, View> = HashMap(CACHE_SIZE)

    // Spacer rows alternate with rows of two items; position 3 shows a banner.
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return if (cachedViews.containsKey(position)) {
            cachedViews[position]!!
        } else when {
            position == 0 -> addViewToCache(position, EmptyView(context))
            position == 1 -> addViewToCache(position, NewsItemDoubleView(
                context, getItem(position)!!,
                if (position < count - 1) getItem(position + 1) else null
            ))
            position == 2 -> addViewToCache(position, EmptyView(context))
            position == 3 -> addViewToCache(position, NewsItemBannerView(context, getItem(position)!!))
            // For example, position 4 pairs items 4 and 5, and position 5 then gets a spacer.
            position % 2 == 0 -> addViewToCache(position, NewsItemDoubleView(
                context, getItem(position)!!,
                if (position < count - 1) getItem(position + 1) else null
            ))
            position % 2 == 1 -> addViewToCache(position, EmptyView(context))
            else -> null
        }!!
    }

    private fun addViewToCache(position: Int, view: View): View {
        if (position < CACHE_SIZE) {
            cachedViews[position] = view
        }
        return view
    }

    override fun notifyDataSetChanged() {
        cachedViews.clear()
        super.notifyDataSetChanged()
    }
}
