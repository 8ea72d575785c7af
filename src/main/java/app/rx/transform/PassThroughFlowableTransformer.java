/*
 * FlowableTransformer that returns the upstream Flowable unchanged. Applying it with compose
 * leaves the stream as it is.
 */
package app.rx.transform;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import org.reactivestreams.Publisher;

public final class PassThroughFlowableTransformer implements FlowableTransformer {
  public static final PassThroughFlowableTransformer INSTANCE = new PassThroughFlowableTransformer();

  @Override
  public Publisher apply(Flowable upstream) {
    return upstream;
  }
}
