/*
 * Wraps R.layout.fragment_alternatief_vervoer, whose LinearLayout root holds a BulletListView, a
 * nested LinearLayout held in the field empty, and a TrainDetailsStopsView. inflate either creates
 * a detached root, or gives it LayoutParams from a parent and optionally adds it there. Both paths
 * end in bind, which checks each child in order and builds the binding only when all three exist.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.trainradar.ritinformatie.TrainDetailsStopsView;
import nl.ns.android.ui.components.BulletListView;
import nl.ns.spaghetti.R;

public final class FragmentAlternatiefVervoerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BulletListView advies;

  /**
   * Typed as LinearLayout, so the view under R.id.empty must be a LinearLayout, or the lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final TrainDetailsStopsView stopsView;

  private FragmentAlternatiefVervoerBinding(@NonNull LinearLayout rootView,
      @NonNull BulletListView advies, @NonNull LinearLayout empty,
      @NonNull TrainDetailsStopsView stopsView) {
    this.rootView = rootView;
    this.advies = advies;
    this.empty = empty;
    this.stopsView = stopsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlternatiefVervoerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlternatiefVervoerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater build LayoutParams from parent
    // without adding the view. The optional addView below is then the only attach step, so the
    // view is added at most once.
    View root = inflater.inflate(R.layout.fragment_alternatief_vervoer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlternatiefVervoerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.advies;
      BulletListView advies = ViewBindings.findChildViewById(rootView, id);
      if (advies == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // The ID is snake case while the field is camel case, so this lookup depends on the layout
      // still declaring stops_view, whatever the field is called.
      id = R.id.stops_view;
      TrainDetailsStopsView stopsView = ViewBindings.findChildViewById(rootView, id);
      if (stopsView == null) {
        break missingId;
      }

      // Reached only when all three children were found. The cast then needs a LinearLayout root;
      // any other class throws ClassCastException rather than the missing-view error.
      return new FragmentAlternatiefVervoerBinding((LinearLayout) rootView, advies, empty,
          stopsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
