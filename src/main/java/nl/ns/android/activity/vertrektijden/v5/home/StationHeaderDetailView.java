/*
 * Shows an icon, a circle and a label whose leading number is styled apart from the remaining
 * text. The constructor inflates station_header_detail and loads default colours, and setColors
 * replaces them. update builds the label and applies the colours, so new colours show only after
 * the next update call.
 */
package nl.ns.android.activity.vertrektijden.v5.home;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import nl.ns.android.commonandroid.CircleView;
import nl.ns.android.commonandroid.fonts.CustomTypeFaceSpan;
import nl.ns.commonandroid.util.font.FontCache;
import nl.ns.component.common.legacy.ui.util.fonts.PrivateFonts;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.spaghetti.R;

public class StationHeaderDetailView extends RelativeLayout {


	private final ImageView iconView;
	private final TextView label;
	private final CircleView circleView;

	private int numberColor;
	private int textColor;
	private int circleColor;
	private int circleOutlineColor;

	private final SuperAndroidQuery saq;


	public StationHeaderDetailView(Context context) {
		this(context, null);
	}

	public StationHeaderDetailView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		final View inflated = View.inflate(context, R.layout.station_header_detail, this);
		saq = new SuperAndroidQuery(inflated);


		iconView = saq.id(R.id.icon).getImageView();
		label = saq.id(R.id.label).getTextView();
		circleView = saq.id(R.id.circleView).getView(CircleView.class);

		numberColor = ContextCompat.getColor(context, nl.ns.component.common.legacy.ui.R.color.ns_new_blue);
		textColor = ContextCompat.getColor(context, nl.ns.component.common.legacy.ui.R.color.text_dark);
		circleColor = ContextCompat.getColor(context, nl.ns.component.common.legacy.ui.R.color.ns_new_blue);
		circleOutlineColor = ContextCompat.getColor(context, nl.ns.component.common.legacy.ui.R.color.ns_new_blue);
	}

	public void setColors(int numberColor, int textColor, int circleColor, int circleOutlineColor) {
		this.numberColor = numberColor;
		this.textColor = textColor;
		this.circleColor = circleColor;
		this.circleOutlineColor = circleOutlineColor;
	}

	public void update(int number, @StringRes int text, @DrawableRes int icon) {

		// The number is passed as the format argument of the string resource. The styling below
		// assumes it is printed at the very start of the result.
		String lab = getContext().getString(text, number);
		Spannable formattedLabel = new SpannableString(lab);

		// Character count of the number including any minus sign, e.g. 12 gives 2 and -5 gives 2.
		int numberLength = String.valueOf(number).length();

		// With a formatted label of "12 trains", characters 0 to 1 get the bold font and
		// numberColor, and 2 to the end get the light font and textColor.
		formattedLabel.setSpan(new CustomTypeFaceSpan(FontCache.getTypeFace(getContext(), PrivateFonts.NsBold.getFontFile())), 0, numberLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		// Each span uses SPAN_EXCLUSIVE_INCLUSIVE, so text later inserted at its end takes its
		// style.
		formattedLabel.setSpan(new ForegroundColorSpan(numberColor), 0, numberLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

		formattedLabel.setSpan(new CustomTypeFaceSpan(FontCache.getTypeFace(getContext(), PrivateFonts.NsLight.getFontFile())), numberLength, lab.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		formattedLabel.setSpan(new ForegroundColorSpan(textColor), numberLength, lab.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

		label.setText(formattedLabel);
		// icon is a drawable resource id resolved again on each call.
		iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), icon));
		circleView.setOutlineColor(circleOutlineColor);
		circleView.setCircleColor(circleColor);
	}
}
