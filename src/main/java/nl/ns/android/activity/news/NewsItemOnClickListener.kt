/*
 * Click handler used by the banner, double and hero tiles. It records a news-item screen view,
 * then posts a sticky NewsItemSelectedEvent, so a subscriber that registers later still receives
 * the item.
 */
package nl.ns.android.activity.news

import android.view.View
import de.greenrobot.event.EventBus
import nl.ns.android.domein.nieuws.News
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NewsItemOnClickListener(private val news: News) : View.OnClickListener, KoinComponent {
  private val analyticsTracker: AnalyticsTracker by inject()

  override fun onClick(v: View) {
    analyticsTracker.trackScreen(Avo.ScreenName.NEWS_ITEM)
    EventBus.getDefault().postSticky(NewsItemSelectedEvent(news))
  }
}
