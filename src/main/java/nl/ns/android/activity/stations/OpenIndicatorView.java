/*
 * A FrameLayout that inflates one indicator layout and shows open or closed text with a matching
 * background for a status. Each constructor calls init, so aq exists before setOpen can run.
 * ONBEKEND hides the whole view. NVT falls to the empty default branch, which leaves the
 * visibility and text as they were.
 */
package nl.ns.android.activity.stations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.spaghetti.R;

public class OpenIndicatorView extends FrameLayout {

	private SuperAndroidQuery aq;

	public OpenIndicatorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public OpenIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public OpenIndicatorView(Context context) {
		super(context);
		init();
	}

	private void init() {
		View parent = View.inflate(getContext(), R.layout.stations_openingstijden_indicator_view, this);
		aq = new SuperAndroidQuery(parent);
	}

	/**
	 * A null status throws NullPointerException at the switch.
	 */
	public void setOpen(OpeningsStatus status) {
		switch (status) {
			case OPEN -> {
				setVisibility(View.VISIBLE);
				aq.id(R.id.tekst).visible().text(nl.ns.framework.localization.content.R.string.station_and_stops_open_now).background(R.drawable.shape_open);
			}
			case DICHT -> {
				setVisibility(View.VISIBLE);
				aq.id(R.id.tekst).visible().text(nl.ns.framework.localization.content.R.string.station_and_stops_closed).background(R.drawable.shape_closed);
			}
			case ONBEKEND -> setVisibility(View.GONE);
			default -> {
			}
		}
	}

	public enum OpeningsStatus {
		OPEN, DICHT, ONBEKEND, NVT
	}

}
