/*
 * Wraps the activity_zakelijk_taxi_trips_overview layout in typed view references. Either inflate
 * method builds the view tree and hands its root to bind. bind finds the toolbar and the trips
 * overview fragment container, and throws if either one is absent. Callers keep the returned
 * object and reach views through its fields or getRoot.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import nl.ns.spaghetti.R;

public final class ActivityZakelijkTaxiTripsOverviewBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is a LinearLayout because bind casts the root it
   * receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FragmentContainerView tripsOverviewFrag;

  private ActivityZakelijkTaxiTripsOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull FragmentContainerView tripsOverviewFrag) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tripsOverviewFrag = tripsOverviewFrag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZakelijkTaxiTripsOverviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no container layout params and is attached
    // nowhere, so the caller must add getRoot to a view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZakelijkTaxiTripsOverviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true: parent only supplies layout
    // params here, attaching is done by addView below, and attachToParent true with a null parent
    // throws from parent.addView.
    View root = inflater.inflate(R.layout.activity_zakelijk_taxi_trips_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZakelijkTaxiTripsOverviewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the resource of the lookup in progress, so breaking out of this block leaves
    // the id of the first missing view for the error below.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tripsOverviewFrag;
      FragmentContainerView tripsOverviewFrag = ViewBindings.findChildViewById(rootView, id);
      if (tripsOverviewFrag == null) {
        break missingId;
      }

      return new ActivityZakelijkTaxiTripsOverviewBinding((LinearLayout) rootView, toolbar,
          tripsOverviewFrag);
    }
    // getResourceName gives a readable name of the form package:id/entry, so the exception names
    // the absent view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
