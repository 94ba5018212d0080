/*
 * Shows a list of labelled items in a popup window. The constructor inflates a layout, uses it as
 * a vertical RecyclerView and gives it an adapter that builds one centred text row per Item.
 * Clicking a row passes that row's Item to the listener. The window has a fixed width, wraps its
 * height to the rows and is focusable.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid.popupmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.feature.mijnns.transactions.R;

public class ItemPopupMenu extends PopupWindow {

    public ItemPopupMenu(Context context, List<Item> items, OnItemClickListener listener) {
        super(context);
        setUp(context, items, listener);
    }

    /**
     * The cast on the inflated view needs the root of simple_popup_menu to be a RecyclerView; any
     * other root throws ClassCastException here.
     */
    private void setUp(Context context, final List items, OnItemClickListener listener) {
        View inflate = View.inflate(context, R.layout.simple_popup_menu, null);
        RecyclerView recyclerView = (RecyclerView) inflate;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new SimpleItemAdapter(items, listener));
        // Width comes from getDp(150). With WRAP_CONTENT the height follows the rows, about 44 dp
        // each.
        setWidth(DensityExtensionsKt.getDp(150));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(inflate);
        // A background drawable is set, but its bitmap is null, so no image is drawn behind the
        // rows.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        // Focusable lets the popup take focus and receive key events such as back.
        setFocusable(true);
    }

    /**
     * The listener receives the Item object itself, not its position, so callers read the chosen
     * value through getItem.
     */
    public interface OnItemClickListener<T> {
        void onItemClicked(Item<T> item);
    }

    /**
     * Keeps the raw list. Each element is cast to Item only when its row is bound, so a non-Item
     * element fails then, not at construction.
     */
    private static class SimpleItemAdapter extends RecyclerView.Adapter<SimpleItemAdapter.SimpleItemViewHolder> {
        private final List items;
        private final OnItemClickListener listener;

        private SimpleItemAdapter(List items, OnItemClickListener listener) {
            this.items = items;

            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(SimpleItemViewHolder viewHolder, int position) {
            final Item item = (Item) items.get(position);
            final TextView view = (TextView) viewHolder.itemView;
            view.setText(item.getLabel());
            // The click listener is set again on every bind and captures the item for this
            // position. A recycled row therefore reports the item it shows now. A null listener
            // makes clicks do nothing.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClicked(item);
                    }
                }
            });
        }

        @Override
        public SimpleItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            AppCompatTextView textView = new AppCompatTextView(viewGroup.getContext());
            textView.setGravity(Gravity.CENTER);
            // Each row fills the list width and is 44 dp tall, with 12 dp of horizontal padding on
            // each side.
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityExtensionsKt.getDp(44)));
            int padding = DensityExtensionsKt.getDp(12);
            textView.setPadding(padding, 0, padding, 0);
            textView.setBackground(ContextCompat.getDrawable(viewGroup.getContext(), nl.ns.component.common.legacy.ui.R.drawable.nessie_list_item_background));
            return new SimpleItemViewHolder(textView);
        }

        @Override
        public int getItemCount() {
            // An empty list gives a popup with no rows.
            return items.size();
        }

        public static class SimpleItemViewHolder extends RecyclerView.ViewHolder {


            public SimpleItemViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
