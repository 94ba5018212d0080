/*
 * Shows one news item page. While resumed, it listens on the default EventBus, including sticky
 * events, and swaps in a NEWS-type ServiceFragment that carries a URL. A NewsItemSelectedEvent
 * posted before this activity started is delivered as soon as it registers. Later link clicks
 * inside the page replace the fragment with the clicked URL.
 */
package nl.ns.android.activity.news

import android.os.Bundle
import androidx.fragment.app.Fragment
import de.greenrobot.event.EventBus
import nl.ns.android.activity.service.ServiceFragment
import nl.ns.android.activity.service.ServiceType
import nl.ns.android.activity.service.WebViewUrlClickedEvent
import nl.ns.component.common.legacy.baseactivity.BaseActivity
import nl.ns.component.common.legacy.ui.util.extensions.loadFragment
import nl.ns.spaghetti.R

/**
 * Clicking on webview url is handled here
 */
class NewsItemActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_news_item)
  }

  override fun onResume() {
    super.onResume()
    EventBus.getDefault().registerSticky(this)
  }

  override fun onPause() {
    super.onPause()
    EventBus.getDefault().unregister(this)
  }

  private fun renderServiceFragment(url: String) {
    val args = Bundle().apply {
      putSerializable("ARG_SERVICE_TYPE", ServiceType.NEWS)
      putString("ARG_NEWS_URL", url)
    }
    val fragment: Fragment = ServiceFragment().apply { arguments = args }
    loadFragment(fragment)
  }

  fun onEvent(event: NewsItemSelectedEvent) {
    // Removing the sticky event stops the same item from being delivered again on the next resume,
    // which would reload the fragment.
    EventBus.getDefault().removeStickyEvent(event)
    event.nieuws.url.let { renderServiceFragment(it) }
  }

  fun onEvent(event: WebViewUrlClickedEvent) {
    event.url.let { renderServiceFragment(it) }
  }
}
