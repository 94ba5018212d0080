/*
 * Collects the views of the activity_notify_safety layout: a description TextView, a
 * MainTabNavigator, a Toolbar and two NsButton views under a LinearLayout root. Inflation always
 * goes through bind, which searches the five ids in a fixed order. bind either returns a holder
 * with every field set or throws a NullPointerException naming the first missing id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;

public final class ActivityNotifySafetyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView importanceDescription;

  @NonNull
  public final MainTabNavigator mainTabNavigator;

  @NonNull
  public final NsButton sms;

  @NonNull
  public final Toolbar toolbar;

  /**
   * sms and whatsapp share the NsButton type but come from distinct ids, so swapping the ids in
   * the layout would silently swap which button each field refers to.
   */
  @NonNull
  public final NsButton whatsapp;

  /**
   * Private, with every parameter already non-null, so bind is the only way to get an instance.
   */
  private ActivityNotifySafetyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView importanceDescription, @NonNull MainTabNavigator mainTabNavigator,
      @NonNull NsButton sms, @NonNull Toolbar toolbar, @NonNull NsButton whatsapp) {
    this.rootView = rootView;
    this.importanceDescription = importanceDescription;
    this.mainTabNavigator = mainTabNavigator;
    this.sms = sms;
    this.toolbar = toolbar;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifySafetyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifySafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take its layout params without being added
    // yet. The following addView attaches only when requested, and only works with a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_notify_safety, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifySafetyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order of checks: importanceDescription, mainTabNavigator, sms, toolbar, whatsapp. For
    // example, if sms and whatsapp are both absent, the message names sms, because the block exits
    // there.
    missingId: {
      TextView importanceDescription = rootView.findViewById(R.id.importanceDescription);
      if (importanceDescription == null) {
        id = R.id.importanceDescription;
        break missingId;
      }
      MainTabNavigator mainTabNavigator = rootView.findViewById(R.id.mainTabNavigator);
      if (mainTabNavigator == null) {
        id = R.id.mainTabNavigator;
        break missingId;
      }
      // findViewById also matches rootView itself and any descendant, so nesting depth of the
      // button does not matter.
      NsButton sms = rootView.findViewById(R.id.sms);
      if (sms == null) {
        id = R.id.sms;
        break missingId;
      }
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      NsButton whatsapp = rootView.findViewById(R.id.whatsapp);
      if (whatsapp == null) {
        id = R.id.whatsapp;
        break missingId;
      }
      // The cast requires a LinearLayout root; binding some other view throws ClassCastException
      // before any field is used.
      return new ActivityNotifySafetyBinding((LinearLayout) rootView, importanceDescription,
          mainTabNavigator, sms, toolbar, whatsapp);
    }
    // getResourceName yields a name such as package:id/whatsapp for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
