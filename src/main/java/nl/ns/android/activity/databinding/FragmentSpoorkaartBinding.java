/*
 * Binds the fragment_spoorkaart layout, a RelativeLayout root with a map wrapper, a
 * ride-information view and a touch wrapper, to typed fields. Both inflate overloads inflate
 * without attaching, optionally attach, and then call bind. bind looks up the three children in
 * turn and either returns a complete binding or throws NullPointerException naming the first
 * missing id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.feature.trainradar.util.TouchableWrapper;

import nl.ns.android.activity.R;
import nl.ns.android.activity.trainradar.RitInformatieView;
import nl.ns.android.commonandroid.map.GoogleMapWrapperView;

public final class FragmentSpoorkaartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GoogleMapWrapperView mapWrapper;

  @NonNull
  public final RitInformatieView ritInformatie;

  @NonNull
  public final TouchableWrapper touchableWrapper;

  private FragmentSpoorkaartBinding(@NonNull RelativeLayout rootView,
      @NonNull GoogleMapWrapperView mapWrapper, @NonNull RitInformatieView ritInformatie,
      @NonNull TouchableWrapper touchableWrapper) {
    this.rootView = rootView;
    this.mapWrapper = mapWrapper;
    this.ritInformatie = ritInformatie;
    this.touchableWrapper = touchableWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpoorkaartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpoorkaartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root; the parent only provides
    // layout parameters for it.
    View root = inflater.inflate(R.layout.fragment_spoorkaart, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpoorkaartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mapWrapper;
      // findViewById searches the whole subtree, so mapWrapper may be nested at any depth below
      // the root.
      GoogleMapWrapperView mapWrapper = rootView.findViewById(id);
      if (mapWrapper == null) {
        break missingId;
      }

      id = R.id.ritInformatie;
      // If mapWrapper was found but this view is missing, id now holds ritInformatie's id and the
      // message names it.
      RitInformatieView ritInformatie = rootView.findViewById(id);
      if (ritInformatie == null) {
        break missingId;
      }

      id = R.id.touchableWrapper;
      TouchableWrapper touchableWrapper = rootView.findViewById(id);
      if (touchableWrapper == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise the cast throws ClassCastException after all
      // three lookups succeeded.
      return new FragmentSpoorkaartBinding((RelativeLayout) rootView, mapWrapper, ritInformatie,
          touchableWrapper);
    }
    // Turns the failing id into its resource name so the thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
