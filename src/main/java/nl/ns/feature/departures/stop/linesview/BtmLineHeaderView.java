/*
 * A full-width row header that inflates its binding into itself and shows a line number and an
 * agency, both set through update. The constructor fixes the padding and a row height taken from a
 * shared dimension resource, so callers only create it and call update.
 */
package nl.ns.feature.departures.stop.linesview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.feature.departures.stop.databinding.BtmLineHeaderViewBinding;

/**
 * Header view showing a line number and its agency.
 */
public final class BtmLineHeaderView extends RelativeLayout {
	private final BtmLineHeaderViewBinding binding;

	public BtmLineHeaderView(Context context) {
		this(context, null);
	}

	public BtmLineHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		binding = BtmLineHeaderViewBinding.inflate(LayoutInflater.from(context), this);

		// Padding is converted from dp: 13 on the start side, 34 on the end side and none
		// vertically.
		setPadding(DensityExtensionsKt.getDp(13), 0, DensityExtensionsKt.getDp(34), 0);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.favorite_stopcard_row_height)));
	}

	public void update(String lineNumber, String agency) {
		binding.lineNumber.setText(lineNumber);
		binding.agency.setText(agency);
	}
}
