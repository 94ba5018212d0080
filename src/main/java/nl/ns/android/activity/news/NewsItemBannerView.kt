/*
 * Banner-style news tile that inflates its layout into itself when built. It loads the banner
 * image with Picasso, shows the long title, and makes the whole view post the item's selection
 * when tapped.
 */
package nl.ns.android.activity.news

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.squareup.picasso.Picasso
import nl.ns.android.domein.nieuws.News
import nl.ns.android.activity.databinding.ViewNewsBannerBinding

class NewsItemBannerView(context: Context, private val news: News) : FrameLayout(context) {
  private val binding: ViewNewsBannerBinding

  init {
    binding = ViewNewsBannerBinding.inflate(LayoutInflater.from(context), this, true)
    updateUI()
  }

  private fun updateUI() {
    Picasso.get().load(news.imgBanner).into(binding.image)
    binding.text.text = news.longtitel
    setOnClickListener(NewsItemOnClickListener(news))
  }
}
