/*
 * Holds typed references to nine views of the view_traject_meldingen_edit_schedule layout, whose
 * root is a RelativeLayout. The inflate overloads create the tree and pass its root to bind. bind
 * resolves each view by ID in a fixed order and stops at the first one missing, so a returned
 * binding has every public field non-null. The fields are final and set once by the private
 * constructor.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.opgeslagenreizen.WekkerConfigurationView;
import nl.ns.android.commonandroid.ClickThroughScrollView;
import nl.ns.android.commonandroid.intervalpicker.IntervalAndSchedulePickerView;
import nl.ns.android.ui.components.SwitchBar;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ViewTrajectMeldingenEditScheduleBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as RelativeLayout so callers need no
   * cast.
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

  @NonNull
  public final LinearLayout vertragingHolder;

  @NonNull
  public final WekkerConfigurationView wekkerConfiguration;

  /**
   * Private, so instances come only from bind after every lookup has passed its null check.
   */
  private ViewTrajectMeldingenEditScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchBar bewakenRetour, @NonNull ClickThroughScrollView clickThroughScrollView,
      @NonNull ButtonExtended next, @NonNull TextViewExtended outboundHeader,
      @NonNull IntervalAndSchedulePickerView outboundSchedulePicker,
      @NonNull TextViewExtended retour,
      @NonNull IntervalAndSchedulePickerView returnSchedulePicker,
      @NonNull LinearLayout vertragingHolder,
      @NonNull WekkerConfigurationView wekkerConfiguration) {
    this.rootView = rootView;
    this.bewakenRetour = bewakenRetour;
    this.clickThroughScrollView = clickThroughScrollView;
    this.next = next;
    this.outboundHeader = outboundHeader;
    this.outboundSchedulePicker = outboundSchedulePicker;
    this.retour = retour;
    this.returnSchedulePicker = returnSchedulePicker;
    this.vertragingHolder = vertragingHolder;
    this.wekkerConfiguration = wekkerConfiguration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ViewTrajectMeldingenEditScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrajectMeldingenEditScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent, so parent lends layout parameters only;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_traject_meldingen_edit_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing ID surfaces from inflate as a
    // NullPointerException.
    return bind(root);
  }

  @NonNull
  public static ViewTrajectMeldingenEditScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives one failure exit: each null lookup jumps past the constructor call
    // to the throw, carrying the ID last assigned to id.
    missingId: {
      id = R.id.bewakenRetour;
      // Each findViewById searches the root and all its descendants, so these views may sit at any
      // depth under the RelativeLayout.
      SwitchBar bewakenRetour = rootView.findViewById(id);
      if (bewakenRetour == null) {
        break missingId;
      }

      id = R.id.clickThroughScrollView;
      ClickThroughScrollView clickThroughScrollView = rootView.findViewById(id);
      if (clickThroughScrollView == null) {
        break missingId;
      }

      id = R.id.next;
      ButtonExtended next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.outboundHeader;
      TextViewExtended outboundHeader = rootView.findViewById(id);
      if (outboundHeader == null) {
        break missingId;
      }

      id = R.id.outboundSchedulePicker;
      IntervalAndSchedulePickerView outboundSchedulePicker = rootView.findViewById(id);
      if (outboundSchedulePicker == null) {
        break missingId;
      }

      id = R.id.retour;
      TextViewExtended retour = rootView.findViewById(id);
      if (retour == null) {
        break missingId;
      }

      id = R.id.returnSchedulePicker;
      IntervalAndSchedulePickerView returnSchedulePicker = rootView.findViewById(id);
      if (returnSchedulePicker == null) {
        break missingId;
      }

      id = R.id.vertragingHolder;
      LinearLayout vertragingHolder = rootView.findViewById(id);
      if (vertragingHolder == null) {
        break missingId;
      }

      // The resource ID is wekker_configuration while the field is wekkerConfiguration; renaming
      // the ID in the layout needs a matching change here.
      id = R.id.wekker_configuration;
      WekkerConfigurationView wekkerConfiguration = rootView.findViewById(id);
      if (wekkerConfiguration == null) {
        break missingId;
      }

      return new ViewTrajectMeldingenEditScheduleBinding((RelativeLayout) rootView, bewakenRetour,
          clickThroughScrollView, next, outboundHeader, outboundSchedulePicker, retour,
          returnSchedulePicker, vertragingHolder, wekkerConfiguration);
    }
    // getResourceName turns the failing numeric ID into its resource name; e.g. a layout without
    // next gives a message naming next rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
