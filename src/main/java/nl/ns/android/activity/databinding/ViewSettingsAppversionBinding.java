/*
 * Binds an app-version block rooted in a LinearLayout, with a header text and a version text, to
 * typed fields. Both inflate overloads inflate the layout detached, optionally add it to a parent,
 * and pass the new root to bind, which finds the two texts by ID and throws on the first one
 * missing. Callers set the texts through the fields and place the block through getRoot.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ViewSettingsAppversionBinding implements ViewBinding {
  /**
   * Held as LinearLayout so getRoot returns the concrete type; bind casts the root accordingly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewExtended appVersionHeaderTextView;

  @NonNull
  public final TextViewExtended appVersionTextView;

  private ViewSettingsAppversionBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewExtended appVersionHeaderTextView,
      @NonNull TextViewExtended appVersionTextView) {
    this.rootView = rootView;
    this.appVersionHeaderTextView = appVersionHeaderTextView;
    this.appVersionTextView = appVersionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsAppversionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsAppversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here even when the caller asks to attach, so inflate
    // returns the new root rather than parent; attaching happens just below.
    View root = inflater.inflate(R.layout.view_settings_appversion, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsAppversionBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception after the block can name whichever ID came back
    // null.
    int id;
    missingId: {
      id = R.id.appVersionHeaderTextView;
      TextViewExtended appVersionHeaderTextView = (TextViewExtended) rootView.findViewById(id);
      if (appVersionHeaderTextView == null) {
        break missingId;
      }

      id = R.id.appVersionTextView;
      TextViewExtended appVersionTextView = (TextViewExtended) rootView.findViewById(id);
      if (appVersionTextView == null) {
        break missingId;
      }

      // A ClassCastException arises here if the view given to bind is not a LinearLayout.
      return new ViewSettingsAppversionBinding((LinearLayout) rootView, appVersionHeaderTextView,
          appVersionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
