/*
 * Wraps a cached value with its key, creation time and time to live in seconds, and decides
 * expiry; it is Serializable so CacheDisk can write the whole element, creation time included.
 */
package nl.ns.commonandroid.util.cache;

import java.io.Serializable;
import java.util.Date;

public class CacheElement implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Set at construction and serialized with the element, so an element read back from disk keeps
     * counting from its first creation.
     */
    private Date creationTime = new Date();
    /**
     * In seconds; it stays 0 with the two-argument constructor, which makes isExpired true as soon
     * as the clock passes the creation millisecond.
     */
    private int timeToLive;
    private String cacheKey;
    private Object object;

    public CacheElement(String cacheKey, Object object) {
        this.cacheKey = cacheKey;
        this.object = object;
    }

    public CacheElement(String cacheKey, Object object, int timeToLive) {
        this(cacheKey, object);
        this.timeToLive = timeToLive;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public Object getValue() {
        return object;
    }

    public boolean isExpired() {
        boolean expired = false;

        if (timeToLive != Cache.ONEINDIG) {
            // int multiplication: WEEK gives 604800000 ms, but a value above 2147483 seconds
            // overflows before it is added to the long time.
            Date to = new Date(creationTime.getTime() + (timeToLive * 1000));
            Date now = new Date();
            expired = now.after(to);
        }

        return expired;
    }

    public void setTimeToLive(int timeToLive) {
        this.timeToLive = timeToLive;
    }

    @Override
    public String toString() {
        return "cacheKey: " + cacheKey + ", timeToLive: " + timeToLive;
    }
}
