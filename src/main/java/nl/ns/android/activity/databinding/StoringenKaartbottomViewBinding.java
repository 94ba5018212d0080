/*
 * Holds the disruptionSlider, kaartListView, kaartStoringenHeader and kaartheader views of the
 * storingen_kaartbottom_view layout, whose root must be a LinearLayout. inflate creates the view
 * tree and hands it to bind. bind resolves all four children by ID and either returns a binding
 * with every field set or throws, so a returned binding never has a null field.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.storingen.actueel.StoringenHeaderView;
import nl.ns.android.activity.storingen.kaart.DisruptionSliderView;
import nl.ns.android.activity.storingen.kaart.StoringenKaartListView;

public final class StoringenKaartbottomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DisruptionSliderView disruptionSlider;

  @NonNull
  public final StoringenKaartListView kaartListView;

  @NonNull
  public final StoringenHeaderView kaartStoringenHeader;

  @NonNull
  public final LinearLayout kaartheader;

  private StoringenKaartbottomViewBinding(@NonNull LinearLayout rootView,
      @NonNull DisruptionSliderView disruptionSlider,
      @NonNull StoringenKaartListView kaartListView,
      @NonNull StoringenHeaderView kaartStoringenHeader, @NonNull LinearLayout kaartheader) {
    this.rootView = rootView;
    this.disruptionSlider = disruptionSlider;
    this.kaartListView = kaartListView;
    this.kaartStoringenHeader = kaartStoringenHeader;
    this.kaartheader = kaartheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoringenKaartbottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoringenKaartbottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflated root gets layout parameters from it, but attachment is left
    // to the step below. The binding's root is therefore the inflated view, not the parent.
    View root = inflater.inflate(R.layout.storingen_kaartbottom_view, parent, false);
    // A null parent is allowed only while attachToParent is false; when it is true, addView is
    // called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoringenKaartbottomViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so if both disruptionSlider and kaartheader are missing, the
      // exception names disruptionSlider.
      id = R.id.disruptionSlider;
      DisruptionSliderView disruptionSlider = rootView.findViewById(id);
      if (disruptionSlider == null) {
        break missingId;
      }

      id = R.id.kaartListView;
      StoringenKaartListView kaartListView = rootView.findViewById(id);
      if (kaartListView == null) {
        break missingId;
      }

      id = R.id.kaartStoringenHeader;
      StoringenHeaderView kaartStoringenHeader = rootView.findViewById(id);
      if (kaartStoringenHeader == null) {
        break missingId;
      }

      id = R.id.kaartheader;
      LinearLayout kaartheader = rootView.findViewById(id);
      if (kaartheader == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only once every
      // child has been found.
      return new StoringenKaartbottomViewBinding((LinearLayout) rootView, disruptionSlider,
          kaartListView, kaartStoringenHeader, kaartheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
