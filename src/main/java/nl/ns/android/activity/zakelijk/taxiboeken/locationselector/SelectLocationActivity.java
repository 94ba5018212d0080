/*
 * Shows the taxi location selection screen by inflating its layout; beyond the standard creation
 * call it adds no logic.
 */
package nl.ns.android.activity.zakelijk.taxiboeken.locationselector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SelectLocationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(nl.ns.spaghetti.R.layout.activity_zakelijk_taxi_location);
    }
}
