/*
 * Binds the info_intercity_direct layout, whose LinearLayout root holds the single ButtonExtended
 * named moreInfo. inflate builds the tree without attaching during inflation, optionally adds the
 * root to parent, and passes that root to bind. bind fails with a NullPointerException naming the
 * ID when moreInfo is absent.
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
import nl.ns.commonandroid.customviews.ButtonExtended;

public final class InfoIntercityDirectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonExtended moreInfo;

  private InfoIntercityDirectBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonExtended moreInfo) {
    this.rootView = rootView;
    this.moreInfo = moreInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoIntercityDirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoIntercityDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root rather than parent, which bind
    // needs for its LinearLayout cast.
    View root = inflater.inflate(R.layout.info_intercity_direct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoIntercityDirectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.moreInfo;
      ButtonExtended moreInfo = rootView.findViewById(id);
      if (moreInfo == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException for any other root type.
      return new InfoIntercityDirectBinding((LinearLayout) rootView, moreInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
