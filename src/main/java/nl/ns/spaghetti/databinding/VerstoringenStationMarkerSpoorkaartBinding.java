/*
 * Exposes the ImageView icon and the StrokeLabelTextView naam of the
 * verstoringen_station_marker_spoorkaart layout, whose root is a ConstraintLayout. Every
 * construction path goes through bind, which resolves both children by id and throws before
 * construction if either is absent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.storingen.kaart.StrokeLabelTextView;
import nl.ns.spaghetti.R;

public final class VerstoringenStationMarkerSpoorkaartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final StrokeLabelTextView naam;

  private VerstoringenStationMarkerSpoorkaartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull StrokeLabelTextView naam) {
    this.rootView = rootView;
    this.icon = icon;
    this.naam = naam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerstoringenStationMarkerSpoorkaartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerstoringenStationMarkerSpoorkaartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so attaching stays under the attachToParent flag. A
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.verstoringen_station_marker_spoorkaart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerstoringenStationMarkerSpoorkaartBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id at that view's id and breaks out to the throw below. icon is
    // checked before naam.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.naam;
      StrokeLabelTextView naam = ViewBindings.findChildViewById(rootView, id);
      if (naam == null) {
        break missingId;
      }

      // bind throws ClassCastException here if the supplied root is not a ConstraintLayout.
      return new VerstoringenStationMarkerSpoorkaartBinding((ConstraintLayout) rootView, icon,
          naam);
    }
    // With icon present and naam missing, the message reads the prefix followed by the resource
    // name of naam.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
