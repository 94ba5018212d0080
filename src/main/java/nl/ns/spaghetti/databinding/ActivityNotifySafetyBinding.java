/*
 * View binding for the notify-safety activity layout, giving typed references to the root
 * LinearLayout and its five required children. inflate builds the view tree and passes its root to
 * bind. bind looks up each child by id in a fixed order and throws on the first one that is
 * missing, so a returned binding has every field filled.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import nl.ns.spaghetti.R;

public final class ActivityNotifySafetyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView bottomNavigation;

  @NonNull
  public final TextView importanceDescription;

  @NonNull
  public final MaterialButton sms;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton whatsapp;

  private ActivityNotifySafetyBinding(@NonNull final LinearLayout rootView,
      @NonNull final ComposeView bottomNavigation, @NonNull final TextView importanceDescription,
      @NonNull final MaterialButton sms, @NonNull final MaterialToolbar toolbar,
      @NonNull final MaterialButton whatsapp) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.importanceDescription = importanceDescription;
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
  public static ActivityNotifySafetyBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifySafetyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so the returned root is the
    // layout itself rather than the parent. A non-null parent still supplies layout params. When
    // attachToParent is true, parent must be non-null or addView fails.
    final View root = inflater.inflate(R.layout.activity_notify_safety, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifySafetyBinding bind(@NonNull final View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing
    // child's id, so the single error path below serves all five lookups.
    missingId: {
      id = R.id.bottomNavigation;
      ComposeView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.importanceDescription;
      TextView importanceDescription = ViewBindings.findChildViewById(rootView, id);
      if (importanceDescription == null) {
        break missingId;
      }

      id = R.id.sms;
      MaterialButton sms = ViewBindings.findChildViewById(rootView, id);
      if (sms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      MaterialButton whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNotifySafetyBinding((LinearLayout) rootView, bottomNavigation,
          importanceDescription, sms, toolbar, whatsapp);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
