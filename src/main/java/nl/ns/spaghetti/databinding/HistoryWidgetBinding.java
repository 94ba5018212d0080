/*
 * Binds the history_widget layout into an existing parent: inflate adds the layout's views to
 * parent and passes parent to bind, so parent becomes the root. bind resolves six children (a
 * FrameLayout, a LinearLayout, a RecyclerView, a CardMenuBarView, a ProgressBar and a TextView)
 * and throws with the missing id's name if any is absent. Since the root is whatever view was
 * given to bind, calling bind on a view that already contains these children works without
 * inflating again.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.widgets.mijnns.legacy.common.CardMenuBarView;
import nl.ns.spaghetti.R;

public final class HistoryWidgetBinding implements ViewBinding {
  /**
   * This is the parent the layout was inflated into, not a view created by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final CardMenuBarView menu;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView widgetTitle;

  private HistoryWidgetBinding(@NonNull View rootView, @NonNull FrameLayout content,
      @NonNull LinearLayout empty, @NonNull RecyclerView historyRecyclerView,
      @NonNull CardMenuBarView menu, @NonNull ProgressBar progress,
      @NonNull TextView widgetTitle) {
    this.rootView = rootView;
    this.content = content;
    this.empty = empty;
    this.historyRecyclerView = historyRecyclerView;
    this.menu = menu;
    this.progress = progress;
    this.widgetTitle = widgetTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" rather than letting inflation run without a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.history_widget, parent);
    // bind receives parent, so the lookups search everything in parent, including any children it
    // held before inflation.
    return bind(parent);
  }

  @NonNull
  public static HistoryWidgetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.historyRecyclerView;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.menu;
      CardMenuBarView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The field widgetTitle maps to the underscored id widget_title, so a failure here reports a
      // name ending in id/widget_title.
      id = R.id.widget_title;
      TextView widgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitle == null) {
        break missingId;
      }

      // rootView stays an uncast View, since it is the caller's parent and may be any ViewGroup
      // type.
      return new HistoryWidgetBinding(rootView, content, empty, historyRecyclerView, menu, progress,
          widgetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
