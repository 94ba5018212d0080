/*
 * Binds a layout with a LinearLayout root and a single required child, an info image view. Both
 * inflate overloads end in bind, which returns a binding only when that child is found under the
 * root.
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
import nl.ns.android.activity.vertrektijden.v5.station.formule.FormuleInfoImageView;

public final class StationsFormuleItemDoubleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FormuleInfoImageView infoImage;

  private StationsFormuleItemDoubleBinding(@NonNull LinearLayout rootView,
      @NonNull FormuleInfoImageView infoImage) {
    this.rootView = rootView;
    this.infoImage = infoImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationsFormuleItemDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationsFormuleItemDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stations_formule_item_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationsFormuleItemDoubleBinding bind(@NonNull View rootView) {
    // The required view is looked up; if it is missing, it is reported below.
    int id;
    missingId: {
      id = R.id.infoImage;
      FormuleInfoImageView infoImage = rootView.findViewById(id);
      if (infoImage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new StationsFormuleItemDoubleBinding((LinearLayout) rootView, infoImage);
    }
    // Converts the numeric ID of the missing view into its full resource name in
    // package:type/entry form, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
