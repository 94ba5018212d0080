/*
 * Holds typed references to a chat screen's views under a LinearLayout root: a Compose host for
 * bottom navigation, two buttons, a description text and a toolbar. Both inflate overloads end in
 * bind, which looks up each child by id once, so callers read the public fields instead of
 * searching the view tree. A binding only exists if all five children were found; otherwise bind
 * throws before construction.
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

public final class ActivityNsraChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView bottomNavigation;

  @NonNull
  public final MaterialButton call;

  @NonNull
  public final TextView importanceDescription;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton whatsapp;

  private ActivityNsraChatBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView bottomNavigation, @NonNull MaterialButton call,
      @NonNull TextView importanceDescription, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialButton whatsapp) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.call = call;
    this.importanceDescription = importanceDescription;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNsraChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only lends its layout parameters; attaching is
    // then done by hand, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_nsra_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNsraChatBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking, so breaking out of this block leaves id naming
    // the first child not found, in the order listed.
    missingId: {
      id = R.id.bottomNavigation;
      ComposeView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.call;
      MaterialButton call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.importanceDescription;
      TextView importanceDescription = ViewBindings.findChildViewById(rootView, id);
      if (importanceDescription == null) {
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

      // The root is cast to LinearLayout, so a root of another view type fails here with a
      // ClassCastException.
      return new ActivityNsraChatBinding((LinearLayout) rootView, bottomNavigation, call,
          importanceDescription, toolbar, whatsapp);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
