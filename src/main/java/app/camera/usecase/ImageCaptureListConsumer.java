/*
 * Stateless shared Function that passes its input, cast to List, to the static ImageCapture.Y and
 * always returns null.
 */
package app.camera.usecase;

import androidx.arch.core.util.Function;
import androidx.camera.core.ImageCapture;

import java.util.List;

public final class ImageCaptureListConsumer implements Function {
  public static final ImageCaptureListConsumer INSTANCE =
      new ImageCaptureListConsumer();

  @Override
  public final Object apply(Object input) {
    ImageCapture.Y((List)input);
    return null;
  }
}
