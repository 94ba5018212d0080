/*
 * Binds the fragment_news_list layout, rooted in a RelativeLayout, to typed fields for its three
 * child views: a loader, an empty-state message view and a ParallaxListView. inflate builds the
 * tree and bind looks each id up in order, throwing with the first that has no view.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nirhart.parallaxscroll.views.ParallaxListView;

import nl.ns.android.commonandroid.EmptyView;
import nl.ns.android.commonandroid.customviews.LoaderView;
import nl.ns.spaghetti.R;

public final class FragmentNewsListBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, the type bind casts the given root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final EmptyView messageView;

  @NonNull
  public final ParallaxListView nsinformatielist;

  /**
   * Only bind calls this, once loader, messageView and nsinformatielist are all found.
   */
  private FragmentNewsListBinding(@NonNull RelativeLayout rootView, @NonNull LoaderView loader,
      @NonNull EmptyView messageView, @NonNull ParallaxListView nsinformatielist) {
    this.rootView = rootView;
    this.loader = loader;
    this.messageView = messageView;
    this.nsinformatielist = nsinformatielist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the layout root for bind; a true
    // attachToParent needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.fragment_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.messageView;
      EmptyView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // Checked last, so it is reported only when loader and messageView were both found.
      id = R.id.nsinformatielist;
      ParallaxListView nsinformatielist = ViewBindings.findChildViewById(rootView, id);
      if (nsinformatielist == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast after all three lookups pass.
      return new FragmentNewsListBinding((RelativeLayout) rootView, loader, messageView,
          nsinformatielist);
    }
    // Reached through a break; id holds the missing view, which getResourceName turns into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
