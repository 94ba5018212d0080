/*
 * Binds the trein_radar_filter layout, a LinearLayout root holding four CheckBox children, to
 * final fields. inflate returns the unattached root or adds it to a parent on request, then calls
 * bind. bind looks up bewegend, intercity, sprinter and stilstaand in that order and throws a
 * NullPointerException naming the first one absent. The root is cast to LinearLayout only after
 * all four are found.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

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
    // The root gets no parent LayoutParams and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreinRadarFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's LinearLayout root instead of parent, which
    // bind then casts.
    View root = inflater.inflate(R.layout.trein_radar_filter, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreinRadarFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Order decides what is reported: with sprinter and stilstaand both absent, only sprinter
      // appears in the message.
      id = R.id.bewegend;
      CheckBox bewegend = ViewBindings.findChildViewById(rootView, id);
      if (bewegend == null) {
        break missingId;
      }

      id = R.id.intercity;
      CheckBox intercity = ViewBindings.findChildViewById(rootView, id);
      if (intercity == null) {
        break missingId;
      }

      id = R.id.sprinter;
      CheckBox sprinter = ViewBindings.findChildViewById(rootView, id);
      if (sprinter == null) {
        break missingId;
      }

      id = R.id.stilstaand;
      CheckBox stilstaand = ViewBindings.findChildViewById(rootView, id);
      if (stilstaand == null) {
        break missingId;
      }

      // Every CheckBox was found, so no field is null; a root of another ViewGroup class fails
      // here with ClassCastException.
      return new TreinRadarFilterBinding((LinearLayout) rootView, bewegend, intercity, sprinter,
          stilstaand);
    }
    // id is the failed lookup's id, turned into its package:id/entry name, e.g. ending in
    // id/intercity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
