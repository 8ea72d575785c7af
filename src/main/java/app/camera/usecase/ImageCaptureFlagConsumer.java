/*
 * Stateless shared Function that hands its Boolean input to the static ImageCapture.h0 and always
 * returns null.
 */
package app.camera.usecase;

import androidx.arch.core.util.Function;
import androidx.camera.core.ImageCapture;

public final class ImageCaptureFlagConsumer implements Function {
  public static final ImageCaptureFlagConsumer INSTANCE =
      new ImageCaptureFlagConsumer();

  @Override
  public final Object apply(Object input) {
    ImageCapture.h0((Boolean)input);
    return null;
  }
}
