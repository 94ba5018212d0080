/*
 * Dialog fragment that lists ListItem texts in a RecyclerView and reports the picked item through
 * the default EventBus rather than to its host. The items and an int type travel in the arguments
 * Bundle from newInstance to onCreate. onCreateView then hands them to ListItemAdapter with this
 * fragment as the click listener. A row click calls onListItemClicked, which posts an
 * OnListItemClickedEvent carrying the item and type and then closes the dialog. onStart sizes the
 * window from the item count so the rows fit.
 */
package nl.ns.commonandroid.customviews.dialog.list;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;

/**
 * DialogFragment that shows a list with items.
 * @see ListItem
 * @see de.greenrobot.event.EventBus
 *
 * @param <T>
 */
public class SimpleListDialogFragment<T> extends DialogFragment implements OnListItemClickListener {
    private static final String ITEMS = "items";
    /**
     * The type is not interpreted here and is only passed back in each click event.
     */
    private static final String TYPE = "type";
    /**
     * Row height in dp, used both for each adapter row and for the window height in onStart.
     */
    private static final int ROW_HEIGHT = 40;

    private List<ListItem<T>> items;
    private int type;

    private SuperAndroidQuery saq;

    public static SimpleListDialogFragment newInstance(List items, int type) {
        Bundle arguments = new Bundle();
        // The cast requires an ArrayList, and any other List type throws ClassCastException here.
        arguments.putSerializable(ITEMS, (ArrayList) items);
        arguments.putInt(TYPE, type);
        SimpleListDialogFragment simpleListDialogFragment = new SimpleListDialogFragment();
        simpleListDialogFragment.setArguments(arguments);
        return simpleListDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = (List<ListItem<T>>) getArguments().getSerializable(ITEMS);
        type = getArguments().getInt(TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.simple_list_dialog, container, false);
        // Drops the title area. requestFeature must run before the dialog window gets its content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        saq = new SuperAndroidQuery(v);

        RecyclerView list = saq.id(R.id.travelOptions).getView(RecyclerView.class);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        list.setHasFixedSize(true);
        list.setAdapter(new ListItemAdapter<T>(items, getActivity(), this, type));

        return v;
    }

    @Override
    public void onListItemClicked(ListItem listItem, int type) {
        EventBus.getDefault().post(new OnListItemClickedEvent(listItem, type));
        // dismissAllowingStateLoss lets the click close the dialog even after the Activity's state
        // was saved.
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, and then there is no
        // window to size.
        if (getDialog() == null) {
            return;
        }
        int dialogWidth = ScreenDensityUtil.convertToPixels(300, getActivity());
        // The height allows one extra row beyond the item count: for 3 items it is 40 × 4 = 160
        // dp, converted to pixels. The width is fixed at 300 dp.
        int dialogHeight = ScreenDensityUtil.convertToPixels(ROW_HEIGHT * (items.size() + 1), getActivity());
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
    }

    public static class ListItemAdapter<T> extends RecyclerView.Adapter<ListItemAdapter.ViewHolder> {

        private final List<ListItem<T>> items;
        private final OnListItemClickListener onListItemClickListener;
        private final Context context;
        private final int type;

        private ListItemAdapter(List<ListItem<T>> items, Context context, OnListItemClickListener onListItemClickListener, int type) {
            // Copies the list, so later changes to the caller's list do not reach the adapter.
            this.items = new ArrayList<ListItem<T>>(items);
            this.context = context;
            this.onListItemClickListener = onListItemClickListener;
            this.type = type;

        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            final ListItem item = items.get(position);
            // A new listener on each bind captures this position's item, so recycled views report
            // the item they currently show.
            viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onListItemClickListener != null) {
                        onListItemClickListener.onListItemClicked(item, type);
                    }
                }
            });
            viewHolder.textView.setText(item.getTextResourceId());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Rows are plain TextViews built in code with no layout file.
            TextView textView = new TextView(viewGroup.getContext(), null, R.style.DetailTekst);
            ViewCompat.setBackground(textView, ContextCompat.getDrawable(context, R.drawable.default_list_item_background));

            // Each row is ROW_HEIGHT dp tall, matching the per-row height that onStart assumes.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenDensityUtil.convertToPixels(ROW_HEIGHT, context));
            textView.setLayoutParams(layoutParams);

            int verticalPadding = ScreenDensityUtil.convertToPixels(6, context);
            int horizontalPadding = ScreenDensityUtil.convertToPixels(12, context);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            textView.setTextColor(context.getResources().getColor(R.color.ns_blauw));
            return new ViewHolder(textView);
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView textView;

            public ViewHolder(TextView textView) {
                super(textView);
                this.textView = textView;
            }
        }
    }
}
