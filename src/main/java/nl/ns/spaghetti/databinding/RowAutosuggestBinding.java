/*
 * Holds typed references to the views of the row_autosuggest layout, a RelativeLayout row. inflate
 * inflates the layout, optionally attaches it to a parent, then calls bind. bind takes the root as
 * autoSuggestRow and looks up nine child views by ID in a fixed order. It builds the binding once
 * all nine are found, and otherwise throws with the name of the first missing one. getRoot() and
 * the autoSuggestRow field return the same RelativeLayout object.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class RowAutosuggestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root rather than by ID lookup.
   */
  @NonNull
  public final RelativeLayout autoSuggestRow;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageButton contextMenu;

  @NonNull
  public final ImageView customLocationImage;

  @NonNull
  public final TextView details;

  @NonNull
  public final FrameLayout imageHolder;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView resultType;

  /**
   * Typed as plain View, so any widget with this ID satisfies the lookup.
   */
  @NonNull
  public final View separator;

  private RowAutosuggestBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout autoSuggestRow, @NonNull RelativeLayout content,
      @NonNull ImageButton contextMenu, @NonNull ImageView customLocationImage,
      @NonNull TextView details, @NonNull FrameLayout imageHolder, @NonNull TextView name,
      @NonNull ProgressBar progress, @NonNull ImageView resultType, @NonNull View separator) {
    this.rootView = rootView;
    this.autoSuggestRow = autoSuggestRow;
    this.content = content;
    this.contextMenu = contextMenu;
    this.customLocationImage = customLocationImage;
    this.details = details;
    this.imageHolder = imageHolder;
    this.name = name;
    this.progress = progress;
    this.resultType = resultType;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAutosuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAutosuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent only provides layout params; attaching is done
    // explicitly, and requesting it with a null parent fails on addView.
    View root = inflater.inflate(R.layout.row_autosuggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAutosuggestBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      // findChildViewById skips the view it is given, so the root itself is used here. This cast
      // runs before any lookup, so a root of another type throws ClassCastException even when
      // children are also missing.
      RelativeLayout autoSuggestRow = (RelativeLayout) rootView;

      // Each lookup overwrites id before checking. If, for example, both content and name are
      // absent, the loop stops at content and only content's name reaches the message.
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contextMenu;
      ImageButton contextMenu = ViewBindings.findChildViewById(rootView, id);
      if (contextMenu == null) {
        break missingId;
      }

      id = R.id.customLocationImage;
      ImageView customLocationImage = ViewBindings.findChildViewById(rootView, id);
      if (customLocationImage == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.imageHolder;
      FrameLayout imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.resultType;
      ImageView resultType = ViewBindings.findChildViewById(rootView, id);
      if (resultType == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as autoSuggestRow.
      return new RowAutosuggestBinding((RelativeLayout) rootView, autoSuggestRow, content,
          contextMenu, customLocationImage, details, imageHolder, name, progress, resultType,
          separator);
    }
    // Only reached through a break, so id is always the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
