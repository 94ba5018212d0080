/*
 * Gives the taxi trips overview screen a typed binding to its LinearLayout root and its toolbar.
 * Either inflate overload inflates the layout and passes the result to bind, and bind can also
 * take a view inflated elsewhere. bind resolves the toolbar by id and turns a missing one into a
 * NullPointerException carrying the resource name, so the public toolbar field is always non-null
 * once construction succeeds.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class ActivityZakelijkTaxiTripsOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityZakelijkTaxiTripsOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZakelijkTaxiTripsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZakelijkTaxiTripsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the step below so that the inflater returns the inflated root and
    // not the parent container.
    View root = inflater.inflate(R.layout.activity_zakelijk_taxi_trips_overview, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent; attachToParent true with a null parent would throw
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZakelijkTaxiTripsOverviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails the cast here.
      return new ActivityZakelijkTaxiTripsOverviewBinding((LinearLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
