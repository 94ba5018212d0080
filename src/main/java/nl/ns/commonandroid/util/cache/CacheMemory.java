/*
 * Keeps elements in one static HashMap shared by every instance and purges expired ones at the
 * start of each get and put. The overrides that take a Context ignore it and delegate to the
 * single-argument methods. Each map access holds the CacheMemory class lock, so separate instances
 * do not race on the shared map.
 */
package nl.ns.commonandroid.util.cache;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheMemory extends Cache {

    private static Map<String, CacheElement> cacheMap = new HashMap<String, CacheElement>();

    /**
     * Gathers expired keys first and removes them in a second loop, because removing from the map
     * while iterating its keySet would throw ConcurrentModificationException.
     */
    private void clean() {
        List<String> removelist = new ArrayList<String>();
        for (String key : cacheMap.keySet()) {
            CacheElement element = cacheMap.get(key);
            if (element.isExpired()) {
                removelist.add(key);
            }
        }

        for (String key : removelist) {
            cacheMap.remove(key);
        }

        showElements();
    }

    private void showElements() {
        Log.d("CacheMemory", "Cleaned cache contains:");
        for (CacheElement element : cacheMap.values()) {
            Log.d("CacheMemory", "--> " + element + "\n");
        }
    }

    /**
     * The method lock covers only this instance; the inner class lock is what guards the static
     * map across instances. Returns null for a missing key and also for one just purged as
     * expired.
     */
    public synchronized CacheElement get(String cacheKey) {
        synchronized (CacheMemory.class) {
            clean();
            Log.d("CacheMemory", "Getting element from cache " + cacheKey);
            return cacheMap.get(cacheKey);
        }
    }

    /**
     * A null element still triggers a cleanup but stores nothing; an element whose key already
     * exists replaces the old one.
     */
    public synchronized void put(CacheElement cacheElement) {
        synchronized (CacheMemory.class) {
            clean();
            if (cacheElement != null) {
                Log.d("CacheMemory", "Putting element in cache " + cacheElement.getCacheKey());
                cacheMap.put(cacheElement.getCacheKey(), cacheElement);
            }
        }
    }

    /**
     * Unlike get and put, this removes the key without purging expired entries.
     */
    @Override
    public synchronized void invalidate(Context context, String cacheKey) {
        synchronized (CacheMemory.class) {
            cacheMap.remove(cacheKey);
        }
    }

    @Override
    public CacheElement get(Context context, String cacheKey) {
        return this.get(cacheKey);
    }

    @Override
    public void put(Context context, CacheElement cacheElement) {
        this.put(cacheElement);
    }
}
