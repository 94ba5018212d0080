/*
 * Two-column news tile with a required left item and an optional right one. Each column gets its
 * card image, its long title and its own click listener, which posts that column's item.
 */
package nl.ns.android.activity.news

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.squareup.picasso.Picasso
import nl.ns.android.domein.nieuws.News
import nl.ns.android.activity.databinding.ViewNewsDoubleBinding

class NewsItemDoubleView(
  context: Context,
  private val leftNews: News,
  private val rightNews: News?) : FrameLayout(context) {
  private val binding: ViewNewsDoubleBinding

  init {
    binding = ViewNewsDoubleBinding.inflate(LayoutInflater.from(context), this, true)
    updateUI()
  }

  private fun updateUI() {
    // With no right item, the right column is set to GONE, so the left item stands alone and the
    // right views are never bound or made clickable.
    binding.rightLayout.visibility = if (rightNews != null) View.VISIBLE else View.GONE
    Picasso.get().load(leftNews.imgCard).into(binding.image1)
    binding.text1.text = leftNews.longtitel
    binding.leftLayout.setOnClickListener(NewsItemOnClickListener(leftNews))
    if (rightNews != null) {
      Picasso.get().load(rightNews.imgCard).into(binding.image2)
      binding.text2.text = rightNews.longtitel
      binding.rightLayout.setOnClickListener(NewsItemOnClickListener(rightNews))
    }
  }
}
