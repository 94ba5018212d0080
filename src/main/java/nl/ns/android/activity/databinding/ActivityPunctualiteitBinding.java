/*
 * Binds the activity_punctualiteit layout, a LinearLayout root with two required child views, to
 * typed fields. Inflating goes through bind, which returns an instance only if both views are
 * found and throws otherwise.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class ActivityPunctualiteitBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it. A root of another type throws
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout stiptheidFragmentHolder;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPunctualiteitBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout stiptheidFragmentHolder, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.stiptheidFragmentHolder = stiptheidFragmentHolder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPunctualiteitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPunctualiteitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value. The parent, if any, only sets
    // layout params, and addView below needs it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_punctualiteit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPunctualiteitBinding bind(@NonNull View rootView) {
    int id;
    // If stiptheidFragmentHolder is found but toolbar is not, id ends as R.id.toolbar and the
    // exception names that ID.
    missingId: {
      id = R.id.stiptheidFragmentHolder;
      FrameLayout stiptheidFragmentHolder = rootView.findViewById(id);
      if (stiptheidFragmentHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPunctualiteitBinding((LinearLayout) rootView, stiptheidFragmentHolder,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
