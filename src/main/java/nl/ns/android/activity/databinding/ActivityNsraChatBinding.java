/*
 * Holds the views of the activity_nsra_chat layout: two NsButton views, a description TextView, a
 * MainTabNavigator and a Toolbar inside a LinearLayout root. Both inflate overloads produce the
 * root and hand it to bind. bind looks up each id in a fixed sequence and builds the holder only
 * if all five resolve, otherwise it throws for the first gap.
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

public final class ActivityNsraChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NsButton call;

  @NonNull
  public final TextView importanceDescription;

  @NonNull
  public final MainTabNavigator mainTabNavigator;

  @NonNull
  public final Toolbar toolbar;

  /**
   * whatsapp and call are both NsButton; only their ids keep them apart.
   */
  @NonNull
  public final NsButton whatsapp;

  /**
   * Reached only from bind, so every argument has passed a null check.
   */
  private ActivityNsraChatBinding(@NonNull LinearLayout rootView, @NonNull NsButton call,
      @NonNull TextView importanceDescription, @NonNull MainTabNavigator mainTabNavigator,
      @NonNull Toolbar toolbar, @NonNull NsButton whatsapp) {
    this.rootView = rootView;
    this.call = call;
    this.importanceDescription = importanceDescription;
    this.mainTabNavigator = mainTabNavigator;
    this.toolbar = toolbar;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNsraChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root; nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNsraChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; the explicit attach below is skipped unless
    // attachToParent is true, and needs a non-null parent when it is not skipped.
    View root = inflater.inflate(R.layout.activity_nsra_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNsraChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run call, importanceDescription, mainTabNavigator, toolbar, whatsapp. A layout
    // lacking call and toolbar reports only call.
    missingId: {
      NsButton call = rootView.findViewById(R.id.call);
      if (call == null) {
        id = R.id.call;
        break missingId;
      }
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
      // rootView has to be a LinearLayout for this cast to succeed.
      return new ActivityNsraChatBinding((LinearLayout) rootView, call, importanceDescription,
          mainTabNavigator, toolbar, whatsapp);
    }
    // Converts the id to its resource name so the failure points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
