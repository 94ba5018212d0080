/*
 * Immutable sync version number with value equality. initial() starts at 1 and increment() returns
 * a new instance, one higher.
 */
package nl.ns.android.util.sync;

import java.io.Serializable;

public final class SyncVersion implements Serializable {
  private final static Long INITIAL_VERSION = 1L;
  /**
   * A fixed serial id keeps serialized instances readable while the class stays compatible.
   */
  private static final long serialVersionUID = -665831896239161419L;
  private final long version;

  private SyncVersion(final long version) {
    this.version = version;
  }

  public static SyncVersion from(final long version) {
    return new SyncVersion(version);
  }

  public static SyncVersion initial() {
    return new SyncVersion(INITIAL_VERSION);
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    // Only the exact same class counts, so subclasses never equal a SyncVersion.
    if (o == null || getClass() != o.getClass()) return false;

    final SyncVersion that = (SyncVersion) o;
    return version == that.version;
  }

  public long getVersion() {
    return version;
  }

  @Override
  public int hashCode() {
    // Folds the high 32 bits into the low ones the same way Long.hashCode does. A version of 5
    // gives 5.
    return (int) (version ^ (version >>> 32));
  }

  public SyncVersion increment() {
    return new SyncVersion(version + 1);
  }

  @Override
  public String toString() {
    return "SyncedVersion{" +
            "version=" + version +
            '}';
  }
}
