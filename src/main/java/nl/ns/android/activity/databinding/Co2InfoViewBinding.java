/*
 * Wraps the co2_info_view layout, a RelativeLayout root with an info text and a logo, as a typed
 * binding. Both inflate overloads create the layout and hand its root to bind, which finds both
 * children by id and either returns the binding or throws if one is missing.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class Co2InfoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExtended infoText;

  @NonNull
  public final ImageView logo;

  private Co2InfoViewBinding(@NonNull RelativeLayout rootView, @NonNull TextViewExtended infoText,
      @NonNull ImageView logo) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Co2InfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Co2InfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means the parent only supplies layout parameters;
    // attaching is done by hand below, and asking to attach with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.co2_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Co2InfoViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.infoText;
      TextViewExtended infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // The cast runs only after both children are found; a root that is not a RelativeLayout
      // throws ClassCastException.
      return new Co2InfoViewBinding((RelativeLayout) rootView, infoText, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
