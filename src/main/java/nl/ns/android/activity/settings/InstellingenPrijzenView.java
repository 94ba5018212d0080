/*
 * Settings view with two spinners, one for the price product and one for the travel class, both
 * stored in Preferences. The constructor inflates the layout and finds both spinners before
 * filling them, since the setup methods use those fields. Each spinner is filled from all values
 * of its enum through NameableAdapter, is set to the stored value, and then gets a listener that
 * writes each new selection back to Preferences.
 */
package nl.ns.android.activity.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.domein.klasse.Klasse;
import nl.ns.android.domein.prijzen.Product;
import nl.ns.android.util.Preferences;

public class InstellingenPrijzenView extends LinearLayout {

    private Spinner productSpinner;
    private Spinner classSpinner;

    public InstellingenPrijzenView(@NonNull Context context) {
        this(context, null);
    }

    public InstellingenPrijzenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root attaches the layout's children directly, so
        // findViewById on rootView finds the spinners.
        View rootView = View.inflate(context, R.layout.instellingen_prijzen_view, this);
        productSpinner = rootView.findViewById(R.id.producten);
        classSpinner = rootView.findViewById(R.id.klasse);
        setProductSpinner();
        setClassSpinner();
    }

    private void setClassSpinner() {
        List<Klasse> klasses = Arrays.asList(Klasse.values());
        ArrayAdapter<Klasse> classAdapter = new NameableAdapter<>(getContext(), R.layout.instellingen_spinner_item, klasses);
        classAdapter.setDropDownViewResource(R.layout.instellingen_spinner_row);
        classSpinner.setAdapter(classAdapter);
        // Preferences hold a Klasse of another type, so it is mapped to the domain Klasse by
        // constant name. valueOf throws IllegalArgumentException if the two enums ever differ in
        // names.
        int classPos = classAdapter.getPosition(Klasse.valueOf(Preferences.getKlasse().name()));
        classSpinner.setSelection(classPos);
        classSpinner.setOnItemSelectedListener(new OnClassSelectedListener());
    }

    private void setProductSpinner() {
        final List<Product> products = Arrays.asList(Product.values());
        ArrayAdapter<Product> productAdapter = new NameableAdapter<>(getContext(), R.layout.instellingen_spinner_item, products);
        productAdapter.setDropDownViewResource(R.layout.instellingen_spinner_row);
        productSpinner.setAdapter(productAdapter);
        // The stored Product is looked up in the adapter's list of all Product values to find
        // which position to select.
        int pos = productAdapter.getPosition(Preferences.getProduct());
        productSpinner.setSelection(pos);
        productSpinner.setOnItemSelectedListener(new OnProductSelectedListener());
    }

    public class OnProductSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The cast holds because this listener is only attached to the spinner whose adapter
            // was built from Product.values().
            Product product = (Product) parent.getItemAtPosition(position);
            Preferences.setProduct(product);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // empty
        }
    }

    public class OnClassSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Klasse klasse = (Klasse) parent.getItemAtPosition(position);
            // Maps the domain Klasse back to the preferences' Klasse type by constant name, the
            // reverse of the lookup done in setClassSpinner.
            Preferences.setKlasse(nl.ns.commonandroid.reisplanner.Klasse.valueOf(klasse.name()));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // empty
        }
    }
}
