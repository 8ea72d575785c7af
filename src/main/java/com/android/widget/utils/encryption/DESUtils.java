package com.android.widget.utils.encryption;

public class DESUtils
{

    /**
     * Disallow generate this util instance.
     */
    public DESUtils() {
            // Also stops subclasses, whose constructors must call this one.
            throw new UnsupportedOperationException("cannot be instantiated");
    }
}
