/*
 * A tab button that inflates a layout holding a label, an icon and a Badge, fills them from styled
 * attributes, and swaps the icon and label color when its selection changes. visit plays a bounce
 * animation on the icon. Both selection and the animation request a layout on the button's
 * grandparent. The updateBadge overloads show or hide the badge based on their argument.
 */
package nl.ns.android.commonandroid.maintabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import nl.zenmeren.androidilib.ui.animation.EmptyAnimationListener;
import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.Badge;
import nl.zenmeren.androidilib.ui.animation.MyBounceInterpolator;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.commonandroid.customviews.TabNavigator;

public class BouncingTabButton extends RelativeLayout implements TabNavigator.Visitible {
	private final TextView 	labelView;
	private final ImageView iconView;
	private final Badge 	badgeView;

	private String labelText;
	private Drawable unselectedIcon, selectedIcon;
	/**
	 * Defaults that apply unless the styled attributes override them in the constructor.
	 */
	private int unselectedTextColor = getResources().getColor(R.color.grey_secondary);
	private int selectedTextColor = getResources().getColor(nl.ns.commonandroid.R.color.ns_lichtblauw);
	private int badgeColor = getResources().getColor(R.color.ns_new_blue);
	private final Animation bounceAnimation;

	public BouncingTabButton(Context context) {
		this(context, null);
	}

	public BouncingTabButton(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.tabnavigator_tab_button, this);
		labelView = (TextView) findViewById(R.id.label);
		iconView = (ImageView) findViewById(R.id.icon);
		badgeView = (Badge) findViewById(R.id.badge);

		// Numeric indices into R.styleable.BouncingTabButton. The label and icons are read only
		// when present, so missing ones stay null.
		final TypedArray attributesArray = context.obtainStyledAttributes(attrs, R.styleable.BouncingTabButton);
		if (attributesArray != null) {
			// Indices into R.styleable.BouncingTabButton
			if (attributesArray.hasValue(3)) {
				labelText = attributesArray.getString(3);
			}
			if (attributesArray.hasValue(2)) {
				unselectedIcon = attributesArray.getDrawable(2);
			}
			if (attributesArray.hasValue(1)) {
				selectedIcon = attributesArray.getDrawable(1);
			}

			// Colors fall back to the same defaults as the field initializers.
			selectedTextColor = attributesArray.getColor(4, getResources().getColor(nl.ns.commonandroid.R.color.ns_lichtblauw));
			unselectedTextColor = attributesArray.getColor(5, getResources().getColor(R.color.grey_secondary));
			badgeColor = attributesArray.getColor(0, getResources().getColor(R.color.ns_new_blue));
			attributesArray.recycle();
		}
		// Without an unselected icon, the layout's own drawable stays until the first selection
		// change.
		if (unselectedIcon != null) {
			iconView.setImageDrawable(unselectedIcon);
		}
		labelView.setText(labelText);
		bounceAnimation = AnimationUtils.loadAnimation(context, R.anim.bounce_scale);
		// Replaces whatever interpolator the animation resource declares.
		bounceAnimation.setInterpolator(new MyBounceInterpolator(context, null));
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// Applies the state as stored by super, then asks the grandparent to re-layout. The button
		// must therefore sit two levels below a parent at this point.
		applySelectedState(isSelected());
		getParent().getParent().requestLayout();
	}

	private void applySelectedState(boolean active) {
		if (active) {
			// A missing selected or unselected icon clears the icon image.
			iconView.setImageDrawable(selectedIcon);
			labelView.setTextColor(selectedTextColor);
		} else {
			iconView.setImageDrawable(unselectedIcon);
			labelView.setTextColor(unselectedTextColor);
		}
	}

	public void updateBadge(String string) {
		badgeView.setBadgeColor(badgeColor);
		badgeView.setText(string);
		badgeView.setVisibility(StringUtil.isEmpty(string) ? View.GONE : View.VISIBLE);
	}

	/**
	 * The count is always written as text, but the badge is shown only for values above 0, so 0
	 * and negative values hide it.
	 */
	public void updateBadge(int value) {
		badgeView.setBadgeColor(badgeColor);
		badgeView.setText(value + "");
		badgeView.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void visit() {
		// One Animation instance is shared, so each visit replaces its listener. The grandparent
		// re-lays out when the bounce starts and when it ends.
		bounceAnimation.setAnimationListener(new EmptyAnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				getParent().getParent().requestLayout();
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				getParent().getParent().requestLayout();
			}
		});
		iconView.startAnimation(bounceAnimation);
	}
}
