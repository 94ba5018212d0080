/*
 * Holds typed references to the five child views of the location permission explanation dialog
 * layout, whose root is a FrameLayout. Either inflate overload builds the layout, optionally adds
 * it to a parent, and hands the new root to bind. bind finds each child by ID, throws on the first
 * missing one, and only then wraps them in a binding with final fields.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class LocationPermissionExplanationDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextViewExtended explanation;

  @NonNull
  public final ButtonExtended okButton;

  @NonNull
  public final TextViewExtended title;

  private LocationPermissionExplanationDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView close, @NonNull ImageView dialogIcon,
      @NonNull TextViewExtended explanation, @NonNull ButtonExtended okButton,
      @NonNull TextViewExtended title) {
    this.rootView = rootView;
    this.close = close;
    this.dialogIcon = dialogIcon;
    this.explanation = explanation;
    this.okButton = okButton;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPermissionExplanationDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationPermissionExplanationDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params, and attaching is done
    // separately below, so attachToParent set to true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.location_permission_explanation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPermissionExplanationDialogBinding bind(@NonNull View rootView) {
    // id is updated ahead of each lookup, so the exception after the block names the first missing
    // view in the order close, dialogIcon, explanation, okButton, title.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialogIcon;
      ImageView dialogIcon = rootView.findViewById(R.id.dialogIcon);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextViewExtended explanation = rootView.findViewById(R.id.explanation);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.okButton;
      ButtonExtended okButton = rootView.findViewById(R.id.okButton);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewExtended title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a FrameLayout
      // fails with a ClassCastException rather than the missing-view message.
      return new LocationPermissionExplanationDialogBinding((FrameLayout) rootView, close,
          dialogIcon, explanation, okButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
