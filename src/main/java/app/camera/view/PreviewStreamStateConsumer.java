/*
 * Function that forwards its input to the PreviewStreamStateObserver it was built with and returns
 * null.
 */
package app.camera.view;

import androidx.arch.core.util.Function;
import androidx.camera.view.PreviewStreamStateObserver;

public final class PreviewStreamStateConsumer implements Function {
  public final PreviewStreamStateObserver previewStreamStateObserver;

  public PreviewStreamStateConsumer(PreviewStreamStateObserver previewStreamStateObserver){
    this.previewStreamStateObserver = previewStreamStateObserver;
  }

  @Override
  public final Object apply(Object input) {
    // The cast to Void succeeds only for null, since Void has no instances.
    this.previewStreamStateObserver.g((Void)input);
    return null;
  }
}
