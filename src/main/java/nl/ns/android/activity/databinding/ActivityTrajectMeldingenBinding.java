/*
 * Binds the views of the activity_traject_meldingen layout to typed fields, so callers do not
 * repeat findViewById lookups. Either inflate overload produces the root view and hands it to
 * bind. bind finds each required child by id and builds the binding only when all of them are
 * present. bind can also be called directly on a root that is already inflated, but that root must
 * be a LinearLayout because bind casts it.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.trajecten.traject.notificaties.TrajectMeldingenPhoneMediatorView;

public final class ActivityTrajectMeldingenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TrajectMeldingenPhoneMediatorView mainView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTrajectMeldingenBinding(@NonNull LinearLayout rootView,
      @NonNull TrajectMeldingenPhoneMediatorView mainView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrajectMeldingenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrajectMeldingenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater derive the root's layout
    // params from parent without adding the root yet. Attaching happens below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_traject_meldingen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrajectMeldingenBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mainView;
      TrajectMeldingenPhoneMediatorView mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityTrajectMeldingenBinding((LinearLayout) rootView, mainView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
