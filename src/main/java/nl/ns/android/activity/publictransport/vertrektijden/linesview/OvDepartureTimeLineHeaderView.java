/*
 * A fixed-height white header row that shows a line number next to the name of the company running
 * it. The constructor inflates the layout into this view, finds the two text views once and sets
 * padding, size and background. Callers then use update to replace both texts as often as needed;
 * nothing else about the view changes after construction.
 */
package nl.ns.android.activity.publictransport.vertrektijden.linesview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.spaghetti.R;

public class OvDepartureTimeLineHeaderView extends RelativeLayout {
	private final SuperAndroidQuery saq;
	private final TextView lineNumber;
	private final TextView agency;

	public OvDepartureTimeLineHeaderView(Context context) {
		this(context, null);
	}

	public OvDepartureTimeLineHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		saq = new SuperAndroidQuery(inflate(context, R.layout.ov_departure_time_line_header_view, this));
		// Padding is converted from density-independent units, so the row keeps 13dp on the left
		// and 34dp on the right on any screen.
		setPadding(ScreenDensityUtil.convertToPixels(13, context), 0, ScreenDensityUtil.convertToPixels(34, context), 0);
		lineNumber = saq.id(R.id.lineNumber).getTextView();
		agency = saq.id(R.id.agency).getTextView();
		// Matches the parent's width and uses the stop card row height, so this header lines up
		// with the departure rows built the same way.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(nl.ns.component.common.legacy.ui.R.dimen.favorite_stopcard_row_height)));
		setBackgroundColor(ContextCompat.getColor(context, nl.ns.component.common.legacy.ui.R.color.ns_white));
	}

	public void update(String lineNumberText, String companyName) {
		lineNumber.setText(lineNumberText);
		agency.setText(companyName);
	}
	
}
