/*
 * Wraps the trein_radar_filter layout, a LinearLayout root with four check boxes: bewegend,
 * intercity, sprinter and stilstaand. Callers either inflate a fresh copy, optionally adding it to
 * a parent, or bind an existing root. Both paths end in bind, which looks up each box by id and
 * builds the binding only when all four are present.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class TreinRadarFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox bewegend;

  @NonNull
  public final CheckBox intercity;

  @NonNull
  public final CheckBox sprinter;

  @NonNull
  public final CheckBox stilstaand;

  private TreinRadarFilterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox bewegend,
      @NonNull CheckBox intercity, @NonNull CheckBox sprinter, @NonNull CheckBox stilstaand) {
    this.rootView = rootView;
    this.bewegend = bewegend;
    this.intercity = intercity;
    this.sprinter = sprinter;
    this.stilstaand = stilstaand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreinRadarFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent the root gets no container layout params, and the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreinRadarFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only supplies layout params. Attaching is done below
    // by addView, which throws a NullPointerException when attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.trein_radar_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreinRadarFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bewegend;
      CheckBox bewegend = rootView.findViewById(id);
      if (bewegend == null) {
        break missingId;
      }

      id = R.id.intercity;
      CheckBox intercity = rootView.findViewById(id);
      if (intercity == null) {
        break missingId;
      }

      id = R.id.sprinter;
      CheckBox sprinter = rootView.findViewById(id);
      if (sprinter == null) {
        break missingId;
      }

      id = R.id.stilstaand;
      CheckBox stilstaand = rootView.findViewById(id);
      if (stilstaand == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. It throws ClassCastException if the
      // bound root is not a LinearLayout.
      return new TreinRadarFilterBinding((LinearLayout) rootView, bewegend, intercity, sprinter,
          stilstaand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
