/*
 * One row in a journey's stop list, showing the stop name, a time and a strip of badges for
 * wheelchair access, optional visual accessibility and the other lines serving the stop. update
 * fills the row and keeps the stop and its selection flag. The RitGraphicalStopItem methods read
 * those fields to give the line graph its centre point, colour and stop type, so update must run
 * before the graph queries the row. When showDelay is true the badges are left out and the name is
 * centred vertically instead.
 */
package nl.ns.android.activity.publictransport.rit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import hirondelle.date4j.DateTime;

import java.util.Optional;

import java.util.Collections;
import java.util.List;

import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ReisAdviesLayoutHelper;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph.CenterPoint;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph.ConcreteCenterPoint;
import nl.ns.android.activity.ritinformatie.v5.routeinfo.StopType;
import nl.ns.android.domein.btm.BtmTrip;
import nl.ns.android.util.DateTimeUtil;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.lib.departures.domain.btm.BtmStop;
import nl.ns.lib.departures.domain.btm.BtmStopType;
import nl.ns.spaghetti.R;
import nl.ns.spaghetti.databinding.BtmJourneyStopRowViewBinding;

public class BtmJourneyStopRowView extends RelativeLayout implements RitGraphicalStopItem {

	/**
	 * Orders the other lines' short names before they are shown as badges.
	 */
	private final RouteShortNameComparator comparator = new RouteShortNameComparator();

	private final BtmJourneyStopRowViewBinding binding;

	/**
	 * Horizontal padding, 4dp, inside each text badge around the line name.
	 */
	private final int holderLineViewPaddingLeftRight;
	@ColorInt
	private final int extraInfoContentColor;
	@ColorInt
	private final int extraInfoAlertColor;

	/**
	 * Both fields are set by update; stop is null until then, and getStopType and getCenterPoint
	 * dereference it.
	 */
	private boolean isSelected;
	private BtmStop stop;

	public BtmJourneyStopRowView(final Context context) {
		this(context, null);
	}

	/**
	 * Adds the visual-accessibility badge. A false value gets the "no_blind" icon tinted in the
	 * alert colour; true gets the "blind" icon in the content colour.
	 */
	public static void addBlindStatusIcon(BtmJourneyStopRowView view, int extraInfoMarginRight, Boolean visuallyAccessible) {
		@DrawableRes int icon = visuallyAccessible
				? R.drawable.icon_stop_options_blind
				: R.drawable.icon_stop_options_no_blind;
		view.binding.extraInfo.addView(view.createExtraInfoIconView(icon,  extraInfoMarginRight, !visuallyAccessible));
	}

