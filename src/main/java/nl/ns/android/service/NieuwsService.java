/*
 * Tracks which news items were read by storing their ids as a list under one PropertyService key.
 */
package nl.ns.android.service;

import android.util.Log;

import java.util.List;

import nl.ns.android.domein.nieuws.News;

public class NieuwsService {

    private static final String GELEZEN_NIEUWS = "gelezennieuws";
    private static final PropertyService propertyService = new PropertyService();
    private static final String TAG = NieuwsService.class.getSimpleName();

    public static boolean isGelezen(final News news) {

        boolean isGelezen = false;
        if (news != null) {
            // The whole stored id list is read on each call; a null or empty list means nothing
            // counts as read.
            final List<String> properties = propertyService.getProperties(GELEZEN_NIEUWS);
            if (properties != null && !properties.isEmpty()) {
                for (final String property : properties) {
                    // Read status comes from the stored list containing the news id; a null news
                    // item is reported as unread.
                    if (properties.contains(news.getId())) {
                        isGelezen = true;
                        break;
                    }
                }
            }
        }

        Log.i(TAG, "gelezen? "+ (news != null ? news.getTitel() : null) + " " + isGelezen);

        return isGelezen;
    }

    public static void markeerGelezen(final News news) {
        if (news != null) {
            // Stores the id under the same key that isGelezen reads.
            propertyService.addProperty(GELEZEN_NIEUWS, news.getId());
            Log.e(TAG, "Nieuwsbericht gemarkeerd als gelezen: " + news.getId());
        }
    }

}
