/*
 * Wraps a single surface in a camera2 output configuration through the platform constructor.
 */
package camera;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

public abstract class OutputConfigurations {
  public static OutputConfiguration createOutputConfiguration(Surface surface) {
      return new OutputConfiguration(surface);
  }
}
