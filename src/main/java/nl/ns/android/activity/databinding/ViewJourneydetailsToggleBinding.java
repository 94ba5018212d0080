/*
 * Binds the view_journeydetails_toggle layout's two ButtonExtended children to public fields.
 * inflate places the layout into a required parent and binds against it. bind throws a
 * NullPointerException naming whichever of the two IDs it fails to find first.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ButtonExtended;

public final class ViewJourneydetailsToggleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ButtonExtended toggle1;

  @NonNull
  public final ButtonExtended toggle2;

  private ViewJourneydetailsToggleBinding(@NonNull View rootView, @NonNull ButtonExtended toggle1,
      @NonNull ButtonExtended toggle2) {
    this.rootView = rootView;
    this.toggle1 = toggle1;
    this.toggle2 = toggle2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJourneydetailsToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource IDs toggle_1 and toggle_2 feed the fields toggle1 and toggle2; the underscore
      // exists only in the R.id names.
      id = R.id.toggle_1;
      ButtonExtended toggle1 = rootView.findViewById(id);
      if (toggle1 == null) {
        break missingId;
      }

      id = R.id.toggle_2;
      ButtonExtended toggle2 = rootView.findViewById(id);
      if (toggle2 == null) {
        break missingId;
      }

      // Both buttons were found, so the returned binding never holds a null field.
      return new ViewJourneydetailsToggleBinding(rootView, toggle1, toggle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewJourneydetailsToggleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null parent is rejected with message "parent" before inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_journeydetails_toggle, parent);
    // parent becomes the root, so getRoot returns the caller's own ViewGroup.
    return ViewJourneydetailsToggleBinding.bind(parent);
  }
}
