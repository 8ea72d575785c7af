package com.android.widget.utils.encryption;

/**
 * 3 Data Encryption Standard (TDES/DESede)
 */
public class TripleDESUtils
{

    /**
     * Disallow generate this util instance.
     */
    public TripleDESUtils() {
            // Also stops subclasses, whose constructors must call this one.
            throw new UnsupportedOperationException("cannot be instantiated");
    }

}
