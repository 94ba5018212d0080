/*
 * Binds the treinradar_marker_train layout, a RelativeLayout with two TextViews found by the ids
 * eenheid and snelheid, to final fields. Inflation through either overload goes through bind,
 * which checks that both children exist before building the instance.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class TreinradarMarkerTrainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView eenheid;

  @NonNull
  public final TextView snelheid;

  private TreinradarMarkerTrainBinding(@NonNull RelativeLayout rootView, @NonNull TextView eenheid,
      @NonNull TextView snelheid) {
    this.rootView = rootView;
    this.eenheid = eenheid;
    this.snelheid = snelheid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreinradarMarkerTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreinradarMarkerTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always created detached, and a non-null parent only supplies layout parameters.
    // Attaching happens explicitly afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.treinradar_marker_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreinradarMarkerTrainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.eenheid;
      TextView eenheid = ViewBindings.findChildViewById(rootView, id);
      if (eenheid == null) {
        break missingId;
      }

      id = R.id.snelheid;
      TextView snelheid = ViewBindings.findChildViewById(rootView, id);
      if (snelheid == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new TreinradarMarkerTrainBinding((RelativeLayout) rootView, eenheid, snelheid);
    }
    // id still holds the lookup that failed, and eenheid is tried before snelheid, so only the
    // first absent view is named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
