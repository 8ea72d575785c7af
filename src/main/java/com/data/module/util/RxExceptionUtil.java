/*
 * Maps a throwable from a network call to a localized message. exceptionHandler picks a string
 * resource by exception type, and HTTP errors go through convertStatusCode, which chooses by
 * status range. Anything unmatched keeps the unknown-error text.
 */
package com.data.module.util;

import com.common.module.util.FNStringUtils;
import com.data.module.R;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public class RxExceptionUtil {
    private static final int ERROR_CODE_SIX = 600;
    private static final int ERROR_CODE_FIVE = 500;
    private static final int ERROR_CODE_FOUR = 400;
    private static final int ERROR_CODE_THREE = 300;
    private static final int SUCCESS_CODE = 200;

    /**
     * 处理异常信息
     *
     * @return 将异常转换为统一的异常文字信息显示
     */
    public static String exceptionHandler(Throwable e) {
        //默认为未知错误
        String msg = getString(R.string.error_unknown);
        // The checks run in order and the first match wins; a null throwable matches none of them
        // and yields the unknown-error text.
        if (e instanceof UnknownHostException) {//断网
            msg = getString(R.string.error_network);
        } else if (e instanceof SocketTimeoutException) {//请求超时
            msg = getString(R.string.error_timeout);
        } else if (e instanceof HttpException) {//Http错误
            HttpException httpExcepiton = (HttpException) e;
            msg = convertStatusCode(httpExcepiton);
        } else if (e instanceof ParseException || e instanceof JSONException) {//解析错误
            msg = getString(R.string.error_parse);
        }
        return msg;
    }


    /**
     * 转换异常code为中文错误信息
     */
    private static String convertStatusCode(HttpException httpExcepiton) {
        String msg;
        // The ranges are half-open: 500–599 gives the server-error text, 400–499 the request-error
        // text and 300–399 the redirect text. For example, 404 gives the request-error text, while
        // 600 falls back to the exception's own message.
        if (httpExcepiton.code() >= ERROR_CODE_FIVE && httpExcepiton.code() < ERROR_CODE_SIX) {
            msg = getString(R.string.error_server);
        } else if (httpExcepiton.code() >= ERROR_CODE_FOUR && httpExcepiton.code() <
                ERROR_CODE_FIVE) {
            msg = getString(R.string.error_request);
        } else if (httpExcepiton.code() >= ERROR_CODE_THREE && httpExcepiton.code() <
                ERROR_CODE_FOUR) {
            msg = getString(R.string.error_redirect);
        } else {
            msg = httpExcepiton.message();
        }
        return msg;
    }

    /**
     * Resolves resource ids through FNStringUtils, so callers need no Context.
     */
    public static String getString(int id) {
        return FNStringUtils.getStringById(id);
    }
}
