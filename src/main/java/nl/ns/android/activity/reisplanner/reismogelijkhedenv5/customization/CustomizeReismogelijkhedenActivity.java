/*
 * Shows the activity_reismogelijkheden_customize layout with the home-as-up button enabled, after
 * the base activity's own onCreate has run.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization;

import android.os.Bundle;

import nl.ns.component.common.legacy.baseactivity.SimpleBaseActivity;

public class CustomizeReismogelijkhedenActivity extends SimpleBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(nl.ns.spaghetti.R.layout.activity_reismogelijkheden_customize);
        setHomeAsUpEnabled();
    }
}
