/*
 * Binds the pas_confirm_boeking_assistance_required_view layout to typed final fields: three text
 * views, a SwitchCompat and a separator view inside a RelativeLayout root. The inflate overloads
 * inflate the layout and pass its root to bind. bind checks each required child by id and throws a
 * NullPointerException naming the first one not found.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class PasConfirmBoekingAssistanceRequiredViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExtended header;

  @NonNull
  public final TextViewExtended message;

  @NonNull
  public final TextViewExtended overstapStation;

  @NonNull
  public final RelativeLayout pasLayout;

  @NonNull
  public final SwitchCompat pasSwitch;

  @NonNull
  public final View seperator;

  private PasConfirmBoekingAssistanceRequiredViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewExtended header, @NonNull TextViewExtended message,
      @NonNull TextViewExtended overstapStation, @NonNull RelativeLayout pasLayout,
      @NonNull SwitchCompat pasSwitch, @NonNull View seperator) {
    this.rootView = rootView;
    this.header = header;
    this.message = message;
    this.overstapStation = overstapStation;
    this.pasLayout = pasLayout;
    this.pasSwitch = pasSwitch;
    this.seperator = seperator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasConfirmBoekingAssistanceRequiredViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The inflater gets attach false, so the root is
   * added only once, by the explicit addView.
   */
  @NonNull
  public static PasConfirmBoekingAssistanceRequiredViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pas_confirm_boeking_assistance_required_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasConfirmBoekingAssistanceRequiredViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id left at the failing id. header is checked first, so a
    // layout missing every child reports header.
    missingId: {
      id = R.id.header;
      TextViewExtended header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.message;
      TextViewExtended message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.overstap_station;
      TextViewExtended overstapStation = rootView.findViewById(id);
      if (overstapStation == null) {
        break missingId;
      }

      // pasLayout is not looked up by id; it is the root itself cast to RelativeLayout, so
      // pasLayout and getRoot return the same object. This cast runs before pasSwitch and
      // seperator are looked up, so a root that is not a RelativeLayout throws ClassCastException
      // even when those children are missing.
      RelativeLayout pasLayout = (RelativeLayout) rootView;

      id = R.id.pasSwitch;
      SwitchCompat pasSwitch = rootView.findViewById(id);
      if (pasSwitch == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = rootView.findViewById(id);
      if (seperator == null) {
        break missingId;
      }

      return new PasConfirmBoekingAssistanceRequiredViewBinding((RelativeLayout) rootView, header,
          message, overstapStation, pasLayout, pasSwitch, seperator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
