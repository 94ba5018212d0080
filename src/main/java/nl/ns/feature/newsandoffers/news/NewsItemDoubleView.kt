/*
 * Shows one or two News items side by side. The left half is always filled from leftNews. The
 * right half is shown and bound only when rightNews is non-null; otherwise it is GONE. Taps on
 * either half pass that half's item to the callback.
 */
package nl.ns.feature.newsandoffers.news

import nl.ns.android.domein.nieuws.News
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.squareup.picasso.Picasso
import nl.ns.android.activity.databinding.ViewNewsDoubleBinding

class NewsItemDoubleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding = ViewNewsDoubleBinding.inflate(LayoutInflater.from(context), this, true)
    fun setNews(leftNews: News, rightNews: News?, onItemClickListener: (News) -> Unit) {
        // With rightNews null, only visibility changes; the right image, text and listener keep
        // their earlier values but are hidden.
        binding.rightLayout.visibility = rightNews?.let { View.VISIBLE } ?: View.GONE

        Picasso.get().load(leftNews.imgCard).into(binding.image1)
        binding.text1.text = leftNews.longtitel
        binding.leftLayout.setOnClickListener { onItemClickListener(leftNews) }

        // Binding happens only for a non-null item, matching the visibility chosen above.
        rightNews?.also { news ->
            Picasso.get().load(news.imgCard).into(binding.image2)
            binding.text2.text = news.longtitel
            binding.rightLayout.setOnClickListener { onItemClickListener(news) }
        }
    }
}
