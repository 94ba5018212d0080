/*
 * Phone layout for the disruptions screen. Three tabs (current, planned, map) drive a horizontal
 * RecyclerView whose swipe scrolling is disabled, so pages change only through tab selection.
 * Selecting a tab also records the position and logs a screen view. update installs a new adapter
 * over the page data, then either restores the last tab position or, if a new intent is pending,
 * tries to open the disruption whose id that intent carries. A jump searches the storingen list
 * and starts the disruption detail or the message detail activity.
 */
package nl.ns.android.activity.storingen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.activity.storingen.actueel.MeldingDetailActivity;
import nl.ns.android.activity.storingen.actueel.StoringenDetailActivity;
import nl.ns.android.activity.storingen.gepland.StoringSelectedEvent;
import nl.ns.android.activity.storingen.pages.StoringenPageData;
import nl.ns.android.activity.storingen.pages.StoringenViewsRecyclerAdapter;
import nl.ns.android.commonandroid.CustomTabLayout;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer;
import nl.ns.android.util.view.SimpleOnTabSelecterListener;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

public class StoringenPhoneMediator extends FrameLayout implements StoringenMediator {

	private CustomTabLayout tabLayout;
	private RecyclerView pagesRecyclerView;

	/**
	 * Container types treated as messages, priorities 1 to 3; jumpToDisruption opens these in
	 * MeldingDetailActivity with the melding as an extra.
	 */
	private final EnumSet<VerstoringContainer.VerstoringContainerType> meldingenType = EnumSet.of(VerstoringContainer.VerstoringContainerType.prio_1,
			VerstoringContainer.VerstoringContainerType.prio_2,
			VerstoringContainer.VerstoringContainerType.prio_3
			  );

	/**
	 * Snaps the horizontal list to whole pages.
	 */
	private final SnapHelper snapHelper = new PagerSnapHelper();

	/**
	 * List that jumpToDisruption searches by id.
	 */
	private final List<VerstoringContainer> storingen = new ArrayList<>();

	private SuperAndroidQuery saq;
	/**
	 * Set by onNewIntent so that the next update retries the jump after the adapter has been
	 * replaced; cleared once a match is found and in onResume.
	 */
	private boolean jumpToDetail = false;
	/**
	 * Last selected tab index, restored by update because a new adapter resets the scroll
	 * position.
	 */
	private int currentPosition = 0;
	private AnalyticsTracker
			analyticsTracker = KoinJavaComponent.<AnalyticsTracker>inject(AnalyticsTracker.class).getValue();

	public StoringenPhoneMediator(Context context) {
		super(context);
		init(context);
	}

	@Override
	public void onCreate(Bundle bundle) {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {
		// Drops any pending jump when the screen returns to the foreground.
		jumpToDetail = false;
	}

	/***
	 *  fixme this may be broken, should investigate how the screen rotation works with the mediator+recyclerView and fragments.
	 */
	@Override
	public void update(List<StoringenPageData> pageData) {
		// A fresh adapter is set on every call, which resets the list position; the branch below
		// restores it.
		pagesRecyclerView.setAdapter(new StoringenViewsRecyclerAdapter(pageData));
		if (jumpToDetail) {
			// Casts the context to Activity to read its launch intent; a context that is not an
			// Activity throws ClassCastException here.
			jumpToDisruption(storingen, ((Activity) getContext()).getIntent());
		} else {
			pagesRecyclerView.scrollToPosition(currentPosition);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {

	}

	@Override
	public boolean onBackPressed() {
		// Always reports the back press as handled.
		return true;
	}

	@Override
	public void onNewIntent(Intent intent) {
		// The flag is set before the attempt, so if the id is not found now, the next update tries
		// again with the host activity's intent.
		jumpToDetail = true;
		jumpToDisruption(storingen, intent);
	}


	public StoringenPhoneMediator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		View view = inflate(context, R.layout.mediator_phone_storingen, this);
		saq = new SuperAndroidQuery(view);

		pagesRecyclerView = saq.id(R.id.storingenViewsRecyclerView).getView(RecyclerView.class);
		// Returning false from canScrollHorizontally blocks user swipes; tab selection still moves
		// pages through scrollToPosition.
		pagesRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
			@Override
			public boolean canScrollHorizontally() {
				// disable paging by swipe
				return false;
			}
		});
		pagesRecyclerView.setHasFixedSize(true);
		// Attaching the snap helper keeps the list aligned to a full page.
		snapHelper.attachToRecyclerView(pagesRecyclerView);

		tabLayout = findViewById(R.id.tabLayout);

		// Tab order must match the page order and the indexes 0 to 2 in the analytics switch
		// below.
		tabLayout.addTab(tabLayout.newTab().setText(R.string.storingen_actueel));
		tabLayout.addTab(tabLayout.newTab().setText(R.string.storingen_gepland));
		tabLayout.addTab(tabLayout.newTab().setText(R.string.storingen_kaart));

		// On selection the list scrolls to that tab, the index is saved for update, and a screen
		// view named after the tab is logged.
		tabLayout.setOnTabSelectedListener(new SimpleOnTabSelecterListener(tabLayout) {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				super.onTabSelected(tab);
				pagesRecyclerView.scrollToPosition(tab.getPosition());
				currentPosition = tab.getPosition();
				switch (tab.getPosition()) {
					case 0:
						analyticsTracker.trackLegacyScreenView("Storingen");
						break;
					case 1:
						analyticsTracker.trackLegacyScreenView("Werkzaamheden");
						break;
					case 2:
						analyticsTracker.trackLegacyScreenView("Storingenkaart");
						break;
				}
			}
		});
	}

	private void jumpToDisruption(List<VerstoringContainer> disruptions, Intent intent) {
		// Without a disruptionId extra nothing happens and jumpToDetail stays as it was.
		final String disruptionId = intent.getStringExtra("disruptionId");
		if (disruptionId != null) {
			VerstoringContainer jumpTo = null;
			// The loop does not stop on the first match, so with duplicate ids the last matching
			// container wins.
			for (VerstoringContainer disruption : disruptions) {
				if (disruption.getId().equals(disruptionId)) {
					jumpTo = disruption;
				}
			}

			if (jumpTo != null) {
				// Cleared before navigating so a later update does not open the detail screen
				// again.
				jumpToDetail = false;
				if (jumpTo.getType() == VerstoringContainer.VerstoringContainerType.verstoring) {
					// The selected disruption is posted on the default EventBus before the detail
					// activity starts; the detail intent itself carries no extras.
					StoringSelectedEvent event = new StoringSelectedEvent(jumpTo.getVerstoring());
					EventBus.getDefault().post(event);
					Intent detailIntent = new Intent(getContext(), StoringenDetailActivity.class);
					getContext().startActivity(detailIntent);
				} else if (meldingenType.contains(jumpTo.getType())) {
					Intent detailIntent = new Intent(getContext(), MeldingDetailActivity.class);
					detailIntent.putExtra("melding", jumpTo.getMelding());
					getContext().startActivity(detailIntent);
				}
			}
		}
	}
}
