/*
 * Large hero news tile that shows only the item's main image, with no title text. Tapping anywhere
 * on the view posts the item's selection through NewsItemOnClickListener.
 */
package nl.ns.android.activity.news

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.squareup.picasso.Picasso
import nl.ns.android.domein.nieuws.News
import nl.ns.android.activity.databinding.ViewNewsHeroBinding

class NewsItemHeroView(context: Context, private val news: News) : FrameLayout(context) {
  private val binding: ViewNewsHeroBinding

  init {
    binding = ViewNewsHeroBinding.inflate(LayoutInflater.from(context), this, true)
    updateUI()
  }

  private fun updateUI() {
    Picasso.get().load(news.imgMain).into(binding.image)
    setOnClickListener(NewsItemOnClickListener(news))
  }
}
