/*
 * Binds the trein_radar_search layout, a LinearLayout holding an image button and the
 * materieelnummer edit text. inflate creates the view tree, optionally adds it to a parent, and
 * passes the new root to bind. bind resolves both children by id and throws a NullPointerException
 * naming the first id that is absent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class TreinRadarSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final EditText materieelnummer;

  private TreinRadarSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageButton button,
      @NonNull EditText materieelnummer) {
    this.rootView = rootView;
    this.button = button;
    this.materieelnummer = materieelnummer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreinRadarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreinRadarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here because it is used only for layout params. addView below needs it
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.trein_radar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreinRadarSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      ImageButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.materieelnummer;
      EditText materieelnummer = rootView.findViewById(id);
      if (materieelnummer == null) {
        break missingId;
      }

      // Because the cast comes after the lookups, a root of another type that still contains both
      // ids fails with ClassCastException rather than the missing-id error.
      return new TreinRadarSearchBinding((LinearLayout) rootView, button, materieelnummer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
