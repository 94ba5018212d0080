/*
 * Shows Item labels in a PopupWindow and reports the tapped Item to a listener. The constructor
 * builds the content once: a vertical RecyclerView whose adapter creates one 44dp centred text row
 * per item and binds each row's label and click handler. The window is 150dp wide, wraps its
 * height to the list and is focusable.
 */
package nl.ns.android.commonandroid.popupmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.spaghetti.R;

public class ItemPopupMenu extends PopupWindow {

    /**
     * Receives the Item whose row was tapped; the popup does not call dismiss itself on a click.
     */
    public interface OnItemClickListener<T> {
        void onItemClicked(Item<T> imageChoice);
    }

    /**
     * An empty list gives an empty popup; listener may be null, in which case taps do nothing.
     */
    public ItemPopupMenu(Context context, List<Item> imageChoices, OnItemClickListener listener) {
        super(context);

        setUpContent(context, imageChoices, listener);
    }

    private void setUpContent(Context context, List imageChoices, OnItemClickListener listener) {
        // The simple_popup_menu layout root must be a RecyclerView, otherwise this cast throws
        // ClassCastException.
        RecyclerView recyclerView = (RecyclerView) View.inflate(context, R.layout.simple_popup_menu, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new SimpleItemAdapter(imageChoices, listener));

        setWidth(DensityExtensionsKt.getDp(150));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(recyclerView);
        // A BitmapDrawable with a null bitmap gives the window a background that draws nothing.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

        setFocusable(true);
    }

    private static class SimpleItemAdapter extends RecyclerView.Adapter<SimpleItemAdapter.SimpleItemViewHolder> {

        public static class SimpleItemViewHolder extends RecyclerView.ViewHolder {

            public SimpleItemViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * The list passed in is kept as given, not copied, so rows read their items from it at
         * bind time.
         */
        private final List items;
        private final OnItemClickListener listener;

        private SimpleItemAdapter(List items, OnItemClickListener listener) {
            this.items = items;
            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(SimpleItemViewHolder holder, int position) {
            // The click handler is replaced on every bind, so a recycled row reports the item at
            // its current position rather than an earlier one.
            final Item item = (Item) items.get(position);
            ((TextView) holder.itemView).setText(item.getLabel());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClicked(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public SimpleItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code instead of inflated: full width, 44dp tall, 12dp horizontal
            // padding, with the nessie_list_item_background drawable.
            AppCompatTextView textView = new AppCompatTextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityExtensionsKt.getDp(44)));
            textView.setPadding(DensityExtensionsKt.getDp(12), 0, DensityExtensionsKt.getDp(12), 0);
            textView.setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.nessie_list_item_background));
            return new SimpleItemViewHolder(textView);
        }
    }

}
