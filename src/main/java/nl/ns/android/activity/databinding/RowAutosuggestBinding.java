/*
 * Gives typed access to the views of the row_autosuggest layout, whose root is a FrameLayout. The
 * inflate overloads create the tree, attach it only if asked, and pass the root to bind; bind can
 * also wrap a tree a caller already has. bind looks up nine child views in a fixed order, and the
 * first one missing stops binding with a NullPointerException that names its id, so a finished
 * instance holds no nulls.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class RowAutosuggestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contextMenu;

  @NonNull
  public final ImageView contextMenuIcon;

  @NonNull
  public final ImageView customLocationImage;

  @NonNull
  public final TextViewExtended details;

  @NonNull
  public final FrameLayout imageHolder;

  @NonNull
  public final TextViewExtended name;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView resultType;

  @NonNull
  public final View separator;

  private RowAutosuggestBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contextMenu,
      @NonNull ImageView contextMenuIcon, @NonNull ImageView customLocationImage,
      @NonNull TextViewExtended details, @NonNull FrameLayout imageHolder,
      @NonNull TextViewExtended name, @NonNull ProgressBar progress,
      @NonNull ImageView resultType, @NonNull View separator) {
    this.rootView = rootView;
    this.contextMenu = contextMenu;
    this.contextMenuIcon = contextMenuIcon;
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAutosuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the tree stays unattached and its root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAutosuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root matching layout params without
    // attaching it. Attaching below needs a non-null parent; a null parent with attachToParent
    // true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.row_autosuggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches from the newly inflated root, so it only finds views inside this row.
    return bind(root);
  }

  @NonNull
  public static RowAutosuggestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A lookup that fails breaks out of this labelled block with id still naming that view, and
    // the lines after the block turn it into the error. For example, a row without progress fails
    // with R.id.progress even though the six views before it were found.
    missingId: {
      id = R.id.contextMenu;
      FrameLayout contextMenu = rootView.findViewById(id);
      if (contextMenu == null) {
        break missingId;
      }

      id = R.id.contextMenuIcon;
      ImageView contextMenuIcon = rootView.findViewById(id);
      if (contextMenuIcon == null) {
        break missingId;
      }

      id = R.id.customLocationImage;
      ImageView customLocationImage = rootView.findViewById(id);
      if (customLocationImage == null) {
        break missingId;
      }

      id = R.id.details;
      TextViewExtended details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.imageHolder;
      FrameLayout imageHolder = rootView.findViewById(id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewExtended name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.resultType;
      ImageView resultType = rootView.findViewById(id);
      if (resultType == null) {
        break missingId;
      }

      // Last lookup, so a missing separator is reported only after the other eight views have been
      // found.
      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // given root is not a FrameLayout.
      return new RowAutosuggestBinding((FrameLayout) rootView, contextMenu, contextMenuIcon,
          customLocationImage, details, imageHolder, name, progress, resultType, separator);
    }
    // Turns the numeric id into its readable package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
