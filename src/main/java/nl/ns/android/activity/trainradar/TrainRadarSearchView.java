/*
 * Search panel where the user types a train ride number. The query goes to a remote API; on a
 * match, a TrainSelectedEvent is posted on the default EventBus, the panel closes and the keyboard
 * hides. A 404 turns the text to the alert colour, and other errors show a toast.
 * setCompositeDisposable must be called before any search, because search adds its subscription to
 * that container. setVehicles supplies the local list used as a fallback.
 */
package nl.ns.android.activity.trainradar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import nl.ns.android.activity.spoorkaart.service.Vehicles;
import nl.ns.android.configuration.Configuration;
import nl.ns.component.legacy.commonandroid.util.AnimUtil;
import nl.ns.framework.localization.content.legacy.R;
import nl.ns.spaghetti.databinding.TreinRadarSearchBinding;

import retrofit2.HttpException;

public final class TrainRadarSearchView extends FrameLayout {
    private final TreinRadarSearchBinding binding;
    private CompositeDisposable compositeDisposable;
    private boolean isVisible;
    private Vehicles vehicles;

    public TrainRadarSearchView(final Context context) {
        this(context, null);
    }

    public TrainRadarSearchView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        binding = TreinRadarSearchBinding.inflate(inflater, this, true);
        // Searches on any editor action; returning false leaves the default action handling in
        // place.
        binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            search(null);
            return false;
        });
        binding.button.setOnClickListener(this::search);
    }

    private void handleRitNummerError(final Throwable throwable) {
        // Only HTTP 404 counts as an unknown number; every other failure, network errors included,
        // shows a toast.
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 404) {
            wronginput();
        } else {
            Toast.makeText(getContext(), R.string.treinradar_notAvailable, Toast.LENGTH_LONG).show();
        }
    }

    private void selecteerTrein(String ritnummer) {
        EventBus.getDefault().post(new TrainSelectedEvent(ritnummer));
        hide();
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.searchEditText.getWindowToken(), 0);
    }

    /**
     * Deze methode wordt aangeroepen wanneer het door de gebruiker ingevulde nummer niet gevonden kan worden
     */
    private void wronginput() {
        binding.searchEditText.setTextColor(ContextCompat.getColor(getContext(), nl.ns.nessie.fundamentals.R.color.TextAlertStrong));
    }

    public void hide() {
        isVisible = false;
        AnimUtil.collapse(this);
    }

    public void onRitnummerRequestSuccess(final Integer ritNummer) {
        if (ritNummer != null) {
            // A number from the service takes priority; without one, the typed text is checked
            // against the local vehicles. Example: if the service returns null for "1234", vehicle
            // "1234" is selected when present, otherwise the input is marked wrong.
            selecteerTrein(ritNummer + "");
        } else {
            final String trein = binding.searchEditText.getText().toString();
            if (vehicles == null || vehicles.getVehicle(trein) == null) {
                wronginput();
            } else {
                selecteerTrein(trein);
            }
        }
    }

    public void search(final View v) {
        final String query = binding.searchEditText.getText().toString();
        // Requires setCompositeDisposable to have been called. Results are observed on the main
        // thread because both handlers touch views.
        compositeDisposable.add(
                Configuration.INSTANCE.getVirtueleTreinApiService()
                        .getRitNummer(query)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onRitnummerRequestSuccess, this::handleRitNummerError));
    }

    public void setCompositeDisposable(final CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    public void setVehicles(final Vehicles vehicles) {
        this.vehicles = vehicles;
    }

    public void toggleVisibility() {
        if (isVisible) {
            AnimUtil.collapse(this);
        } else {
            AnimUtil.expand(this);
        }
        // Every toggle, opening or closing, resets the text colour and clears the text, so an
        // earlier wrong input does not carry over.
        binding.searchEditText.setTextColor(ContextCompat.getColor(getContext(), nl.ns.nessie.fundamentals.R.color.TextDefault));
        binding.searchEditText.setText("");
        isVisible = !isVisible;
    }
}
