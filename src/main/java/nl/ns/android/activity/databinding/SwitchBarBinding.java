/*
 * Holds typed references to the seven views of the switch_bar layout so that callers never look
 * them up by id themselves. inflate adds the layout's views straight into a required parent and
 * hands that parent to bind. bind finds each view by id and then either builds the binding or
 * throws with the name of the first id it could not find. All fields are final, so a binding never
 * changes after bind returns it.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class SwitchBarBinding implements ViewBinding {
  /**
   * This is whatever view bind was called with; after inflate it is the caller's parent, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended details;

  @NonNull
  public final LinearLayout detailsHolder;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconInfoHolder;

  @NonNull
  public final TextViewExtended infoText;

  @NonNull
  public final TextViewExtended label;

  @NonNull
  public final SwitchCompat switchBarSwitch;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private SwitchBarBinding(@NonNull View rootView, @NonNull TextViewExtended details,
      @NonNull LinearLayout detailsHolder, @NonNull ImageView icon,
      @NonNull FrameLayout iconInfoHolder, @NonNull TextViewExtended infoText,
      @NonNull TextViewExtended label, @NonNull SwitchCompat switchBarSwitch) {
    this.rootView = rootView;
    this.details = details;
    this.detailsHolder = detailsHolder;
    this.icon = icon;
    this.iconInfoHolder = iconInfoHolder;
    this.infoText = infoText;
    this.label = label;
    this.switchBarSwitch = switchBarSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out with id still holding the missing view's id and skips the
    // constructor; success returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.details;
      TextViewExtended details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.detailsHolder;
      LinearLayout detailsHolder = rootView.findViewById(id);
      if (detailsHolder == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconInfoHolder;
      FrameLayout iconInfoHolder = rootView.findViewById(id);
      if (iconInfoHolder == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextViewExtended infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.label;
      TextViewExtended label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.switchBarSwitch;
      SwitchCompat switchBarSwitch = rootView.findViewById(id);
      if (switchBarSwitch == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view, so the @NonNull annotations on the
      // fields hold.
      return new SwitchBarBinding(rootView, details, detailsHolder, icon, iconInfoHolder, infoText,
          label, switchBarSwitch);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form, so a missing
    // detailsHolder yields a name ending in id/detailsHolder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SwitchBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked first because both inflate and bind depend on parent; a null parent fails here with
    // the message "parent" instead of deeper inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this inflate overload attaches the new views to parent; bind then
    // searches parent's whole tree, so getRoot on the result returns parent itself.
    inflater.inflate(R.layout.switch_bar, parent);
    return bind(parent);
  }
}
