/*
 * Holds typed references to a small indicator row under a LinearLayout root: an image for
 * crowdedness and a text for punctuality. The one-argument inflate delegates to the three-argument
 * one, which ends in bind; bind finds both children by id and builds the binding only when both
 * exist.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class CrowdednessAndPunctualityIndicatorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView crowdedness;

  @NonNull
  public final TextView punctuality;

  private CrowdednessAndPunctualityIndicatorViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView crowdedness, @NonNull TextView punctuality) {
    this.rootView = rootView;
    this.crowdedness = crowdedness;
    this.punctuality = punctuality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrowdednessAndPunctualityIndicatorViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrowdednessAndPunctualityIndicatorViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, if given, only supplies layout
    // parameters, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.crowdedness_and_punctuality_indicator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrowdednessAndPunctualityIndicatorViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the first missing id; crowdedness is
    // checked before punctuality.
    missingId: {
      id = R.id.crowdedness;
      ImageView crowdedness = ViewBindings.findChildViewById(rootView, id);
      if (crowdedness == null) {
        break missingId;
      }

      id = R.id.punctuality;
      TextView punctuality = ViewBindings.findChildViewById(rootView, id);
      if (punctuality == null) {
        break missingId;
      }

      // Casting requires the root itself to be a LinearLayout.
      return new CrowdednessAndPunctualityIndicatorViewBinding((LinearLayout) rootView, crowdedness,
          punctuality);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
