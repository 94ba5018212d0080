/*
 * Binds the ticket_bottom_navigation_view layout, whose root must be a RelativeLayout, to its name
 * text, page indicator and the previous and next frames. The inflate overloads build the layout
 * detached, optionally add it to a parent, and pass the root to bind. bind checks each child by id
 * and throws naming the first one it could not find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.PageIndicatorView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class TicketBottomNavigationViewBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExtended name;

  @NonNull
  public final FrameLayout next;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final FrameLayout previous;

  private TicketBottomNavigationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewExtended name, @NonNull FrameLayout next,
      @NonNull PageIndicatorView pageIndicator, @NonNull FrameLayout previous) {
    this.rootView = rootView;
    this.name = name;
    this.next = next;
    this.pageIndicator = pageIndicator;
    this.previous = previous;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and must be attached by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only lends layout params; attachToParent true requires a
    // non-null parent, or addView below fails.
    View root = inflater.inflate(R.layout.ticket_bottom_navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketBottomNavigationViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Order is name, next, pageIndicator, previous; when next and previous are both missing, only
    // next is reported.
    missingId: {
      id = R.id.name;
      TextViewExtended name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next;
      FrameLayout next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      PageIndicatorView pageIndicator = rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.previous;
      FrameLayout previous = rootView.findViewById(id);
      if (previous == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after all
      // four children were found.
      return new TicketBottomNavigationViewBinding((RelativeLayout) rootView, name, next,
          pageIndicator, previous);
    }
    // Reached only after a break, with id still set to the child that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
