/*
 * Tab strip tied to a ViewPager: a vertical layout holding a row of equal-width text tabs and a 3
 * dp indicator bar under them. setTabs builds the tabs and indicator and replaces any previous
 * content. setViewPager then makes page selection bold the matching tab and page scrolling slide
 * the indicator, while tapping a tab moves the pager. setTabs must run before the pager scrolls,
 * because the indicator only exists afterwards, and the pager must not have more pages than there
 * are titles.
 */
package nl.ns.android.commonandroid;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import nl.ns.android.ReisplannerApplication;
import nl.ns.commonandroid.customviews.TextViewExtended;
import nl.ns.commonandroid.util.PrivateFonts;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.ScreenUtils;
import nl.ns.commonandroid.util.font.FontCache;

public class SlidingTabView extends LinearLayout {

	private final int indicatorColor = Color.parseColor("#000066");

	/**
	 * Kept in title order, so a page or tab index maps straight to its TextView.
	 */
	private final List<TextView> tabViews = new ArrayList<>(3);

	private String[] tabTitles = new String[]{""};
	private int tabWidth;
	private View indicator;
	private ViewPager viewPager;

	public SlidingTabView(Context context) {
		super(context);
		init();
	}

	public SlidingTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void createIndicator() {
		indicator = new View(getContext());
		indicator.setBackgroundColor(indicatorColor);
		// The bar is as wide as one tab, so createTabs must run first to set tabWidth.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(tabWidth, ScreenDensityUtil.convertToPixels(3, ReisplannerApplication.getAppContext()));
		indicator.setLayoutParams(layoutParams);
	}

	private void createTabs(int width) {
		// Integer division: 1080 px over 3 titles gives 360 each, and an empty title array throws
		// ArithmeticException.
		tabWidth = width / tabTitles.length;
		tabViews.clear();
		int index = 0;
		for (String tabTitle : tabTitles) {
			TextView tabView = createTabView(index, tabTitle, tabWidth);
			tabViews.add(tabView);
			index++;
		}
	}

	private void layoutTabs() {
		// Clears earlier content so setTabs can be called again.
		removeAllViews();
		LinearLayout tabViewContainer = new LinearLayout(getContext());
		addView(tabViewContainer);
		for (View tabView : tabViews) {
			tabViewContainer.addView(tabView);
		}
		// Adding the indicator to this LinearLayout converts its plain LayoutParams into
		// LinearLayout params, which is what lets onPageScrolled cast them to MarginLayoutParams.
		addView(indicator);
	}

	private TextView createTabView(int position, String tabTitle, int width) {
		TextView textView = new TextViewExtended(getContext());
		textView.setText(tabTitle);
		textView.setWidth(width);
		textView.setTextColor(Color.parseColor("#000066"));
		textView.setTextSize(16);
		textView.setHeight(ScreenDensityUtil.convertToPixels(40, ReisplannerApplication.getAppContext()));
		textView.setPadding(0, 0, 0, ScreenDensityUtil.convertToPixels(7, ReisplannerApplication.getAppContext()));
		textView.setGravity(Gravity.CENTER);
		textView.setOnClickListener(new TabClickListener(position));
		// Only the first tab starts bold; the others keep the default typeface until highlightTab
		// first runs.
		if (position == 0) {
			textView.setTypeface(FontCache.getTypeFace(getContext(), PrivateFonts.NsBold.getFontFile()));
		}
		return textView;
	}

	private void init() {
		setOrientation(VERTICAL);
		setBackgroundColor(Color.parseColor("#ffcc33"));
	}

	private void highlightTab(int position) {
		for (TextView otherTab : tabViews) {
			otherTab.setTypeface(FontCache.getTypeFace(getContext(), PrivateFonts.NsLight.getFontFile()));
		}
		// Throws if position is not below the number of tabs.
		tabViews.get(position).setTypeface(FontCache.getTypeFace(getContext(), PrivateFonts.NsBold.getFontFile()));
	}

	public SlidingTabView setTabs(String[] titles) {
		// Uses the full screen width, not this view's measured width.
		return setTabs(titles, ScreenUtils.getScreenWidth(ReisplannerApplication.getAppContext()));
	}

	public SlidingTabView setViewPager(ViewPager aViewPager) {
		this.viewPager = aViewPager;

		// Replaces any page-change listener previously set on the pager this way.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				highlightTab(index);
			}

			@Override
			public void onPageScrolled(int index, float offset, int pixelOffset) {
				MarginLayoutParams params = (MarginLayoutParams) indicator.getLayoutParams();
				// Example: with tabWidth 360, index 1 and pixelOffset 300, the left margin is 360
				// + 100 = 460.
				params.leftMargin = index * tabWidth + (pixelOffset / 3);

				indicator.setLayoutParams(params);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		return this;
	}


	public SlidingTabView setTabs(String[] titles, int width) {
		this.tabTitles = titles;

		createTabs(width);
		createIndicator();
		layoutTabs();

		return this;
	}

	private class TabClickListener implements OnClickListener {

		int position;

		private TabClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Taps do nothing until setViewPager has run. The tab is bolded here at once, and
			// onPageSelected may bold it again.
			if (viewPager != null) {
				viewPager.setCurrentItem(position, true);
				highlightTab(position);
			}
		}
	}
}
