/*
 * Static helpers that read four options from a UseCaseConfig. Each casts the result to the
 * expected type and falls back to the caller's value when the option is absent.
 */
package app.camera.config;

import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.core.util.Consumer;

public final class UseCaseConfigs {
  @Nullable
  public static Consumer getSurfaceCallback(UseCaseConfig useCaseConfig, Consumer consumer) {
    // The cast is not checked at compile time, so a stored value of another type throws
    // ClassCastException at this point.
    return (Consumer)useCaseConfig.retrieveOption(UseCaseConfig.p_2, consumer);
  }

  @Nullable
  public static CameraSelector getCameraSelector(UseCaseConfig useCaseConfig, CameraSelector cameraSelector) {
    return (CameraSelector)useCaseConfig.retrieveOption(UseCaseConfig.o_2, cameraSelector);
  }

  @Nullable
  public static CaptureConfig.OptionUnpacker getCaptureOptionUnpacker(UseCaseConfig useCaseConfig, CaptureConfig.OptionUnpacker optionUnpacker) {
    return (CaptureConfig.OptionUnpacker)useCaseConfig.retrieveOption(UseCaseConfig.m, optionUnpacker);
  }

  @Nullable
  public static SessionConfig.OptionUnpacker getSessionOptionUnpacker(UseCaseConfig useCaseConfig, SessionConfig.OptionUnpacker optionUnpacker) {
    return (SessionConfig.OptionUnpacker)useCaseConfig.retrieveOption(UseCaseConfig.l, optionUnpacker);
  }
}
