/*
 * Binds the feature toggle fragment layout to a typed field for its single RecyclerView. inflate
 * builds the view tree and passes its root to bind. bind looks the list up by ID and wraps it
 * together with the root. Callers can inflate in one step or call bind on a view they already
 * hold; either way, a missing list ends in an exception that names its resource ID.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class FragmentFeaturetoggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView featureFlagList;

  private FragmentFeaturetoggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView featureFlagList) {
    this.rootView = rootView;
    this.featureFlagList = featureFlagList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeaturetoggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeaturetoggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens below and only when asked for, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_featuretoggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeaturetoggleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.featureFlagList;
      // findViewById searches the root and its descendants. A view with this ID but another class
      // fails at this assignment with a ClassCastException rather than being reported as missing.
      RecyclerView featureFlagList = rootView.findViewById(id);
      if (featureFlagList == null) {
        break missingId;
      }

      // Reached only when the list was found. The cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentFeaturetoggleBinding((ConstraintLayout) rootView, featureFlagList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
