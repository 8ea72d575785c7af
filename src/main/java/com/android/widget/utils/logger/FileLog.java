/*
 * Declares an empty public class with no fields or methods.
 */
package com.android.widget.utils.logger;

public class FileLog
{
}
