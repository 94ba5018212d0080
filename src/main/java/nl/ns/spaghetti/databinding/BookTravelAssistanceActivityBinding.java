/*
 * Wraps book_travel_assistance_activity: a ComposeView body, a BookTravelAssistanceHeaderView
 * header, a TopBarLoader loader and a toolbar under a LinearLayout root. inflate creates the tree
 * and passes it to bind. bind finds all four views or throws with the name of the first one it
 * cannot find. Because of this, every field of a returned binding is non-null.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import nl.ns.android.activity.travelassistance.createbooking.BookTravelAssistanceHeaderView;
import nl.ns.component.common.legacy.ui.views.loader.TopBarLoader;
import nl.ns.spaghetti.R;

public final class BookTravelAssistanceActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ComposeView, so its content is supplied from code with setContent rather than by child views
   * in the layout.
   */
  @NonNull
  public final ComposeView body;

  @NonNull
  public final BookTravelAssistanceHeaderView header;

  @NonNull
  public final TopBarLoader loader;

  @NonNull
  public final MaterialToolbar toolbar;

  private BookTravelAssistanceActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView body, @NonNull BookTravelAssistanceHeaderView header,
      @NonNull TopBarLoader loader, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.body = body;
    this.header = header;
    this.loader = loader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookTravelAssistanceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment. The caller must attach getRoot, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookTravelAssistanceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and attaching happens through addView below.
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.book_travel_assistance_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookTravelAssistanceActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run body, header, loader, toolbar, and the first null stops the search. A layout
    // missing both loader and toolbar therefore reports loader.
    missingId: {
      id = R.id.body;
      ComposeView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is found by id like the plain views, but it must be a
      // BookTravelAssistanceHeaderView in the layout for this assignment to hold.
      BookTravelAssistanceHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loader;
      TopBarLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout. Otherwise this throws
      // ClassCastException.
      return new BookTravelAssistanceActivityBinding((LinearLayout) rootView, body, header, loader,
          toolbar);
    }
    // id still holds the failed lookup's resource, which becomes the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
