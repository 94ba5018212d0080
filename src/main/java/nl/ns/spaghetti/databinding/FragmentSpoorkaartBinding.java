/*
 * Gives typed access to the fragment_spoorkaart layout: a RelativeLayout root holding a map
 * wrapper, a TrainDetailsView and a TouchableWrapper. Both inflate overloads end in bind. The
 * private constructor is called only from bind, so any instance it returns has all three views
 * found.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.trainradar.util.TouchableWrapper;

import nl.ns.android.activity.trainradar.TrainDetailsView;
import nl.ns.android.commonandroid.map.GoogleMapWrapperView;
import nl.ns.spaghetti.R;

public final class FragmentSpoorkaartBinding implements ViewBinding {
  /**
   * The root is returned by getRoot, and the three public fields are looked up among its children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GoogleMapWrapperView mapWrapper;

  @NonNull
  public final TrainDetailsView ritInformatie;

  @NonNull
  public final TouchableWrapper touchableWrapper;

  private FragmentSpoorkaartBinding(@NonNull RelativeLayout rootView,
      @NonNull GoogleMapWrapperView mapWrapper, @NonNull TrainDetailsView ritInformatie,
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
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpoorkaartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, but attaching is left false and done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_spoorkaart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpoorkaartBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first view not found, in
    // the order mapWrapper, ritInformatie, touchableWrapper.
    missingId: {
      id = R.id.mapWrapper;
      GoogleMapWrapperView mapWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mapWrapper == null) {
        break missingId;
      }

      id = R.id.ritInformatie;
      TrainDetailsView ritInformatie = ViewBindings.findChildViewById(rootView, id);
      if (ritInformatie == null) {
        break missingId;
      }

      id = R.id.touchableWrapper;
      TouchableWrapper touchableWrapper = ViewBindings.findChildViewById(rootView, id);
      if (touchableWrapper == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentSpoorkaartBinding((RelativeLayout) rootView, mapWrapper, ritInformatie,
          touchableWrapper);
    }
    // For example, if only ritInformatie is absent, id still holds R.id.ritInformatie, and
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
