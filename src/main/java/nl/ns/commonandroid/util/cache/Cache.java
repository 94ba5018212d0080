/*
 * Abstract base for the disk and memory caches, holding time-to-live constants in seconds and a
 * factory method for each implementation.
 */
package nl.ns.commonandroid.util.cache;

import android.content.Context;

public abstract class Cache {

    /**
     * Values in seconds: UUR is 3600, DAG 86400, WEEK 604800; ONEINDIG marks elements that
     * CacheElement never expires.
     */
    public static final int MINUUT = 60;
    public static final int UUR = MINUUT * 60;
    public static final int DAG = UUR * 24;
    public static final int WEEK = DAG * 7;
    public static final int ONEINDIG = Integer.MAX_VALUE;

    private static Cache cacheMemoryInstance = new CacheMemory();

    protected Cache() {
    }

    /**
     * Returns a new CacheDisk on each call, so its synchronized methods lock only that instance,
     * while getMemoryCache hands out one shared instance.
     */
    public static final Cache getDiskCache() {
        return new CacheDisk();
    }

    public static final Cache getMemoryCache() {
        return cacheMemoryInstance;
    }

    public abstract CacheElement get(Context context, String cacheKey);

    public abstract void invalidate(Context context, String cacheKey);

    public abstract void put(Context context, CacheElement cacheElement);
}
