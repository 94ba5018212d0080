/*
 * Binds the simple_widget layout's two NsButton actions, a Space and two TextViewExtended labels
 * to typed fields. bind looks each one up by id beneath the given root and throws on the first one
 * absent. inflate first attaches the layout into a non-null parent and then binds against that
 * parent, so getRoot returns the parent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.views.NsButton;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class SimpleWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NsButton primaryButton;

  @NonNull
  public final NsButton secondaryButton;

  /**
   * A Space draws nothing, yet it is held like the other views and must be present in the layout,
   * or bind fails.
   */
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
    int id;
    // Lookups run in field order: primary_button, secondary_button, space, text, title. Only the
    // first absent id is reported, even when several are missing.
    missingId: {
      id = R.id.primary_button;
      NsButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      NsButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewExtended text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewExtended title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SimpleWidgetBinding(rootView, primaryButton, secondaryButton, space, text, title);
    }
    // Example: a layout lacking both space and title fails at space, because id was last set to
    // R.id.space before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SimpleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, because the annotation alone does not stop one at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Each call adds another set of the layout's views to parent, so calling it twice on one
    // parent leaves duplicate ids beneath it.
    inflater.inflate(R.layout.simple_widget, parent);
    return bind(parent);
  }
}
