/*
 * Binds a layout whose LinearLayout root contains a single LinearLayout child for train
 * facilities, reachable through a public field. With only one child to find, bind checks it
 * directly without a labeled block.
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

import nl.ns.spaghetti.R;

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

  @NonNull
  public static ViewTrainradarTrainFacilitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrainradarTrainFacilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so a given parent only provides layout parameters; attachToParent true
    // adds the view manually and requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_trainradar_train_facilities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrainradarTrainFacilitiesBinding bind(@NonNull View rootView) {
    int id = R.id.faciliteiten;
    LinearLayout faciliteiten = ViewBindings.findChildViewById(rootView, id);
    // A missing child fails fast with the id's resource name in the message, so no binding with a
    // null field is created.
    if (faciliteiten == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast means the root must itself be a LinearLayout.
    return new ViewTrainradarTrainFacilitiesBinding((LinearLayout) rootView, faciliteiten);
  }
}
