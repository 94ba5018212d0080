/*
 * Binds six views of the history_widget layout, among them a RecyclerView, a ProgressBar and a
 * CardMenuBarView, after that layout has been inflated into a parent supplied by the caller.
 * inflate attaches the layout's views directly to parent and binds parent itself, so getRoot
 * returns the caller's container. bind can also be called on any view whose subtree holds all six
 * IDs.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.CardMenuBarView;

public final class HistoryWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final CardMenuBarView menu;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView widgetTitle;

  private HistoryWidgetBinding(@NonNull View rootView, @NonNull FrameLayout content,
      @NonNull TextView empty, @NonNull RecyclerView historyRecyclerView,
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
    // Rejects a null parent before inflating; the NullPointerException message is parent.
    Objects.requireNonNull(parent, "parent");
    // Each call adds another copy of the layout to parent, and bind then resolves each ID to the
    // first match in parent's subtree.
    inflater.inflate(R.layout.history_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static HistoryWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.historyRecyclerView;
      RecyclerView historyRecyclerView = rootView.findViewById(id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.menu;
      CardMenuBarView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The resource ID is widget_title while the field is widgetTitle, so a missing view is
      // reported under widget_title.
      id = R.id.widget_title;
      TextView widgetTitle = rootView.findViewById(id);
      if (widgetTitle == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View, including a parent of any ViewGroup type, is a
      // valid root.
      return new HistoryWidgetBinding(rootView, content, empty, historyRecyclerView, menu, progress,
          widgetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
