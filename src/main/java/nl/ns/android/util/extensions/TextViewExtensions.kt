/*
 * Makes URL links in a TextView clickable with a custom look. A touch listener opens the URLSpan
 * under a tap in a browser, and each existing URLSpan is swapped for one with the chosen underline
 * and color.
 */
package nl.ns.android.util.extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import nl.ns.component.browser.openBrowser
import nl.ns.nessie.components.R

fun TextView.enableClickableLinks(showUnderline: Boolean = false, @ColorRes linkColor: Int = R.color.TextCtaDefault) {

    setOnTouchListener { v, event ->
        when (event.action) {
            // Consuming DOWN keeps the gesture coming to this listener, so the matching UP
            // arrives.
            MotionEvent.ACTION_DOWN -> true
            MotionEvent.ACTION_UP -> {
                val uri = getClickableLinkUrl(this, event)
                if (uri != null) {
                    this.openBrowser(uri)
                    true
                } else {
                    // A tap outside any link falls back to the view's normal click.
                    v.performClick()
                    false
                }
            }
            else -> false
        }
    }

    val spannable = SpannableString(text)
    val spanList = spannable.getSpans(0, spannable.length, URLSpan::class.java)
    spanList.forEach { span ->
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        spannable.removeSpan(span)
        // The replacement keeps the original URL and range; only the drawing changes.
        val span = object : URLSpan(span.url) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = showUnderline
                ds.color = ContextCompat.getColor(context, linkColor)
            }
        }
        spannable.setSpan(span, start, end, 0)
    }
    text = spannable
}

private fun getClickableLinkUrl(textView: TextView, event: MotionEvent) = textView.layout?.let {
    // Touch coordinates are shifted into layout space. For example, x 50 with left padding 16 and
    // no scroll gives 34.
    val x = event.x - textView.totalPaddingLeft + textView.scrollX
    val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
    val position = it.getOffsetForHorizontal(it.getLineForVertical(y), x)
    (textView.text as? Spanned)?.let { spanned ->
        val link = spanned.getSpans(position, position, URLSpan::class.java)
        // The first URLSpan at the touched offset wins. The result is null if there is none, if
        // the text is not Spanned, or if there is no layout yet.
        if (link.isNotEmpty()) link.first()?.url else null
    }
}
