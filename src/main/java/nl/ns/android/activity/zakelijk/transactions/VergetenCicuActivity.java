/*
 * Screen that sets its layout and title. When a VergetenCicuVerderEvent arrives, it opens
 * VergetenCicuBevestigingActivity.
 */
package nl.ns.android.activity.zakelijk.transactions;

import android.content.Intent;
import android.os.Bundle;

import nl.ns.android.activity.EventBusFragmentActivity;

public class VergetenCicuActivity extends EventBusFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(nl.ns.spaghetti.R.layout.activity_zakelijk_vergeten_cicu);

        setTitle(nl.ns.framework.localization.content.legacy.R.string.zakelijk_vergeten_cicu);
    }

    /**
     * This event bus library finds handlers by the onEvent name and parameter type, so renaming
     * this method stops delivery.
     */
    public void onEvent(VergetenCicuVerderEvent verderEvent) {
        Intent intent = new Intent(this, VergetenCicuBevestigingActivity.class);
        startActivity(intent);
    }
}
