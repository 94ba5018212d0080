/*
 * Wraps the view_trainradar_train_facilities layout: inflate creates the tree, optionally adds it
 * to a parent, and bind resolves the single faciliteiten LinearLayout before storing it next to
 * the root.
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

public final class ViewTrainradarTrainFacilitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout faciliteiten;

  private ViewTrainradarTrainFacilitiesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout faciliteiten) {
    this.rootView = rootView;
    this.faciliteiten = faciliteiten;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's XML layout parameters are not applied, so the caller sets them
   * when adding getRoot to a container.
   */
  @NonNull
  public static ViewTrainradarTrainFacilitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrainradarTrainFacilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_trainradar_train_facilities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrainradarTrainFacilitiesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.faciliteiten;
      // A view with this ID that is not a LinearLayout throws ClassCastException at this
      // assignment instead of reaching the null check.
      LinearLayout faciliteiten = rootView.findViewById(id);
      if (faciliteiten == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout as well.
      return new ViewTrainradarTrainFacilitiesBinding((LinearLayout) rootView, faciliteiten);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
