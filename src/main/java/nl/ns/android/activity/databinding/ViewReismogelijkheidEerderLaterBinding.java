/*
 * Binds an ArrowView and a TextViewExtended label from the view_reismogelijkheid_eerder_later
 * layout. inflate puts the layout's views directly into the given parent and binds the parent as
 * root; bind also accepts any existing tree. The lookups run in order (arrow, then label), and the
 * first missing ID stops the search and is reported in a NullPointerException.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ViewReismogelijkheidEerderLaterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final TextViewExtended label;

  private ViewReismogelijkheidEerderLaterBinding(@NonNull View rootView, @NonNull ArrowView arrow,
      @NonNull TextViewExtended label) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReismogelijkheidEerderLaterBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the code after the block can name the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = (ArrowView) rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.label;
      TextViewExtended label = (TextViewExtended) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      return new ViewReismogelijkheidEerderLaterBinding(rootView, arrow, label);
    }
    // Only reached by a break; if arrow is missing, label is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewReismogelijkheidEerderLaterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // parent receives the inflated views and is then passed to bind, so getRoot returns parent.
    inflater.inflate(R.layout.view_reismogelijkheid_eerder_later, parent);
    return bind(parent);
  }
}
