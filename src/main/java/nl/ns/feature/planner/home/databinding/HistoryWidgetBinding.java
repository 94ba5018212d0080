/*
 * Binds the history_widget layout into the caller's parent and exposes its six required children:
 * a FrameLayout, a LinearLayout, a RecyclerView, a menu bar, a progress bar and a title text.
 * inflate must be given a non-null parent, because the layout is inflated straight into it and
 * that parent becomes the binding's root. bind can also be called on a parent whose children were
 * inflated elsewhere, as long as every id is found below it.
 */
package nl.ns.feature.planner.home.databinding;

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
import nl.ns.feature.planner.home.R;

public final class HistoryWidgetBinding implements ViewBinding {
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
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no attach flag attaches the views to parent immediately,
    // which is why the next line binds parent rather than a separately created root.
    inflater.inflate(R.layout.history_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static HistoryWidgetBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only below rootView and returns null when nothing matches; each
    // null leaves this block with id set to the lookup that failed, and any views found earlier
    // are discarded.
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
      // The result type comes from the assignment; if the view with this id is not a RecyclerView,
      // the implicit cast throws ClassCastException before the null check is reached.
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

      id = R.id.widget_title;
      TextView widgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitle == null) {
        break missingId;
      }

      return new HistoryWidgetBinding(rootView, content, empty, historyRecyclerView, menu, progress,
          widgetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
