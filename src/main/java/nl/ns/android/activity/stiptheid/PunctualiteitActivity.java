/*
 * Hosts the punctuality fragment for the Punctualiteit supplied as the intent extra named
 * INTENT_DATA_PUNCTUALITEIT. onCreate sets a bottom slide for entry and a fade for return, then
 * the layout, header and up navigation. It then places a PunctualiteitFragment built from that
 * value into the holder. The home item finishes the activity.
 */
package nl.ns.android.activity.stiptheid;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import nl.zenmeren.bundlestatelib.state.annotations.IntentExtra;
import nl.ns.android.activity.AbstractFragmentActivity;
import nl.ns.android.activity.R;
import nl.ns.commonandroid.util.compat.TransitionFactory;
import nl.ns.commonandroid.util.compat.WindowCompatUtil;

public class PunctualiteitActivity extends AbstractFragmentActivity {

    public static final String INTENT_DATA_PUNCTUALITEIT = "intent:punctualiteit";

    @IntentExtra(name = INTENT_DATA_PUNCTUALITEIT)
    private Punctualiteit punctualiteit;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window transitions are set before setContentView, so they are in place before the
        // content is shown.
        WindowCompatUtil.setEnterTransition(getWindow(), TransitionFactory.newSlide(Gravity.BOTTOM));
        WindowCompatUtil.setReturnTransition(getWindow(), TransitionFactory.newFade());

        setContentView(R.layout.activity_punctualiteit);

        setHomeAsUpEnabled();
        setHeader(R.string.stiptheidHeader);

        PunctualiteitFragment fragment = PunctualiteitFragment.newInstance(punctualiteit);

        // replace removes any fragment already in the holder, so a recreated activity swaps in a
        // fresh fragment instead of stacking a second one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.stiptheidFragmentHolder, fragment);
        transaction.commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        // Items other than home are not consumed, so normal menu handling continues.
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the menu stays empty.
        return true;
    }

}
