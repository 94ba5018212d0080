/*
 * Opens the system share chooser for a plain-text ACTION_SEND intent once a ShareIntentPopulator
 * has filled it asynchronously. On success the chooser opens with the share title. On failure the
 * error is logged and a short service-error toast is shown. The returned Disposable is the
 * caller's to keep and dispose.
 */
package nl.ns.android.activity.reisplanner.delen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;

import io.reactivex.Single;
import io.reactivex.annotations.CheckReturnValue;
import io.reactivex.disposables.Disposable;

import java.util.Optional;

import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.legacy.commonandroid.util.Preconditions;

import timber.log.Timber;

public class Sharer {

    /**
     * Must emit the intent after adding its extras; a failed Single leads to the error toast
     * instead of the chooser.
     */
    public interface ShareIntentPopulator {
        Single<Intent> populate(final Intent intent);
    }

    /**
     * Posts to the main looper so the toast shows on the UI thread, whatever thread the error
     * arrives on.
     */
    private void showError(Context context, String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }


    @CheckReturnValue
    public Disposable share(@NonNull final Context context,
                            @NonNull final ShareIntentPopulator shareIntentPopulator,
                            @NonNull final Optional<Bitmap> bitmap) {
        Preconditions.checkNotNull(context, "context is null.");
        Preconditions.checkNotNull(shareIntentPopulator, "shareIntentPopulator is null.");
        Preconditions.checkNotNull(bitmap, "bitmap is null.");
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        return shareIntentPopulator.populate(intent)
                .subscribe(
                        populatedIntent -> context.startActivity(Intent.createChooser(intent, context.getString(R.string.reisadvies_deel))),
                        e -> {
                            Timber.w(e, "Failed to create share intent");
                            showError(context, context.getString(R.string.serviceerror_tekst));
                        }
                );
    }
}
