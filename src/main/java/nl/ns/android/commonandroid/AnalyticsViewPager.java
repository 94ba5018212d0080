/*
 * A ViewPager that logs a legacy analytics event each time the one-argument setCurrentItem is
 * called, with the tracker resolved lazily through Koin.
 */
package nl.ns.android.commonandroid;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import kotlin.Lazy;

import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

/*
* This ViewPager makes it possible to measure user navigation though the application views.
*
* */
public class AnalyticsViewPager extends ViewPager {
    private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);

    public AnalyticsViewPager(Context context) {
        this(context, null);
    }
    public AnalyticsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        // Logs after the page has switched; the label is the requested index as text, so
        // setCurrentItem(2) is logged as "2" with value 1.
        analyticsTracker.getValue().trackLegacyEvent("Stations", "SelecteerPagina", String.valueOf(item), 1L);
    }
}
