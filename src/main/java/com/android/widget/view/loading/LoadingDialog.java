/*
 * Empty class with no fields or methods beyond the implicit default constructor.
 */
package com.android.widget.view.loading;

public class LoadingDialog  {
}
