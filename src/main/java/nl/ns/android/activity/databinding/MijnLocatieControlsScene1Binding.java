/*
 * Binds a RelativeLayout scene holding one ButtonExtended. bind looks that button up by id inside
 * the given root and exposes the root itself as scene, so scene and getRoot return the same
 * object. Both inflate overloads end in bind. A missing button surfaces as a NullPointerException
 * naming its resource.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ButtonExtended;

public final class MijnLocatieControlsScene1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonExtended locatieOpslaan;

  @NonNull
  public final RelativeLayout scene;

  private MijnLocatieControlsScene1Binding(@NonNull RelativeLayout rootView,
      @NonNull ButtonExtended locatieOpslaan, @NonNull RelativeLayout scene) {
    this.rootView = rootView;
    this.locatieOpslaan = locatieOpslaan;
    this.scene = scene;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MijnLocatieControlsScene1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MijnLocatieControlsScene1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately passed as false here, so the parent only supplies layout
    // parameters. The real attach, if requested, happens afterwards through addView.
    View root = inflater.inflate(R.layout.mijn_locatie_controls_scene_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MijnLocatieControlsScene1Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.locatieOpslaan;
      ButtonExtended locatieOpslaan = (ButtonExtended) rootView.findViewById(id);
      if (locatieOpslaan == null) {
        break missingId;
      }

      // scene is not looked up by id. It is the root cast to RelativeLayout, so it cannot be
      // missing, though a root of another type throws a ClassCastException.
      RelativeLayout scene = (RelativeLayout) rootView;

      return new MijnLocatieControlsScene1Binding((RelativeLayout) rootView, locatieOpslaan, scene);
    }
    // This line is reached only through the break, while id still holds the id whose lookup
    // returned null. That id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
