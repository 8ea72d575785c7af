/*
 * Callbacks a view receives for success, load failure, messages and coded errors.
 */
package com.data.module.mvp;

public interface IErrorView extends BaseView {
    void onSuccess(String params);
    void onLoadError();
    void showMessage(String message);
    void showErrorCode(String message , int errorNum);
}
