/*
 * Binds the pas_confirm_boeking_meetingpoint_view layout to typed final fields: a RelativeLayout
 * root holding a header text view, an ImageView and a meeting point Spinner. Inflation feeds the
 * root to bind. bind requires each of the three children and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class PasConfirmBoekingMeetingpointViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExtended header;

  @NonNull
  public final ImageView iconArrow;

  /**
   * Set by bind to the root view cast to RelativeLayout, so it is the same object as getRoot
   * rather than a separate child.
   */
  @NonNull
  public final RelativeLayout pasLayout;

  @NonNull
  public final Spinner spinnerMeetingpoint;

  private PasConfirmBoekingMeetingpointViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewExtended header, @NonNull ImageView iconArrow,
      @NonNull RelativeLayout pasLayout, @NonNull Spinner spinnerMeetingpoint) {
    this.rootView = rootView;
    this.header = header;
    this.iconArrow = iconArrow;
    this.pasLayout = pasLayout;
    this.spinnerMeetingpoint = spinnerMeetingpoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasConfirmBoekingMeetingpointViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasConfirmBoekingMeetingpointViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root is added to parent only through the addView below.
    // That happens only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.pas_confirm_boeking_meetingpoint_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasConfirmBoekingMeetingpointViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.header;
      TextViewExtended header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iconArrow;
      ImageView iconArrow = rootView.findViewById(id);
      if (iconArrow == null) {
        break missingId;
      }

      // The root is cast before spinnerMeetingpoint is searched, so a root that is not a
      // RelativeLayout throws ClassCastException ahead of any missing-spinner error.
      RelativeLayout pasLayout = (RelativeLayout) rootView;

      id = R.id.spinnerMeetingpoint;
      Spinner spinnerMeetingpoint = rootView.findViewById(id);
      if (spinnerMeetingpoint == null) {
        break missingId;
      }

      return new PasConfirmBoekingMeetingpointViewBinding((RelativeLayout) rootView, header,
          iconArrow, pasLayout, spinnerMeetingpoint);
    }
    // id still holds the last attempted lookup, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
