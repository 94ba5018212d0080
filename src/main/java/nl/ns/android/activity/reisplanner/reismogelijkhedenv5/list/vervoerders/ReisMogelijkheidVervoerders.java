/*
 * Renders, for one trip, the row of child views that names its carriers or its single most
 * important warning, followed by at most one note about supplements or reservations. Each call to
 * update first clears all children, so the row can be rebuilt for each new trip. In the normal
 * case every leg contributes its carrier text, an optional "not running" or "shortened" note, and
 * a plus icon between legs. The helper methods only append views; the order of their calls is the
 * order on screen.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5.list.vervoerders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import java.math.BigDecimal;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.VervoerTypeVervoerdersAdapter;
import nl.ns.android.activity.reisplanner.commonv5.VervoerderDisplayInfo;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.util.ReisMogelijkheidDisplayUtil;
import nl.ns.android.domein.prijzen.CurrencyFormatter;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.Product;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.service.backendapis.reisinfo.domain.TripStatus;
import nl.ns.commonandroid.customviews.CustomStrikeThroughColorTextView;
import nl.ns.commonandroid.customviews.TextViewExtended;
import nl.ns.commonandroid.util.Consumer;
import nl.ns.commonandroid.util.PrivateFonts;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.font.FontCache;
import nl.ns.commonandroid.util.functional.FArrayList;

import org.koin.java.KoinJavaComponent;

public class ReisMogelijkheidVervoerders extends LinearLayout {

	/**
	 * Icon padding for carrier texts in pixels, computed once in init from 4 dp.
	 */
	private int drawablePadding;
	/**
	 * Resolved from Koin when the view is created; used only to format the supplement amount.
	 */
	private CurrencyFormatter currencyFormatter = KoinJavaComponent.<CurrencyFormatter>inject(CurrencyFormatter.class).getValue();
	/**
	 * Shared by the carrier lookup and the text formatting in createVervoerderText so both format
	 * product names the same way.
	 */
	private final Product.DisplayNameFormatter displayNameFormatter = new Product.DisplayNameFormatter(true);

	/**
	 * Both constructors run init, which inflates the layout and computes drawablePadding before
	 * any update call.
	 */
	public ReisMogelijkheidVervoerders(Context context) {
		super(context);
		init(context);
	}

	public ReisMogelijkheidVervoerders(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Casts the view's existing layout params, so the view must already hold LinearLayout params,
	 * as those from createWarningMessageTextView do; sets 4 dp left and 8 dp right margins.
	 */
	private void addMarginRight(TextViewExtended textViewExtended) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textViewExtended.getLayoutParams();
		lp.setMargins(ScreenDensityUtil.convertToPixels(4.0F, getContext()), 0, ScreenDensityUtil.convertToPixels(8.0F, getContext()), 0);
		textViewExtended.setLayoutParams(lp);
	}

	/**
	 * Adds one warning text for the first leg with alternative transport; further matching legs
	 * add nothing, and the matched leg's data is not used.
	 */
	private void createAlternatiefVervoerInfoTextView(final Trip trip) {
		new FArrayList<>(trip.getLegs()).find(new FArrayList.PredicateFunction<Leg>() {
			@Override
			public boolean matches(Leg leg) {
				return leg.isAlternativeTransport();
			}
		}).ifPresent(new Consumer<Leg>() {
			@Override
			public void accept(@Nullable Leg leg) {
				TextViewExtended textViewExtended = createWarningMessageTextView(getResources().getString(R.string.trip_alternative_transport), null);
				addMarginRight(textViewExtended);
				addView(textViewExtended);
			}
		});
	}

	private View createSeparator() {
		AppCompatImageView imageView = new AppCompatImageView(getContext());
		imageView.setImageResource(R.drawable.ic_modality_plus_grey_24dp);
		return imageView;
	}

	/**
	 * The colour from getTextColor is only a default: when the display info gives a resource id or
	 * a text, its own colour replaces it.
	 */
	private TextViewExtended createVervoerderText(Trip trip, Leg leg) {
		VervoerderDisplayInfo vervoerderDisplayInfo = VervoerTypeVervoerdersAdapter.getVervoerderDisplayInfo(getContext(), displayNameFormatter, leg, false);

		CustomStrikeThroughColorTextView textView = new CustomStrikeThroughColorTextView(getContext());

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textView.setTextColor(getTextColor(trip, leg));
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		textView.setLayoutParams(layoutParams);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setIncludeFontPadding(false);
		textView.setMaxLines(1);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setTypeface(FontCache.getTypeFace(getContext(), PrivateFonts.NsLight.getFontFile()));

		// If both a resource id and a text are present, the second block runs last, so the plain
		// text and its colour win.
		if (vervoerderDisplayInfo.getResourceId() != null) {
			textView.setText(displayNameFormatter.format(leg.getProduct(), getContext().getString(vervoerderDisplayInfo.getResourceId())));
			textView.setTextColor(ContextCompat.getColor(getContext(), vervoerderDisplayInfo.getTextColor()));
		}
		if (vervoerderDisplayInfo.getText() != null) {
			textView.setText(vervoerderDisplayInfo.getText());
			textView.setTextColor(ContextCompat.getColor(getContext(), vervoerderDisplayInfo.getTextColor()));
		}

		if (vervoerderDisplayInfo.getDrawable() != null) {
			textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), vervoerderDisplayInfo.getDrawable()), null, null, null);
			textView.setCompoundDrawablePadding(drawablePadding);
		}

		// A cancelled leg keeps its text but is struck through in the cancelled grey.
		if (leg.isCancelled()) {
			textView.setStrikeThrough(true);
			textView.setStrikeThroughColor(ContextCompat.getColor(getContext(), R.color.ns_cancelled_grey));
		}

		return textView;
	}

	/**
	 * Appends, in order, the carrier text, then either a "not running" note for a cancelled leg or
	 * a "shortened" note, then a separator.
	 */
	private void createVervoerderViewForReisDeel(Leg leg, Trip trip, TripStatus tripStatus) {
		boolean cancelled = false;

		addView(createVervoerderText(trip, leg));

		if (leg.isCancelled()) {
			cancelled = true;
			addView(createWarningMessageTextView(R.string.melding_rijdt_niet, null));
		}

		// The shortened note is skipped for cancelled legs, so a leg shows at most one of the two
		// notes.
		if (leg.isShorterStock()) {
			if (!cancelled && !leg.isCancelled()) {
				addView(createWarningMessageTextView(" (" + getContext().getString(R.string.travel_planner_trips_list_shortened) + ")", null));
			}
		}

		// Compares by reference, so only the object returned by getLastLeg gets no separator; a
		// trip of three legs gets two plus icons.
		if (leg != trip.getLastLeg()) {
			addView(createSeparator());
		}
	}

	private void createVervoerderViews(final Trip trip, final TripStatus tripStatus) {
		// apply is used only for its side effect of appending views; each leg is returned
		// unchanged.
		new FArrayList<>(trip.getLegs()).apply(new FArrayList.ApplyFunction<Leg>() {
			@Override
			public Leg apply(Leg leg) {
				createVervoerderViewForReisDeel(leg, trip, tripStatus);
				return leg;
			}
		});
	}

	@NonNull
	private TextViewExtended createWarningMessageTextView(int message, @Nullable Drawable drawable) {
		return createWarningMessageTextView(getContext().getString(message), drawable);
	}

	/**
	 * Grey when the util marks the leg as lapsed within this trip, otherwise blue.
	 */
	private int getTextColor(Trip trip, Leg leg) {
		if (ReisMogelijkheidDisplayUtil.useVervallenColor(leg, trip)) {
			return ContextCompat.getColor(getContext(), R.color.ns_cancelled_grey);
		} else {
			return ContextCompat.getColor(getContext(), R.color.ns_new_blue);
		}
	}

	private void init(Context context) {
		inflate(context, R.layout.view_reis_mogelijkheid_item_vervoerders, this);
		drawablePadding = ScreenDensityUtil.convertToPixels(4.0F, getContext());
	}

	/**
	 * A single red line with 8 dp left padding, appended after any views already added.
	 */
	private void renderInfoText(int infoText) {
		TextView tv = new TextViewExtended(getContext());
		tv.setPadding(ScreenDensityUtil.convertToPixels(8.0F, getContext()), 0, 0, 0);
		tv.setTextColor(ContextCompat.getColor(getContext(), R.color.ns_rood));
		tv.setLines(1);
		tv.setText(getContext().getString(infoText));
		addView(tv);
	}

	private void renderStoringOfWerkzaamheid(final Trip trip, TripStatus tripStatus) {
		TextViewExtended textViewExtended = null;
		boolean hasStoringOfWerkzaamheid = false;

		// Maintenance is checked first, so when a trip has both maintenance and a disruption only
		// the maintenance message is shown.
		if (trip.hasLegWithMaintenance()) {
			hasStoringOfWerkzaamheid = true;
			textViewExtended = createWarningMessageTextView(R.string.travel_planner_trips_list_maintenance, ContextCompat.getDrawable(getContext(), R.drawable.icon_werkzaamheden));
		} else if (trip.hasDisruptedLeg()) {
			hasStoringOfWerkzaamheid = true;
			textViewExtended = createWarningMessageTextView(R.string.travel_planner_trips_list_unplanned_disruptions, ContextCompat.getDrawable(getContext(), R.drawable.icoon_alert));
		}

		if (!hasStoringOfWerkzaamheid) {
			addMarginRight(null);
			createVervoerderViews(trip, tripStatus);
		}

		// The warning is added last, after any carrier views.
		if (textViewExtended != null) {
			addView(textViewExtended);
		}
	}

	private void renderSupplement(Trip trip) {
		// The supplement total is kept in cents; it is formatted without a currency symbol and
		// inserted into the additional-cost string.
		BigDecimal bigDecimal = new BigDecimal(trip.getSupplementTotalInCents().get());
		String format = currencyFormatter.formatNoSymbol(bigDecimal);
		TextView tv = new TextViewExtended(getContext());
		tv.setPadding(ScreenDensityUtil.convertToPixels(8.0F, getContext()), 0, 0, 0);
		tv.setLines(1);
		tv.setTextColor(getResources().getColor(R.color.ns_rood));
		tv.setText(getContext().getString(R.string.travel_planner_trips_list_additional_cost_price, format));
		addView(tv);
	}

	/**
	 * Removes all children first so repeated calls never stack views from an earlier trip.
	 */
	public void update(Trip trip) {
		removeAllViews();

		TripStatus tripStatus = trip.getStatus();

		// Only the first true case renders: a cancelled trip hides all disruption, transfer and
		// carrier information.
		if (trip.isCancelled()) {
			addView(createWarningMessageTextView(R.string.travel_planner_trips_list_trip_cancelled, ContextCompat.getDrawable(getContext(), R.drawable.icoon_alert)));
		} else if (trip.hasDisruptedLeg()) {
			renderStoringOfWerkzaamheid(trip, tripStatus);
		} else if (tripStatus == TripStatus.CHANGE_NOT_POSSIBLE) {
			addView(createWarningMessageTextView(R.string.travel_planner_trips_list_no_transfer_possible, ContextCompat.getDrawable(getContext(), R.drawable.icoon_alert)));
		} else if (trip.hasLegWithAlternativeTransport()) {
			createAlternatiefVervoerInfoTextView(trip);
		} else {
			createVervoerderViews(trip, tripStatus);
		}

		// At most one extra note is added: a priced supplement needs both a product fare and a
		// supplemented leg, otherwise an unpriced supplement notice, otherwise a reservation
		// notice.
		if (trip.getProductFare().isPresent() && trip.hasLegWithSupplement()) {
			renderSupplement(trip);
		} else if (trip.hasLegWithSupplementWithoutPrice()) {
			renderInfoText(R.string.reisadvies_toeslag);
		} else if (trip.isReservationRequired()) {
			renderInfoText(R.string.reservation_required);
		}

	}

	@NonNull
	private TextViewExtended createWarningMessageTextView(String message, @Nullable Drawable drawable) {
		TextViewExtended textViewExtended = new TextViewExtended(getContext());
		textViewExtended.setText(message);
		LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		textViewExtended.setGravity(Gravity.CENTER_VERTICAL);
		textViewExtended.setLayoutParams(layoutParams);
		textViewExtended.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_secondary));
		if (drawable != null) {
			textViewExtended.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			textViewExtended.setCompoundDrawablePadding(ScreenDensityUtil.convertToPixels(4.0F, getContext()));
		}
		return textViewExtended;
	}
}
