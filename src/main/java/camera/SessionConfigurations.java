/*
 * Builds a camera2 session configuration by handing the session type, output list, callback
 * executor and state callback unchanged to the platform constructor.
 */
package camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.List;
import java.util.concurrent.Executor;

public abstract class SessionConfigurations {
  public static SessionConfiguration createSessionConfiguration(int sessionType, List outputs, Executor executor, CameraCaptureSession.StateCallback stateCallback) {
      return new SessionConfiguration(sessionType, outputs, executor, stateCallback);
  }
}
