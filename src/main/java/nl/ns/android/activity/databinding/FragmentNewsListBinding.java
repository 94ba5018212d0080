/*
 * Binds the news list fragment layout to three typed children: a loader, a message view and a
 * parallax list. inflate creates the tree under a RelativeLayout root and passes it to bind. bind
 * resolves the children in that order and fails with the first ID it cannot find. The binding
 * holds no state beyond these final references, and its private constructor leaves inflate and
 * bind as the only ways to create one.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nirhart.parallaxscroll.views.ParallaxListView;

import nl.ns.android.commonandroid.EmptyView;
import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.LoaderView;

public final class FragmentNewsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final EmptyView messageView;

  @NonNull
  public final ParallaxListView nsinformatielist;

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
    // Inflates with no parent, so the root stays detached and no container supplies its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching happens below, and only with a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // The order sets which ID is reported. If loader and messageView are found but
      // nsinformatielist is not, id holds R.id.nsinformatielist, and the message ends in
      // :id/nsinformatielist.
      id = R.id.loader;
      LoaderView loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.messageView;
      EmptyView messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.nsinformatielist;
      ParallaxListView nsinformatielist = rootView.findViewById(id);
      if (nsinformatielist == null) {
        break missingId;
      }

      // Reached only when all three views exist. The cast requires the layout root to be a
      // RelativeLayout.
      return new FragmentNewsListBinding((RelativeLayout) rootView, loader, messageView,
          nsinformatielist);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
