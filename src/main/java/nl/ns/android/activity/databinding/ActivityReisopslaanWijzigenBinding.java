/*
 * Binds the activity_reisopslaan_wijzigen layout, whose root is a RelativeLayout, to one final
 * field per child view. The one-argument inflate calls the three-argument inflate. That method
 * inflates the layout, adds it to the parent if asked, and passes the root to bind. bind looks up
 * the five child views by id in a fixed order and builds the binding only when every one was
 * found, so callers never get a partly filled instance.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.opgeslagenreizen.WekkerConfigurationView;
import nl.ns.android.activity.mytrips.trajecten.traject.notificaties.RepeatScheduleDayPicker;
import nl.ns.android.ui.components.SwitchBar;
import nl.ns.commonandroid.customviews.TextViewExtended;

@SuppressWarnings("unused")
public final class ActivityReisopslaanWijzigenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExtended buttonOk;

  @NonNull
  public final SwitchBar notifications;

  @NonNull
  public final RepeatScheduleDayPicker repeatSchedulePicker;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WekkerConfigurationView wekkerConfiguration;

  /**
   * Private, so instances come only from bind, which has already found every argument in the
   * layout.
   */
  private ActivityReisopslaanWijzigenBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewExtended buttonOk, @NonNull SwitchBar notifications,
      @NonNull RepeatScheduleDayPicker repeatSchedulePicker, @NonNull Toolbar toolbar,
      @NonNull WekkerConfigurationView wekkerConfiguration) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.notifications = notifications;
    this.repeatSchedulePicker = repeatSchedulePicker;
    this.toolbar = toolbar;
    this.wekkerConfiguration = wekkerConfiguration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReisopslaanWijzigenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReisopslaanWijzigenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root itself; with true it would return
    // the parent, and bind would then cast the wrong view. Attaching is done by hand instead,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reisopslaan_wijzigen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReisopslaanWijzigenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.buttonOk;
      TextViewExtended buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.notifications;
      SwitchBar notifications = rootView.findViewById(id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.repeatSchedulePicker;
      RepeatScheduleDayPicker repeatSchedulePicker = rootView.findViewById(id);
      if (repeatSchedulePicker == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wekker_configuration;
      WekkerConfigurationView wekkerConfiguration = rootView.findViewById(id);
      if (wekkerConfiguration == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException, not the missing-view error.
      return new ActivityReisopslaanWijzigenBinding((RelativeLayout) rootView, buttonOk,
          notifications, repeatSchedulePicker, toolbar, wekkerConfiguration);
    }
    // id still holds the last id that was looked up. For example, if only toolbar is absent, the
    // message names R.id.toolbar, even though buttonOk, notifications and repeatSchedulePicker
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
