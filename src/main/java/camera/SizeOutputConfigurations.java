/*
 * Builds a camera2 output configuration from an image format and a size, forwarded unchanged to
 * the platform constructor.
 */
package camera;

import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

public abstract class SizeOutputConfigurations {
  public static OutputConfiguration createOutputConfigurationForSize(int format, Size size) {
      return new OutputConfiguration(format, size);
  }
}
