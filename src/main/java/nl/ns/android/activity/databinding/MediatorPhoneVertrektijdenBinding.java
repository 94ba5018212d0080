/*
 * Holds direct references to the header holder, station selector, view pager and tab layout of the
 * departures layout. Unlike a self-rooted binding, the layout is inflated straight into a
 * caller-supplied parent, and that parent then serves as the root. bind searches it by id in a
 * fixed order and throws on the first view it cannot find. Only bind calls the private
 * constructor.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.views.LocationInputView;
import nl.ns.android.commonandroid.AnalyticsViewPager;
import nl.ns.android.commonandroid.CustomTabLayout;

/** A view binding class for the layout {@code mediator_phone_vertrektijden.xml}. */
@SuppressWarnings("unused")
public final class MediatorPhoneVertrektijdenBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received; through inflate this is the
   * parent, not a view from the layout.
   */
  @NonNull private final View rootView;

  public final @NonNull LinearLayout headerHolder;

  public final @NonNull LocationInputView stationSelector;

  public final @NonNull AnalyticsViewPager stationsViewPager;

  public final @NonNull CustomTabLayout tabLayout;

  private MediatorPhoneVertrektijdenBinding(@NonNull View rootView,
      @NonNull LinearLayout headerHolder, @NonNull LocationInputView stationSelector,
      @NonNull AnalyticsViewPager stationsViewPager, @NonNull CustomTabLayout tabLayout) {
    this.rootView = rootView;
    this.headerHolder = headerHolder;
    this.stationSelector = stationSelector;
    this.stationsViewPager = stationsViewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  public @NonNull View getRoot() {
    return rootView;
  }

  /**
   * Only this overload exists, and it requires a parent, because the layout's views are added
   * directly into it.
   */
  public static @NonNull MediatorPhoneVertrektijdenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails at once with a NullPointerException whose message is parent.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, inflate adds the layout's views to parent.
    inflater.inflate(R.layout.mediator_phone_vertrektijden, parent);
    // Binding runs against parent, so the views are found among its descendants and getRoot later
    // returns parent.
    return bind(parent);
  }

  public static @NonNull MediatorPhoneVertrektijdenBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // id is set before each lookup, so a break leaves it on the absent view; if stationsViewPager
    // is missing, tabLayout is not searched.
    missingId: {
      id = R.id.headerHolder;
      LinearLayout headerHolder = rootView.findViewById(id);
      if (headerHolder == null) {
        break missingId;
      }

      id = R.id.stationSelector;
      LocationInputView stationSelector = rootView.findViewById(id);
      if (stationSelector == null) {
        break missingId;
      }

      id = R.id.stationsViewPager;
      AnalyticsViewPager stationsViewPager = rootView.findViewById(id);
      if (stationsViewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      CustomTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // No cast is needed since the root is kept as View, so any view type is accepted as root.
      return new MediatorPhoneVertrektijdenBinding(rootView, headerHolder, stationSelector,
          stationsViewPager, tabLayout);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
