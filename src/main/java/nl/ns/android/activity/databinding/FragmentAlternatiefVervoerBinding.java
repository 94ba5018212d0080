/*
 * Binds the fragment_alternatief_vervoer layout to three typed fields. Inflating creates the view
 * tree, then bind resolves each child id in turn and returns the holder, or throws naming the
 * first id it could not find. The root view must be a LinearLayout, since bind casts it
 * unconditionally.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.trainradar.ritinformatie.TrainDetailsView;
import nl.ns.android.ui.components.BulletListView;

public final class FragmentAlternatiefVervoerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BulletListView advies;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final TrainDetailsView trainDetailsView;

  private FragmentAlternatiefVervoerBinding(@NonNull LinearLayout rootView,
      @NonNull BulletListView advies, @NonNull LinearLayout empty,
      @NonNull TrainDetailsView trainDetailsView) {
    this.rootView = rootView;
    this.advies = advies;
    this.empty = empty;
    this.trainDetailsView = trainDetailsView;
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
    View root = inflater.inflate(R.layout.fragment_alternatief_vervoer, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; parent must then be non-null or addView fails
      // with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlternatiefVervoerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.advies;
      // findViewById searches rootView and all its descendants, so a matching id anywhere in the
      // tree satisfies the lookup.
      BulletListView advies = rootView.findViewById(id);
      if (advies == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.trainDetailsView;
      TrainDetailsView trainDetailsView = rootView.findViewById(id);
      if (trainDetailsView == null) {
        break missingId;
      }

      // A root of another type makes this cast throw ClassCastException even when all three ids
      // were found.
      return new FragmentAlternatiefVervoerBinding((LinearLayout) rootView, advies, empty,
          trainDetailsView);
    }
    // Converts the failed numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
