/*
 * Click handler that opens AutoSuggestActivity. Its extras limit suggestions to the station type
 * code, set intent:showCurrentLocation to false and set intent:criteriaVertrektijden to AVT_WEL.
 * It uses startActivity, so no result comes back through this listener.
 */
package nl.ns.android.activity.storingen.gepland;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import nl.ns.android.activity.autosuggest.AutoSuggestActivity;
import nl.ns.android.domein.autocomplete.Type;
import nl.ns.android.service.StationCriteria;

public class OnFilterClickListener implements View.OnClickListener {

    private Activity context;

    public OnFilterClickListener(Activity context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(context, AutoSuggestActivity.class);
        intent.putExtra("intent:filterTypes", Type.STATION.getCode());
        intent.putExtra("intent:showCurrentLocation", false);
        intent.putExtra("intent:criteriaVertrektijden", StationCriteria.CriteriaVertrektijden.AVT_WEL);
        context.startActivity(intent);
    }
}
