package app.rx.transform;

import io.reactivex.FlowableTransformer;

public final class PassThroughFlowableTransformer implements FlowableTransformer {
  /**
   * This class keeps no state, so the single shared INSTANCE can be reused wherever this
   * transformer is needed.
   */
  public static final PassThroughFlowableTransformer INSTANCE = new PassThroughFlowableTransformer();
}
