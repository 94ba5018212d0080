/*
 * Inflates the activity_reisopslaan_wijzigen layout, or wraps a view that is already inflated, and
 * exposes its RelativeLayout root and five child views as typed final fields. Both inflate
 * overloads end in bind. bind resolves each child by id in a fixed order and throws on the first
 * one that is absent, so a returned instance holds all five views. The private constructor sets
 * the fields once.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.mytrips.itineraries.traject.notificaties.RepeatScheduleDayPicker;
import nl.ns.android.activity.mytrips.savedtrips.WekkerConfigurationView;
import nl.ns.android.ui.components.SwitchBar;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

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
   * Private so that only bind can create an instance, and it does so only after every lookup has
   * returned a view.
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

  /**
   * Inflates with no parent and does not attach, so the root gets no layout parameters from a
   * container and is returned detached.
   */
  @NonNull
  public static ActivityReisopslaanWijzigenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReisopslaanWijzigenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here because attachToRoot is false; attaching
    // happens through addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reisopslaan_wijzigen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReisopslaanWijzigenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.buttonOk;
      TextViewExtended buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.notifications;
      SwitchBar notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.repeatSchedulePicker;
      RepeatScheduleDayPicker repeatSchedulePicker = ViewBindings.findChildViewById(rootView, id);
      if (repeatSchedulePicker == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wekker_configuration;
      WekkerConfigurationView wekkerConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (wekkerConfiguration == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityReisopslaanWijzigenBinding((RelativeLayout) rootView, buttonOk,
          notifications, repeatSchedulePicker, toolbar, wekkerConfiguration);
    }
    // id still holds the id of the first lookup that returned null. For example, if buttonOk is
    // found but notifications is not, the message names the notifications resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
