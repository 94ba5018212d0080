/*
 * Base for activities shown as a modal over a transparent theme. onCreate inflates a holder and a
 * transparency layer, then fades the layer in. Only from that animation's callback does it ask the
 * subclass for its view through getModel and add it to the holder. A CloseModalEvent from the
 * event bus hides the modal and finishes the activity.
 */
package nl.ns.android.activity.sidenavigation.menu.accounts;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import nl.ns.android.activity.EventBusFragmentActivity;
import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.modals.ModalViewAndTransparancyLayerAnimation;
import nl.ns.android.util.functions.Function;

public abstract class AbstractModalActivity extends EventBusFragmentActivity {

    private FrameLayout modalTransparancyLayer;
    private RelativeLayout modalView;
    private FrameLayout modalViewHolder;

    private void showModalView(Function aRunnable) {
        modalView = getModel();

        modalView.setGravity(Gravity.CENTER);
        modalViewHolder.addView(modalView);
        // Measuring with UNSPECIFIED specs gives the view its natural size, so the callback can
        // read measured dimensions before any layout pass has run.
        modalView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        aRunnable.execute();
    }

    public abstract RelativeLayout getModel();

    @Override
    protected void onCreate(Bundle aBundle) {
        // The transparent theme has to be set before super.onCreate so the window is created with
        // it.
        setTheme(R.style.Theme_Transparent);
        super.onCreate(aBundle);
        /**
         * Zorg voor een modal layer.
         */
        setContentView(R.layout.activity_modal);
        modalTransparancyLayer = (FrameLayout) findViewById(R.id.modalTransparancyLayer);
        modalViewHolder = (FrameLayout) findViewById(R.id.modalViewHolder);

        ModalViewAndTransparancyLayerAnimation.INSTANCE.fadeInTransparencyLayerUsingCallback(modalViewHolder, modalTransparancyLayer, 1, this::showModalView);
    }

    public void onEvent(CloseModalEvent aCloseModalEvent) {
        modalView = null;
        ModalViewAndTransparancyLayerAnimation.INSTANCE.hideModalView(modalViewHolder, modalTransparancyLayer, 1, R.anim.slide_out_bottom);

        finish();
    }
}
