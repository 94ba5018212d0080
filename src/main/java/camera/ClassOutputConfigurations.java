/*
 * Builds a camera2 output configuration from a size and a target class, both passed straight to
 * the platform constructor.
 */
package camera;

import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

public abstract class ClassOutputConfigurations {
  public static OutputConfiguration createOutputConfigurationForClass(Size size, Class<?> cls) {
      return new OutputConfiguration(size, cls);
  }
}
