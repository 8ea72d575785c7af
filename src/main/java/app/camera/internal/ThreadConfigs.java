/*
 * Reads an Executor option from a ThreadConfig. The supplied executor, which may be null, is
 * returned when the option is absent.
 */
package app.camera.internal;

import androidx.annotation.Nullable;
import androidx.camera.core.internal.ThreadConfig;

import java.util.concurrent.Executor;

public final class ThreadConfigs {
  @Nullable
  public static Executor getBackgroundExecutor(ThreadConfig threadConfig, Executor executor) {
    return (Executor)threadConfig.retrieveOption(ThreadConfig.t, executor);
  }
}
