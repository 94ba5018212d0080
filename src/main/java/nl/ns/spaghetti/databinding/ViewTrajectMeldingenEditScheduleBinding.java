/*
 * Binds the views of the view_traject_meldingen_edit_schedule layout: a RelativeLayout root
 * holding two switches, two guidelines, a scroll view, four text views, a button, a separator, two
 * IntervalAndSchedulePickerView instances and a WekkerConfigurationView. Callers either use
 * inflate, which builds the view tree and hands it to bind, or call bind on a tree they already
 * have. bind looks up all fourteen children before constructing anything, so an instance exists
 * only when every field has been found, and each final field then refers to the same view for the
 * binding's lifetime.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import nl.ns.android.activity.mytrips.customviews.WekkerConfigurationView;
import nl.ns.android.commonandroid.ClickThroughScrollView;
import nl.ns.android.commonandroid.intervalpicker.IntervalAndSchedulePickerView;
import nl.ns.spaghetti.R;

/**
 * Holds only final view references and adds no listeners or state, so screen code reads and
 * changes the views through these public fields.
 */
public final class ViewTrajectMeldingenEditScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialSwitch bewakenRetour;

  @NonNull
  public final Guideline borderEndGuideLine;

  @NonNull
  public final Guideline borderStartGuideLine;

  @NonNull
  public final ClickThroughScrollView clickThroughScrollView;

  @NonNull
  public final TextView explanationText;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final TextView outboundHeader;

  @NonNull
  public final IntervalAndSchedulePickerView outboundSchedulePicker;

  @NonNull
  public final TextView receiveNotificationHeader;

  @NonNull
  public final TextView retour;

  @NonNull
  public final IntervalAndSchedulePickerView returnSchedulePicker;

  @NonNull
  public final View separator;

  @NonNull
  public final MaterialSwitch toggleNotificationForOtherMaterial;

  @NonNull
  public final WekkerConfigurationView wekkerConfiguration;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found in the tree.
   */
  private ViewTrajectMeldingenEditScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialSwitch bewakenRetour, @NonNull Guideline borderEndGuideLine,
      @NonNull Guideline borderStartGuideLine, @NonNull ClickThroughScrollView clickThroughScrollView,
      @NonNull TextView explanationText, @NonNull MaterialButton next,
      @NonNull TextView outboundHeader, @NonNull IntervalAndSchedulePickerView outboundSchedulePicker,
      @NonNull TextView receiveNotificationHeader, @NonNull TextView retour,
      @NonNull IntervalAndSchedulePickerView returnSchedulePicker, @NonNull View separator,
      @NonNull MaterialSwitch toggleNotificationForOtherMaterial,
      @NonNull WekkerConfigurationView wekkerConfiguration) {
    this.rootView = rootView;
    this.bewakenRetour = bewakenRetour;
    this.borderEndGuideLine = borderEndGuideLine;
    this.borderStartGuideLine = borderStartGuideLine;
    this.clickThroughScrollView = clickThroughScrollView;
    this.explanationText = explanationText;
    this.next = next;
    this.outboundHeader = outboundHeader;
    this.outboundSchedulePicker = outboundSchedulePicker;
    this.receiveNotificationHeader = receiveNotificationHeader;
    this.retour = retour;
    this.returnSchedulePicker = returnSchedulePicker;
    this.separator = separator;
    this.toggleNotificationForOtherMaterial = toggleNotificationForOtherMaterial;
    this.wekkerConfiguration = wekkerConfiguration;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to RelativeLayout, so callers can
   * use layout-specific methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is returned unattached and its layout_* attributes get no
   * parent-derived layout params.
   */
  @NonNull
  public static ViewTrajectMeldingenEditScheduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrajectMeldingenEditScheduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build matching layout params, but attach is always
    // false; attaching happens below, so bind receives the inflated root rather than the parent
    // that an attaching inflate would return.
    View root = inflater.inflate(R.layout.view_traject_meldingen_edit_schedule, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at the addView call, so
    // a parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrajectMeldingenEditScheduleBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks straight to the error code after this block; id always holds the id
    // being looked up, so after a break it names the missing view.
    missingId: {
      // Lookups run in this fixed order, so with both next and retour absent the break happens at
      // next and the message names next.
      id = R.id.bewakenRetour;
      // findChildViewById is generic and takes its type from the local variable, so a view with
      // this id but another class throws ClassCastException here instead of reaching the
      // missing-id message.
      MaterialSwitch bewakenRetour = ViewBindings.findChildViewById(rootView, id);
      if (bewakenRetour == null) {
        break missingId;
      }

      id = R.id.borderEndGuideLine;
      Guideline borderEndGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (borderEndGuideLine == null) {
        break missingId;
      }

      id = R.id.borderStartGuideLine;
      Guideline borderStartGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (borderStartGuideLine == null) {
        break missingId;
      }

      id = R.id.clickThroughScrollView;
      ClickThroughScrollView clickThroughScrollView = ViewBindings.findChildViewById(rootView, id);
      if (clickThroughScrollView == null) {
        break missingId;
      }

      id = R.id.explanationText;
      TextView explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.outboundHeader;
      TextView outboundHeader = ViewBindings.findChildViewById(rootView, id);
      if (outboundHeader == null) {
        break missingId;
      }

      id = R.id.outboundSchedulePicker;
      IntervalAndSchedulePickerView outboundSchedulePicker = ViewBindings.findChildViewById(rootView, id);
      if (outboundSchedulePicker == null) {
        break missingId;
      }

      id = R.id.receiveNotificationHeader;
      TextView receiveNotificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (receiveNotificationHeader == null) {
        break missingId;
      }

      id = R.id.retour;
      TextView retour = ViewBindings.findChildViewById(rootView, id);
      if (retour == null) {
        break missingId;
      }

      id = R.id.returnSchedulePicker;
      IntervalAndSchedulePickerView returnSchedulePicker = ViewBindings.findChildViewById(rootView, id);
      if (returnSchedulePicker == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toggleNotificationForOtherMaterial;
      MaterialSwitch toggleNotificationForOtherMaterial = ViewBindings.findChildViewById(rootView, id);
      if (toggleNotificationForOtherMaterial == null) {
        break missingId;
      }

      // The resource id is written wekker_configuration, unlike the field name, so searching the
      // layout for the field name will not find it.
      id = R.id.wekker_configuration;
      WekkerConfigurationView wekkerConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (wekkerConfiguration == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a RelativeLayout; any other root type
      // throws ClassCastException even when all children are present.
      return new ViewTrajectMeldingenEditScheduleBinding((RelativeLayout) rootView, bewakenRetour,
          borderEndGuideLine, borderStartGuideLine, clickThroughScrollView, explanationText, next,
          outboundHeader, outboundSchedulePicker, receiveNotificationHeader, retour,
          returnSchedulePicker, separator, toggleNotificationForOtherMaterial, wekkerConfiguration);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than returning null, so callers never receive
    // a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
