/*
 * Renders a News item as a banner: setNews loads imgBanner into the image with Picasso, shows
 * longtitel, and makes the whole view report taps with that item.
 */
package nl.ns.feature.newsandoffers.news

import nl.ns.android.domein.nieuws.News
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.squareup.picasso.Picasso
import nl.ns.android.activity.databinding.ViewNewsBannerBinding

class NewsItemBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding = ViewNewsBannerBinding.inflate(LayoutInflater.from(context), this, true)
    fun setNews(news: News, onItemClickListener: (News) -> Unit) {
        Picasso.get().load(news.imgBanner).into(binding.image)
        binding.text.text = news.longtitel
        // Each call replaces the earlier listener, so a reused view reports only the most recently
        // set item.
        setOnClickListener { onItemClickListener(news) }
    }
}
