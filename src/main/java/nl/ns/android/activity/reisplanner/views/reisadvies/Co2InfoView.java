/*
 * Shows a short HTML-formatted CO2 information text that, when tapped, logs an analytics event and
 * opens a related web page in the browser.
 */
package nl.ns.android.activity.reisplanner.views.reisadvies;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.ns.android.activity.R;
import nl.ns.component.legacy.commonandroid.util.BrowserLauncher;
import nl.ns.commonandroid.customviews.TextViewExtended;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

public class Co2InfoView extends FrameLayout {

	/**
	 * Taken from Koin when the view is built and used only for the tap event.
	 */
	private AnalyticsTracker analyticsTracker = KoinJavaComponent.<AnalyticsTracker>inject(AnalyticsTracker.class).getValue();

	public Co2InfoView(@NonNull Context context) {
		this(context, null);
	}

	public Co2InfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		View root = View.inflate(context, R.layout.co2_info_view, this);

		TextViewExtended infoText = root.findViewById(R.id.infoText);
		// The string resource is parsed as HTML so its markup is rendered as styled text.
		infoText.setText(Html.fromHtml(context.getString(R.string.reisadvies_co2_info)));
		infoText.setOnClickListener(view -> openCo2Link(view));

	}

	private void openCo2Link(View view) {
		// The event is logged before the browser is opened, so it is recorded even if opening the
		// page fails.
		analyticsTracker.trackLegacyEvent("reisadvies", "actie", "co2", 0L);
		BrowserLauncher.openBrowser(getContext(), getContext().getString(R.string.reisadvies_co2_link));
	}
}
