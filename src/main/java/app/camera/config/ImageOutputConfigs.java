/*
 * Static helpers that read two options from an ImageOutputConfig, returning the caller's fallback
 * when the config lacks the option.
 */
package app.camera.config;

import android.util.Size;

import androidx.annotation.Nullable;
import androidx.camera.core.impl.ImageOutputConfig;

public final class ImageOutputConfigs {
  @Nullable
  public static Size getTargetResolution(ImageOutputConfig config, Size size) {
    return (Size)config.retrieveOption(ImageOutputConfig.f, size);
  }

  public static int getTargetRotation(ImageOutputConfig config, int i) {
    // The int fallback is boxed for the lookup and the result is unboxed, so the stored value must
    // be an Integer.
    return ((Integer)config.retrieveOption(ImageOutputConfig.e, i)).intValue();
  }
}
