/*
 * Binds the mediator_phone_vertrektijden views, which are inflated straight into a caller-supplied
 * parent that then becomes the binding's root. The only inflate takes a mandatory parent, and bind
 * searches that container for a header holder, a station selector, a view pager and a tab layout.
 * A missing view ends bind with a NullPointerException naming the first ID not found.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.reisplanner.commonv5.views.LocationInputView;
import nl.ns.android.commonandroid.AnalyticsViewPager;
import nl.ns.android.commonandroid.CustomTabLayout;
import nl.ns.spaghetti.R;

public final class MediatorPhoneVertrektijdenBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container was passed in, not a view from this
   * layout, so bind performs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout headerHolder;

  @NonNull
  public final LocationInputView stationSelector;

  @NonNull
  public final AnalyticsViewPager stationsViewPager;

  @NonNull
  public final CustomTabLayout tabLayout;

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
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MediatorPhoneVertrektijdenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, since parent is both the inflation target and the root handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent because parent is non-null
    // and returns parent, so the result is unused and parent itself is bound.
    inflater.inflate(R.layout.mediator_phone_vertrektijden, parent);
    return bind(parent);
  }

  @NonNull
  public static MediatorPhoneVertrektijdenBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup's ID so a break reports the view not found; lookups go
    // headerHolder, stationSelector, stationsViewPager, then tabLayout.
    missingId: {
      id = R.id.headerHolder;
      LinearLayout headerHolder = ViewBindings.findChildViewById(rootView, id);
      if (headerHolder == null) {
        break missingId;
      }

      id = R.id.stationSelector;
      LocationInputView stationSelector = ViewBindings.findChildViewById(rootView, id);
      if (stationSelector == null) {
        break missingId;
      }

      id = R.id.stationsViewPager;
      AnalyticsViewPager stationsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (stationsViewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new MediatorPhoneVertrektijdenBinding(rootView, headerHolder, stationSelector,
          stationsViewPager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
