/*
 * Wraps the nsapp_1284_view_traject_meldingen_edit_schedule layout, whose root must be a
 * RelativeLayout, in a holder that exposes seven child views as final fields. Both inflate
 * overloads end in bind, which looks up each child by ID in a fixed order and throws on the first
 * one absent, so a returned binding holds no null views. The one-argument inflate yields a
 * detached root; the three-argument form can append it to a parent afterwards.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.ClickThroughScrollView;
import nl.ns.android.commonandroid.intervalpicker.IntervalAndSchedulePickerView;
import nl.ns.android.ui.components.SwitchBar;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class Nsapp1284ViewTrajectMeldingenEditScheduleBinding implements ViewBinding {
  /**
   * The root that bind received, cast so that getRoot can return it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchBar bewakenRetour;

  @NonNull
  public final ClickThroughScrollView clickThroughScrollView;

  @NonNull
  public final ButtonExtended next;

  @NonNull
  public final TextViewExtended outboundHeader;

  @NonNull
  public final IntervalAndSchedulePickerView outboundSchedulePicker;

  @NonNull
  public final TextViewExtended retour;

  @NonNull
  public final IntervalAndSchedulePickerView returnSchedulePicker;

  private Nsapp1284ViewTrajectMeldingenEditScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchBar bewakenRetour, @NonNull ClickThroughScrollView clickThroughScrollView,
      @NonNull ButtonExtended next, @NonNull TextViewExtended outboundHeader,
      @NonNull IntervalAndSchedulePickerView outboundSchedulePicker,
      @NonNull TextViewExtended retour, @NonNull IntervalAndSchedulePickerView returnSchedulePicker) {
    this.rootView = rootView;
    this.bewakenRetour = bewakenRetour;
    this.clickThroughScrollView = clickThroughScrollView;
    this.next = next;
    this.outboundHeader = outboundHeader;
    this.outboundSchedulePicker = outboundSchedulePicker;
    this.retour = retour;
    this.returnSchedulePicker = returnSchedulePicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Nsapp1284ViewTrajectMeldingenEditScheduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes from XML take effect only once a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Nsapp1284ViewTrajectMeldingenEditScheduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand still lets parent supply layout
    // params, while returning the layout root itself instead of parent, so bind always runs on
    // this layout's root.
    View root = inflater.inflate(R.layout.nsapp_1284_view_traject_meldingen_edit_schedule, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Nsapp1284ViewTrajectMeldingenEditScheduleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID whose lookup failed.
    int id;
    // Each step stores the ID in id before looking it up, so a break reports exactly the view that
    // failed. Because lookups run in declaration order, only the first missing view is named: with
    // both next and retour absent, the message names next.
    missingId: {
      id = R.id.bewakenRetour;
      SwitchBar bewakenRetour = (SwitchBar) rootView.findViewById(id);
      if (bewakenRetour == null) {
        break missingId;
      }

      id = R.id.clickThroughScrollView;
      // The cast is checked at run time, so a view with this ID but another type throws
      // ClassCastException instead of taking the missing-view path.
      ClickThroughScrollView clickThroughScrollView = (ClickThroughScrollView) rootView.findViewById(id);
      if (clickThroughScrollView == null) {
        break missingId;
      }

      id = R.id.next;
      ButtonExtended next = (ButtonExtended) rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.outboundHeader;
      TextViewExtended outboundHeader = (TextViewExtended) rootView.findViewById(id);
      if (outboundHeader == null) {
        break missingId;
      }

      id = R.id.outboundSchedulePicker;
      IntervalAndSchedulePickerView outboundSchedulePicker = (IntervalAndSchedulePickerView) rootView.findViewById(id);
      if (outboundSchedulePicker == null) {
        break missingId;
      }

      id = R.id.retour;
      TextViewExtended retour = (TextViewExtended) rootView.findViewById(id);
      if (retour == null) {
        break missingId;
      }

      id = R.id.returnSchedulePicker;
      IntervalAndSchedulePickerView returnSchedulePicker = (IntervalAndSchedulePickerView) rootView.findViewById(id);
      if (returnSchedulePicker == null) {
        break missingId;
      }

      // The cast of rootView runs only after all seven lookups succeed; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new Nsapp1284ViewTrajectMeldingenEditScheduleBinding((RelativeLayout) rootView,
          bewakenRetour, clickThroughScrollView, next, outboundHeader, outboundSchedulePicker,
          retour, returnSchedulePicker);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
