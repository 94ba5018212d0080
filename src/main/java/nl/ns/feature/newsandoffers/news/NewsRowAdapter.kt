/*
 * Lays out news items for a list view in a fixed pattern of spacers, two-item rows and a banner,
 * and reuses rows it has already built. getView picks the row type by position, and cacheView
 * keeps rows for the first ten positions. notifyDataSetChanged empties that cache so changed data
 * is drawn fresh.
 */
package nl.ns.feature.newsandoffers.news

import nl.ns.android.commonandroid.EmptyView
import nl.ns.android.domein.nieuws.News
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import nl.ns.feature.newsandoffers.ui.R

class NewsRowAdapter(
  context: Context,
  items: List<News>,
  private val onItemClickListener: (News) -> Unit,
) : ArrayAdapter<News>(context, R.layout.adapter_news_row, items) {
  private val viewCache = HashMap<Int, View>(VIEW_CACHE_SIZE)

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    return viewCache[position] ?: run {
      // Fixed layout for the first rows, then a double view on every even position
      val view: View? =
        when (position) {
          0 -> EmptyView(context)
          1 -> {
            // The last position has no next item, so the row gets null as its second item.
            val news = if (position < count - 1) getItem(position + 1) else null
            NewsItemDoubleView(context).also {
              it.setNews(getItem(position)!!, news, onItemClickListener)
            }
          }
          2 -> EmptyView(context)
          3 -> {
            NewsItemBannerView(context).also { it.setNews(getItem(position)!!, onItemClickListener) }
          }
          else -> {
            when (position % 2) {
              0 -> {
                val news = if (position < count - 1) getItem(position + 1) else null
                NewsItemDoubleView(context).also {
                  it.setNews(getItem(position)!!, news, onItemClickListener)
                }
              }
              1 -> {
                EmptyView(context)
              }
              else ->
                null // Should never happen; a when on an Int needs an else branch
            }
          }
        }
      cacheView(position, view!!)
    }
  }

  private fun cacheView(position: Int, view: View): View {
    return view.also {
      if (position < VIEW_CACHE_SIZE) {
        viewCache[position] = it
      }
    }
  }

  override fun notifyDataSetChanged() {
    viewCache.clear()
    super.notifyDataSetChanged()
  }

  companion object {
    private const val VIEW_CACHE_SIZE = 10
  }
}
