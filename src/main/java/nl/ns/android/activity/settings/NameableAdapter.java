/*
 * ArrayAdapter for spinners that shows each item's text from its Nameable string resource rather
 * than from toString. Both getView and getDropDownView go through one private helper, each passing
 * its own layout field. Items must implement Nameable or the cast throws ClassCastException. The
 * layouts default to the settings spinner item and row layouts, and setLayoutResources replaces
 * them. The constructor's resource argument only goes to ArrayAdapter.
 */
package nl.ns.android.activity.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.domein.Nameable;

public class NameableAdapter<T> extends ArrayAdapter<T> {

    private int VIEW_LAYOUT = R.layout.instellingen_spinner_item;
    private int VIEW_DROPDOWNVIEW_LAYOUT = R.layout.instellingen_spinner_row;

    public NameableAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent, VIEW_DROPDOWNVIEW_LAYOUT);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent, VIEW_LAYOUT);
    }

    public void setLayoutResources(int viewLayout, int viewDroppdownviewLayout) {
        this.VIEW_LAYOUT = viewLayout;
        this.VIEW_DROPDOWNVIEW_LAYOUT = viewDroppdownviewLayout;
    }

    private View getView(int position, View convertView, ViewGroup parent, int layout) {
        // A recycled view is reused as given; otherwise the layout is inflated without being
        // attached to the parent, as adapter rows must be.
        if (convertView == null) {
            convertView = ((LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    layout, parent, false);
        }

        final Nameable nameable = (Nameable) getItem(position);
        if (nameable != null) {
            TextView textView = convertView.findViewById(android.R.id.text1);
            // A layout with no android.R.id.text1 view is returned with no text set.
            if (textView != null) {
                textView.setText(nameable.getStringResource());
            }
        }
        return convertView;
    }
}
