/*
 * Binds the simple_widget layout's primary and secondary buttons, a Space, a text and a title into
 * final fields. inflate adds the layout's content to a given parent and binds that parent. bind
 * can also wrap a tree that already contains the five ids. The first id not found aborts binding
 * with an exception naming it, so a returned binding has all five views.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class SimpleWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NsButton primaryButton;

  @NonNull
  public final NsButton secondaryButton;

  @NonNull
  public final Space space;

  @NonNull
  public final TextViewExtended text;

  @NonNull
  public final TextViewExtended title;

  private SimpleWidgetBinding(@NonNull View rootView, @NonNull NsButton primaryButton,
      @NonNull NsButton secondaryButton, @NonNull Space space, @NonNull TextViewExtended text,
      @NonNull TextViewExtended title) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.space = space;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleWidgetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error can name the missing view.
    int id;
    // The ids are searched as primary_button, secondary_button, space, text, title. The first null
    // result ends the search, so later ids are not checked or reported.
    missingId: {
      id = R.id.primary_button;
      NsButton primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      NsButton secondaryButton = rootView.findViewById(id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The Space view is also required. A layout without this id fails binding just as one
      // missing a button would.
      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewExtended text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewExtended title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new SimpleWidgetBinding(rootView, primaryButton, secondaryButton, space, text,
          title);
    }
    // id holds the id whose lookup failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SimpleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The widget's content becomes children of parent, and the returned binding uses parent as its
    // root.
    inflater.inflate(R.layout.simple_widget, parent);
    return bind(parent);
  }
}
