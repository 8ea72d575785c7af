/*
 * Forwards Android messages to an IHandler that is held only through a weak reference, so the
 * handler does not keep the target reachable. Once the target is collected, messages are silently
 * dropped.
 */
package com.android.widget.utils.handlers;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler
{
    public WeakReference<IHandler> handlerRef;

    public WeakHandler(IHandler handler) {
        super();
        handlerRef = new WeakReference<IHandler>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = handlerRef.get();
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }

    public interface IHandler
    {
        void handleMessage(Message msg);
    }
}
