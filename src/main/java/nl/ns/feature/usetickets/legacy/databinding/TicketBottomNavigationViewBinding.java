/*
 * Binds the ticket bottom navigation layout: a LinearLayout holding a name label, previous and
 * next MaterialButtons and a PageIndicatorView. inflate inflates
 * R.layout.ticket_bottom_navigation_view without attaching it, optionally adds it to parent, and
 * passes the root to bind. bind finds the four children in order and throws a NullPointerException
 * naming the first one missing.
 */
package nl.ns.feature.usetickets.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.feature.usetickets.legacy.R;
import nl.ns.feature.usetickets.legacy.qrcode.PageIndicatorView;

/**
 * Wrapper for ticket_bottom_navigation_view.xml allowing access to individual views.
 */
public final class TicketBottomNavigationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialButton next;

  /**
   * If the view under R.id.pageIndicator is some other class, the typed assignment in bind throws
   * ClassCastException instead of a missing-view error.
   */
  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final MaterialButton previous;

  private TicketBottomNavigationViewBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull MaterialButton next, @NonNull PageIndicatorView pageIndicator,
      @NonNull MaterialButton previous) {
    this.rootView = rootView;
    this.name = name;
    this.next = next;
    this.pageIndicator = pageIndicator;
    this.previous = previous;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attach, leaving the caller to place
   * getRoot() in a container.
   */
  @NonNull
  public static TicketBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so inflate returns the layout root rather than parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ticket_bottom_navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketBottomNavigationViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each break leaves id set to the lookup that failed; for example, if only the page indicator
    // is missing, id is R.id.pageIndicator and the message reports that name.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.previous;
      MaterialButton previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, otherwise the cast throws
      // ClassCastException.
      return new TicketBottomNavigationViewBinding((LinearLayout) rootView, name, next,
          pageIndicator, previous);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
