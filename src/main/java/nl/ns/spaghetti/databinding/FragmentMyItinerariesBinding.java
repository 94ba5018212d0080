/*
 * Binds the fragment_my_itineraries layout, whose root is a CoordinatorLayout, to typed fields for
 * its four child views. These are a Compose host for a deprecation message, an empty-state
 * container, the itineraries list and a title. inflate builds the tree and bind resolves each id
 * in order, throwing with the first id it cannot find.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class FragmentMyItinerariesBinding implements ViewBinding {
  /**
   * The root is a CoordinatorLayout; bind casts the given view to it and getRoot returns it with
   * that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView deprecationMessage;

  @NonNull
  public final LinearLayout emptyMessageView;

  @NonNull
  public final RecyclerView itinerariesList;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private FragmentMyItinerariesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView deprecationMessage, @NonNull LinearLayout emptyMessageView,
      @NonNull RecyclerView itinerariesList, @NonNull TextView title) {
    this.rootView = rootView;
    this.deprecationMessage = deprecationMessage;
    this.emptyMessageView = emptyMessageView;
    this.itinerariesList = itinerariesList;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyItinerariesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyItinerariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, which bind needs; when attachToParent
    // is true, addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_itineraries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyItinerariesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The resource id is deprecation_message, while the field uses the camel-case form
      // deprecationMessage.
      id = R.id.deprecation_message;
      ComposeView deprecationMessage = ViewBindings.findChildViewById(rootView, id);
      if (deprecationMessage == null) {
        break missingId;
      }

      id = R.id.emptyMessageView;
      LinearLayout emptyMessageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageView == null) {
        break missingId;
      }

      id = R.id.itinerariesList;
      RecyclerView itinerariesList = ViewBindings.findChildViewById(rootView, id);
      if (itinerariesList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails this cast with a ClassCastException even when
      // all four views are present.
      return new FragmentMyItinerariesBinding((CoordinatorLayout) rootView, deprecationMessage,
          emptyMessageView, itinerariesList, title);
    }
    // Only reached on a break; id holds the first missing view, so if emptyMessageView and title
    // are both absent, the message names emptyMessageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
