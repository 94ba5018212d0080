/*
 * Binds the activity_reisadvies_opties layout, a LinearLayout root with two required views, to
 * typed fields. Every path to an instance runs through bind, which throws if either view is
 * missing.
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

public final class ActivityReisadviesOptiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout reisAdviesOptiesFragmentHolder;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only caller, and it passes views it has checked for null.
   */
  private ActivityReisadviesOptiesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout reisAdviesOptiesFragmentHolder, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.reisAdviesOptiesFragmentHolder = reisAdviesOptiesFragmentHolder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReisadviesOptiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReisadviesOptiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout root for bind. Attaching
    // to a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_reisadvies_opties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReisadviesOptiesBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported. If both views are missing, the message names
    // reisAdviesOptiesFragmentHolder, since the block exits before toolbar is searched.
    missingId: {
      id = R.id.reisAdviesOptiesFragmentHolder;
      FrameLayout reisAdviesOptiesFragmentHolder = rootView.findViewById(id);
      if (reisAdviesOptiesFragmentHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityReisadviesOptiesBinding((LinearLayout) rootView,
          reisAdviesOptiesFragmentHolder, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
