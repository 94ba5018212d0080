/*
 * Binds the auto-suggest map fragment layout to typed references for a controls FrameLayout, a
 * holder RelativeLayout, a map wrapper view and a touch wrapper view, all under a RelativeLayout
 * root. The inflate overloads inflate the layout and delegate to bind. bind resolves the four
 * views by id one after another and gives up at the first that is missing. The fields are all
 * final and set once in the private constructor, so a binding either holds every view or is never
 * created.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.feature.trainradar.util.TouchableWrapper;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.map.GoogleMapWrapperView;

public final class AutoSuggestMapFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout controlsHolder;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final GoogleMapWrapperView mapWrapper;

  @NonNull
  public final TouchableWrapper touchableWrapper;

  private AutoSuggestMapFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout controlsHolder, @NonNull RelativeLayout holder,
      @NonNull GoogleMapWrapperView mapWrapper, @NonNull TouchableWrapper touchableWrapper) {
    this.rootView = rootView;
    this.controlsHolder = controlsHolder;
    this.holder = holder;
    this.mapWrapper = mapWrapper;
    this.touchableWrapper = touchableWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoSuggestMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoSuggestMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the RelativeLayout root for bind to cast, while still
    // applying the parent's layout parameters.
    View root = inflater.inflate(R.layout.auto_suggest_map_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoSuggestMapFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.controlsHolder;
      FrameLayout controlsHolder = (FrameLayout) rootView.findViewById(id);
      if (controlsHolder == null) {
        break missingId;
      }

      id = R.id.holder;
      RelativeLayout holder = (RelativeLayout) rootView.findViewById(id);
      if (holder == null) {
        break missingId;
      }

      // The lookups run in a fixed order. If controlsHolder and holder are found but the map
      // wrapper is absent, id holds R.id.mapWrapper at the break, the exception names it, and
      // touchableWrapper is never searched.
      id = R.id.mapWrapper;
      GoogleMapWrapperView mapWrapper = (GoogleMapWrapperView) rootView.findViewById(id);
      if (mapWrapper == null) {
        break missingId;
      }

      id = R.id.touchableWrapper;
      TouchableWrapper touchableWrapper = (TouchableWrapper) rootView.findViewById(id);
      if (touchableWrapper == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. The root must be a RelativeLayout or
      // the cast throws.
      return new AutoSuggestMapFragmentBinding((RelativeLayout) rootView, controlsHolder, holder,
          mapWrapper, touchableWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