	public BtmJourneyStopRowView(final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
		binding = BtmJourneyStopRowViewBinding.inflate(LayoutInflater.from(context), this);
		// Badge colours are resolved once per row and shared by every badge it creates.
		extraInfoContentColor = ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextAlpha);
		extraInfoAlertColor = ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextAlertContrast);
		holderLineViewPaddingLeftRight = DensityExtensionsKt.getDp(4);
	}

	@NonNull
	private FrameLayout createExtraInfoHolder(int marginRight, boolean wrapText) {
		FrameLayout holder = new FrameLayout(getContext());
		int height = DensityExtensionsKt.getDp(17);

		final ViewGroup.MarginLayoutParams layoutParams =
				new LinearLayout.LayoutParams(wrapText ? ViewGroup.LayoutParams.WRAP_CONTENT : height, height);
		layoutParams.setMargins(0, 0, marginRight, 0);
		holder.setLayoutParams(layoutParams);

		holder.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btm_extra_info_background));
		return holder;
	}

	@NonNull
	private View createExtraInfoIconView(@DrawableRes int drawableRes, int marginRight, boolean isAlert) {
		FrameLayout holder = createExtraInfoHolder(marginRight, false);

		ImageView icon = new AppCompatImageView(getContext());
		icon.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableRes));
		@ColorInt int color = isAlert ? extraInfoAlertColor : extraInfoContentColor;
		icon.setImageTintList(ColorStateList.valueOf(color));

		holder.addView(icon);
		return holder;
	}


	@NonNull
	private View createExtraInfoLineView(final String routeShortName, final int extraInfoMarginRight, final int color) {
		FrameLayout holder = createExtraInfoHolder(extraInfoMarginRight, true);
		holder.setPadding(holderLineViewPaddingLeftRight, 0, holderLineViewPaddingLeftRight, 0);

		TextView textView = new TextView(getContext());
		textView.setTextAppearance(nl.ns.component.common.legacy.ui.R.style.TextAppearance_NS_XSmall);
		textView.setTextColor(color);
		textView.setText(routeShortName);
		textView.setGravity(Gravity.CENTER);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		textView.setLayoutParams(layoutParams);

		holder.addView(textView);
		return holder;
	}

	/**
	 * Cancelled stops use the ghost colour in both helpers. Otherwise unselected rows get the body
	 * colour here, and selected rows get the default colour from getRegularTextColor.
	 */
	private int getDarkTextColor(final BtmStop stop) {
		if (stop.isCancelled()) {
			return ContextCompat.getColor(getContext(), nl.ns.nessie.components.R.color.TextGhost);
		} else {
			return ContextCompat.getColor(getContext(), nl.ns.nessie.components.R.color.TextBody);
		}
	}

	private int getRegularTextColor(final BtmStop stop) {
		if (stop.isCancelled()) {
			return ContextCompat.getColor(getContext(), nl.ns.nessie.components.R.color.TextGhost);
		} else {
			return ContextCompat.getColor(getContext(), nl.ns.nessie.components.R.color.TextDefault);
		}
	}

	private void renderExtraInfo(BtmTrip btmTrip, BtmStop stop, int extraInfoMarginRight) {
		// Clears old badges so that a repeated update does not append duplicates.
		binding.extraInfo.removeAllViews();

		boolean isTripWheelChairAccessible = btmTrip.isWheelchairAccessible();
		// Accessible only when both the trip and the stop allow it; an accessible trip at a stop
		// without wheelchair boarding shows the "no_disabled" icon in the alert colour.
		boolean isWheelchairAccessible = isTripWheelChairAccessible && stop.isWheelchairBoarding();
		@DrawableRes int icon = isWheelchairAccessible
				? R.drawable.icon_stop_options_disabled
				: R.drawable.icon_stop_options_no_disabled;
		binding.extraInfo.addView(createExtraInfoIconView(icon, extraInfoMarginRight, !isWheelchairAccessible));

		// Adds a badge only when the optional holds a value; an unknown value adds nothing.
		stop.isVisuallyAccessible().ifPresent(new ExtraInfoBlindConsumer(this, extraInfoMarginRight));

		final List<String> routeShortNames = stop.getRouteShortNames();
		// Sorts the list returned by the stop in place, then adds one badge per name in that
		// order.
		Collections.sort(routeShortNames, comparator);
		for (final String routeShortName : routeShortNames) {
			binding.extraInfo.addView(createExtraInfoLineView(routeShortName, extraInfoMarginRight, extraInfoContentColor));
		}
	}

	private void renderTime(@NonNull final BtmStop stop, final boolean isSelected, final boolean showDelay) {
		final Optional<DateTime> plannedDeparture = stop.getActualOrPlannedDeparture();
		final Optional<DateTime> plannedArrival = stop.getActualOrPlannedArrival();

		// Departure time wins, with its delay only when showDelay is set. Arrival is used only
		// with showDelay. A final stop with only an arrival and showDelay false therefore hides
		// the time.
		if (plannedDeparture.isPresent()) {
			binding.time.update(DateTimeUtil.toZonedDateTime(plannedDeparture.get()), showDelay ? stop.getDepartureDelayInMinutes() : 0, false);
			binding.time.setVisibility(View.VISIBLE);
		} else if (showDelay && plannedArrival.isPresent()) {
			binding.time.update(DateTimeUtil.toZonedDateTime(plannedArrival.get()), stop.getArrivalDelayInMinutes(), false);
			binding.time.setVisibility(View.VISIBLE);
		} else {
			binding.time.setVisibility(View.GONE);
		}
		// Bold and colour are applied even when the time is hidden, so a later visible time
		// already has the right style.
		binding.time.setBoldTime(isSelected);
		if (isSelected) {
			binding.time.setTextColor(getRegularTextColor(stop));
		} else {
			binding.time.setTextColor(getDarkTextColor(stop));
		}
	}

	@Override
	public CenterPoint getCenterPoint() {
		// When attached, the point sits at x 0 and at the row's vertical middle relative to its
		// parent; a row at y 120 with height 48 gives 144.
		if (getParent() != null) {
			final Rect parentRect = new Rect();
			((ViewGroup) getParent().getParent()).getGlobalVisibleRect(parentRect);
			final ConcreteCenterPoint centerPoint = new ConcreteCenterPoint(new Point(0, getHeight() / 2 + (int) getY()),
					ContextCompat.getColor(getContext(), nl.ns.nessie.components.R.color.TextInfo));
			// Starts as not passed; the arrival time, if present, is then handed to
			// PassedCenterPointSetter together with this point.
			centerPoint.setPassed(false);

			stop.getActualOrPlannedArrival().ifPresent(new PassedCenterPointSetter(centerPoint));
			return centerPoint;
		} else {
			// A detached row reports the origin, because it has no position yet.
			return new ConcreteCenterPoint(new Point(0, 0), ContextCompat.getColor(getContext(), nl.ns.nessie.components.R.color.TextInfo));
		}
	}

	@Override
	public Rect getGlobalRect() {
		return ReisAdviesLayoutHelper.getBounds(this);
	}

	@Override
	public int getLineColor() {
		return ContextCompat.getColor(getContext(), nl.ns.nessie.components.R.color.TextInfo);
	}

	@Override
	public StopType getStopType() {
		// Board and alight stops map to departure and arrival whether or not they are selected;
		// only other stops depend on the selection flag.
		if (stop.getStopType() == BtmStopType.BOARD) {
			return StopType.DEPARTURE;
		} else if (stop.getStopType() == BtmStopType.ALIGHT) {
			return StopType.ARRIVAL;
		} else {
			return isSelected ? StopType.SELECTED : StopType.REGULAR;
		}
	}

	public void update(final BtmTrip btmTrip, final BtmStop stop, final int extraInfoMarginRight, final boolean isSelected, final boolean showDelay) {
		this.stop = stop;
		this.isSelected = isSelected;

		binding.name.setText(stop.getName());
		if (isSelected) {
			// Only selected rows switch to the bold text appearance and the default colour.
			binding.name.setTextAppearance(nl.ns.component.common.legacy.ui.R.style.TextAppearance_NS_Base_Bold);
			binding.name.setTextColor(getRegularTextColor(stop));
		} else {
			binding.name.setTextColor(getDarkTextColor(stop));
		}

		renderTime(stop, isSelected, showDelay);
		// Without delays the badge strip is rebuilt; with delays it is left untouched and the name
		// is centred vertically in the row.
		if (!showDelay) {
			renderExtraInfo(btmTrip, stop, extraInfoMarginRight);
		} else {
			final RelativeLayout.LayoutParams layoutParams =
					(RelativeLayout.LayoutParams) binding.name.getLayoutParams();
			layoutParams.addRule(CENTER_VERTICAL);
			binding.name.setLayoutParams(layoutParams);
		}
	}
}
