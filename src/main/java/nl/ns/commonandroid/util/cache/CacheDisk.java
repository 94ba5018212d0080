/*
 * Stores each CacheElement as a Java-serialized file in the app's private file storage, named from
 * its cache key. get reads and deserializes the file, deletes it once the element has expired, and
 * returns null on a missing file, on expiry or on a read error. put overwrites the file for the
 * element's key, and invalidate deletes it. I/O and deserialization errors are logged rather than
 * thrown.
 */
package nl.ns.commonandroid.util.cache;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import nl.ns.commonandroid.util.StreamUtil;

public class CacheDisk extends Cache {

    /**
     * Strips every slash so the key becomes a flat file name; keys that differ only in slashes,
     * such as "a/b" and "ab", share one file.
     */
    private String cachekey2filename(String cacheKey) {
        return cacheKey.replaceAll("/", "");
    }

    @Override
    public synchronized CacheElement get(Context context, String cacheKey) {
        Log.d("CacheDisk", "Probeer element op te halen: " + cacheKey);
        FileInputStream fis;
        try {
            fis = context.openFileInput(cachekey2filename(cacheKey));
        } catch (FileNotFoundException exception) {
            Log.d("CacheDisk", "Element bestaat niet: " + cacheKey);
            return null;
        }

        CacheElement cacheElement = null;
        ObjectInputStream is = null;
        try {
            is = new ObjectInputStream(fis);
            cacheElement = (CacheElement) is.readObject();

            // An expired entry is deleted on read, so the next get finds no file and returns at
            // once.
            if (cacheElement.isExpired()) {
                invalidate(context, cacheKey);
                cacheElement = null;
            } else {
                Log.d("CacheDisk", "Element komt uit de cache: " + cacheKey);
            }

        } catch (Exception exception) {
            // Any failure, including a file holding some other class, which fails the cast, leaves
            // cacheElement null, so the caller sees a miss.
            Log.e("CacheDisk", "Probleem met deserialiseren element: " + cacheKey, exception);
        } finally {
            StreamUtil.close(is);
        }

        return cacheElement;
    }

    @Override
    public synchronized void invalidate(Context context, String cacheKey) {
        Log.d("CacheDisk", "Verwijder element: " + cacheKey);
        context.deleteFile(cachekey2filename(cacheKey));
    }

    @Override
    public synchronized void put(Context context, CacheElement cacheElement) {
        Log.d("CacheDisk", "Bewaar element in cache: " + cacheElement.getCacheKey());
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces any earlier file of the same name, so a put overwrites the
            // previous element stored for that key.
            fos = context.openFileOutput(cachekey2filename(cacheElement.getCacheKey()),
                    Context.MODE_PRIVATE);
        } catch (FileNotFoundException exception) {
            Log.e("CacheDisk", "Raar deze error want ik moet juist een bestand gaan aanmaken",
                    exception);
        }

        ObjectOutputStream os = null;

        try {
            os = new ObjectOutputStream(fos);
            // Writes the whole element including its value, so the value must be Serializable;
            // otherwise NotSerializableException, an IOException, is logged, and a later get for
            // that key fails to read it and returns null.
            os.writeObject(cacheElement);
        } catch (IOException exception) {
            Log.e("CacheDisk", "Probleem met het serialiseren van: " + cacheElement.getCacheKey(),
                    exception);
        } finally {
            StreamUtil.close(os);
        }
    }
}
