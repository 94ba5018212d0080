/*
 * Renders a News item as a large image only: setNews loads imgMain with Picasso, shows no text,
 * and reports taps on the whole view with that item.
 */
package nl.ns.feature.newsandoffers.news

import nl.ns.android.domein.nieuws.News
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.squareup.picasso.Picasso
import nl.ns.android.activity.databinding.ViewNewsHeroBinding

class NewsItemHeroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding = ViewNewsHeroBinding.inflate(LayoutInflater.from(context), this, true)
    fun setNews(news: News, onItemClickListener: (News) -> Unit) {
        Picasso.get().load(news.imgMain).into(binding.image)
        // Replaces any earlier listener, so a reused view reports only the latest item.
        setOnClickListener { onItemClickListener(news) }
    }
}
