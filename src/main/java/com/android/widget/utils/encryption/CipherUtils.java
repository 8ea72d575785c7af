/*
 * Declares an empty public class with no fields or methods.
 */
package com.android.widget.utils.encryption;

public class CipherUtils
{
}
