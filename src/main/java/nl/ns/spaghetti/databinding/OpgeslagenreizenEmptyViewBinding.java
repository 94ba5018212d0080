/*
 * Gives typed access to the title, explanation and planner button of the empty saved-trips layout,
 * whose root is a LinearLayout. The inflate overloads create the root detached, optionally add it
 * to a parent, and hand it to bind. bind looks up the three required children in order and either
 * returns the binding or throws, naming the first missing id.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.commonandroid.customviews.ButtonExtended;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class OpgeslagenreizenEmptyViewBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so binding a root of another view type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewExtended explanation;

  @NonNull
  public final ButtonExtended reisplanner;

  @NonNull
  public final TextViewExtended title;

  private OpgeslagenreizenEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewExtended explanation, @NonNull ButtonExtended reisplanner,
      @NonNull TextViewExtended title) {
    this.rootView = rootView;
    this.explanation = explanation;
    this.reisplanner = reisplanner;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpgeslagenreizenEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpgeslagenreizenEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that any adding happens in the next step; parent, when given, still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.opgeslagenreizen_empty_view, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpgeslagenreizenEmptyViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // Checked as explanation, reisplanner, title; if only title is missing, the first two succeed,
    // id is left as R.id.title, and the message below names it.
    missingId: {
      id = R.id.explanation;
      TextViewExtended explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.reisplanner;
      ButtonExtended reisplanner = ViewBindings.findChildViewById(rootView, id);
      if (reisplanner == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewExtended title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OpgeslagenreizenEmptyViewBinding((LinearLayout) rootView, explanation, reisplanner,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
