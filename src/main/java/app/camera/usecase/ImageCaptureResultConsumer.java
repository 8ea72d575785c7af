/*
 * Stateless shared Function that casts its input to CameraCaptureResult, passes it to the static
 * ImageCapture.s0 and always returns null.
 */
package app.camera.usecase;

import androidx.arch.core.util.Function;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.CameraCaptureResult;

public final class ImageCaptureResultConsumer implements Function {
  public static final ImageCaptureResultConsumer INSTANCE =
      new ImageCaptureResultConsumer();

  @Override
  public final Object apply(Object input) {
    ImageCapture.s0((CameraCaptureResult)input);
    return null;
  }
}
