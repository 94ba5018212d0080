/*
 * Wraps the opgeslagenreizen_empty_view layout, a LinearLayout root with a title, an explanation
 * and a button, in a holder exposing those three views. inflate produces the root detached and
 * optionally adds it to parent, then bind looks up the three children by ID and throws a
 * NullPointerException naming the first one absent.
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
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class OpgeslagenreizenEmptyViewBinding implements ViewBinding {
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
    // A null parent gives the inflater no source for layout params, so the root's layout_
    // attributes apply only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpgeslagenreizenEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's root; a true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.opgeslagenreizen_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpgeslagenreizenEmptyViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID whose lookup failed.
    int id;
    // Lookups run as explanation, reisplanner, title, with id overwritten before each, so if
    // reisplanner and title are both missing the message names reisplanner.
    missingId: {
      id = R.id.explanation;
      TextViewExtended explanation = (TextViewExtended) rootView.findViewById(id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.reisplanner;
      ButtonExtended reisplanner = (ButtonExtended) rootView.findViewById(id);
      if (reisplanner == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewExtended title = (TextViewExtended) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all three views are found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new OpgeslagenreizenEmptyViewBinding((LinearLayout) rootView, explanation, reisplanner,
          title);
    }
    // getResourceName turns the failed numeric ID into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
