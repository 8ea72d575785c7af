/*
 * Reads an event callback option from a UseCaseEventConfig and returns the caller's callback,
 * possibly null, when the config does not hold it.
 */
package app.camera.internal;

import androidx.annotation.Nullable;
import androidx.camera.core.UseCase;
import androidx.camera.core.internal.UseCaseEventConfig;

public final class UseCaseEventConfigs {
  @Nullable
  public static UseCase.EventCallback getUseCaseEventCallback(UseCaseEventConfig useCaseEventConfig, UseCase.EventCallback useCaseEventCallback) {
    return (UseCase.EventCallback)useCaseEventConfig.retrieveOption(UseCaseEventConfig.u, useCaseEventCallback);
  }
}
