package com.android.widget.utils.encryption;

public class SHAUtils
{

    /**
     * Disallow generate this util instance.
     */
    public SHAUtils() {
            // Also stops subclasses, whose constructors must call this one.
            throw new UnsupportedOperationException("cannot be instantiated");
    }

}
