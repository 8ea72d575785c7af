/*
 * Function that passes the stored CameraX and its input to CameraX.l, then returns that same
 * CameraX.
 */
package app.camera.usecase;

import androidx.arch.core.util.Function;
import androidx.camera.core.CameraX;

public final class CameraXInitFunction implements Function {
  public final CameraX cameraX;

  public CameraXInitFunction(CameraX cameraX) {
    this.cameraX = cameraX;
  }

  @Override
  public final Object apply(Object input) {
    CameraX instance = this.cameraX;
    // The cast to Void succeeds only for null, because Void has no instances.
    CameraX.l(instance, (Void)input);
    return instance;
  }
}
