/*
 * Holds direct references to nine views of the travel advice layout. Among them are an app bar, a
 * header, an indicator holder with its page indicator, a RecyclerView, a nested scroll view, a
 * swipe-to-refresh container, a toolbar and a title text. inflate adds the layout's views into a
 * required parent and binds against that parent, so the parent acts as root. bind looks up each id
 * in a fixed order and throws a NullPointerException naming the first view it cannot find. Only
 * bind creates instances, so every field is set once one exists.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.PageIndicatorView;
import nl.ns.commonandroid.customviews.TextViewExtended;

/** A view binding class for the layout {@code mediator_reisadvies_phone.xml}. */
@SuppressWarnings("unused")
public final class MediatorReisadviesPhoneBinding implements ViewBinding {
  /**
   * Kept as plain View because it is the view passed to bind; when created via inflate it is the
   * parent, not a view from the layout.
   */
  @NonNull private final View rootView;

  public final @NonNull AppBarLayout appBar;

  /**
   * Declared as plain View, so bind accepts any view type carrying the header id.
   */
  public final @NonNull View header;

  public final @NonNull FrameLayout indicatorHolder;

  public final @NonNull PageIndicatorView paginaIndicator;

  public final @NonNull RecyclerView reisAdviesRecyclerView;

  public final @NonNull NestedScrollView scroll;

  public final @NonNull SwipeRefreshLayout swipeRefreshLayout;

  public final @NonNull Toolbar toolbar;

  public final @NonNull TextViewExtended trajectTitle;

  private MediatorReisadviesPhoneBinding(@NonNull View rootView, @NonNull AppBarLayout appBar,
      @NonNull View header, @NonNull FrameLayout indicatorHolder,
      @NonNull PageIndicatorView paginaIndicator, @NonNull RecyclerView reisAdviesRecyclerView,
      @NonNull NestedScrollView scroll, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull TextViewExtended trajectTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.header = header;
    this.indicatorHolder = indicatorHolder;
    this.paginaIndicator = paginaIndicator;
    this.reisAdviesRecyclerView = reisAdviesRecyclerView;
    this.scroll = scroll;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.trajectTitle = trajectTitle;
  }

  @Override
  public @NonNull View getRoot() {
    return rootView;
  }

  /**
   * The single inflate overload requires a parent, since the layout's views are inflated directly
   * into it.
   */
  public static @NonNull MediatorReisadviesPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a NullPointerException whose message is parent.
    Objects.requireNonNull(parent, "parent");
    // Given a non-null root, this inflate call attaches the layout's views to parent.
    inflater.inflate(R.layout.mediator_reisadvies_phone, parent);
    return bind(parent);
  }

  public static @NonNull MediatorReisadviesPhoneBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup sets id first, so a break leaves id on the failing view; if paginaIndicator is
    // missing, id is R.id.paginaIndicator and the five later lookups are skipped.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.indicatorHolder;
      FrameLayout indicatorHolder = rootView.findViewById(id);
      if (indicatorHolder == null) {
        break missingId;
      }

      id = R.id.paginaIndicator;
      PageIndicatorView paginaIndicator = rootView.findViewById(id);
      if (paginaIndicator == null) {
        break missingId;
      }

      id = R.id.reisAdviesRecyclerView;
      RecyclerView reisAdviesRecyclerView = rootView.findViewById(id);
      if (reisAdviesRecyclerView == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trajectTitle;
      TextViewExtended trajectTitle = rootView.findViewById(id);
      if (trajectTitle == null) {
        break missingId;
      }

      // All nine views were found; rootView is stored uncast, so its own type is never checked.
      return new MediatorReisadviesPhoneBinding(rootView, appBar, header, indicatorHolder,
          paginaIndicator, reisAdviesRecyclerView, scroll, swipeRefreshLayout, toolbar, trajectTitle);
    }
    // Turns the failing id into its package:id/entry name so the message identifies the view, e.g.
    // one ending in id/trajectTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
