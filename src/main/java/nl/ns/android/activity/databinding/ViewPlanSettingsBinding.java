/*
 * Holds typed references to the two AppCompatTextView children, optionsButton and timeDateButton,
 * of the view_plan_settings layout, whose root is a LinearLayout. Inflating and binding an
 * existing root both go through bind, which throws a NullPointerException naming the first child
 * it cannot find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class ViewPlanSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView optionsButton;

  @NonNull
  public final AppCompatTextView timeDateButton;

  /**
   * Private, so bind is the only route to an instance.
   */
  private ViewPlanSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView optionsButton, @NonNull AppCompatTextView timeDateButton) {
    this.rootView = rootView;
    this.optionsButton = optionsButton;
    this.timeDateButton = timeDateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root is returned detached and its layout attributes have no parent
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlanSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout parameters while inflate
    // still returns the new root for bind.
    View root = inflater.inflate(R.layout.view_plan_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlanSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // optionsButton is checked before timeDateButton, so when both are absent the message names
    // optionsButton.
    missingId: {
      id = R.id.optionsButton;
      AppCompatTextView optionsButton = rootView.findViewById(id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.timeDateButton;
      AppCompatTextView timeDateButton = rootView.findViewById(id);
      if (timeDateButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast fails with ClassCastException.
      return new ViewPlanSettingsBinding((LinearLayout) rootView, optionsButton, timeDateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
