/*
 * Gives typed access to the name text, the next and previous buttons and the page indicator of the
 * ticket_bottom_navigation_view layout, whose root must be a LinearLayout. Both inflate overloads
 * build the layout detached, optionally add it to a parent, and then call bind on the layout's own
 * root. bind finds each child by id and throws a NullPointerException naming the first one it
 * cannot find.
 */
package nl.ns.spaghetti.databinding;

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

import nl.ns.android.commonandroid.customviews.PageIndicatorView;
import nl.ns.spaghetti.R;

public final class TicketBottomNavigationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialButton next;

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

  @NonNull
  public static TicketBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; layout parameters declared on the root tag
    // are then not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the returned view is the layout root and not the parent; a given
    // parent only supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.ticket_bottom_navigation_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the single-argument overload
      // always passes false, so this line never runs for it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketBottomNavigationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is name, next, pageIndicator, previous; id keeps the id of the first one not
    // found, for example R.id.next when name was found but next was not.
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

      // The cast requires rootView to be a LinearLayout; any other root class fails here with a
      // ClassCastException, after all lookups have succeeded.
      return new TicketBottomNavigationViewBinding((LinearLayout) rootView, name, next,
          pageIndicator, previous);
    }
    // Only reached after a break, so id names the missing view rather than the last one tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
