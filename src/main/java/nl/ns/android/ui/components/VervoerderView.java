/*
 * A text view that shows a transport product's display name in the color TripDetailStyle picks for
 * it. If the formatted name is empty, it shows the operator and category instead.
 */
package nl.ns.android.ui.components;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;

import nl.ns.android.activity.reisplanner.commonv5.reisadvies.TripDetailStyle;
import nl.ns.android.mivatec.mapper.LegacyProductMapperKt;
import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.planner.formatter.DisplayProductNameFormatter;
import nl.ns.lib.departures.domain.train.Product;

public final class VervoerderView extends MaterialTextView {
	private final DisplayProductNameFormatter displayProductNameFormatter;

	public VervoerderView(@NonNull Context context) {
		this(context, null);
	}

	public VervoerderView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		displayProductNameFormatter = new DisplayProductNameFormatter(true);
	}

	public void update(Product product) {
		final int textColor = TripDetailStyle.getTextColorOrDefault(product);

		if (TripDetailStyle.hasTextColor(product)) {
			// The bold style is applied only when the product has its own text color. It is set
			// before setTextColor, so the explicit color below overrides the style's color.
			setTextAppearance(R.style.TextAppearance_NS_Small_Bold);
		}

		String formattedProductName = displayProductNameFormatter.format(LegacyProductMapperKt.toProduct(product), "");

		final StringBuilder builder = new StringBuilder(formattedProductName);
		// If the formatter yields an empty name, the text falls back to the operator name, a space
		// and the long category name; operator X and category Y give "X Y".
		if (builder.length() == 0) {
			builder.append(product.getOperatorName());
			builder.append(" ");
			builder.append(product.getLongCategoryName());
		}

		this.setTextColor(textColor);
		// The text is parsed as HTML, so markup in the name renders as formatting instead of
		// appearing literally.
		this.setText(Html.fromHtml(builder.toString()));
	}
}
