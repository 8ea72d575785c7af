/*
 * Each public request method builds an OkHttp request through newRequest, which resolves the
 * address with FNUrlConfig.getFullUrl and adds the login header, then hands it to execute. execute
 * enqueues the call on the shared client. On OkHttp's background thread it reads the body, sorts
 * the outcome into network, HTTP, parse or envelope result, and posts exactly one callback to the
 * main looper.
 */
package com.data.module;

import android.os.Handler;
import android.os.Looper;

import com.data.module.util.FNCallBack;
import com.data.module.util.RxExceptionUtil;
import com.data.module.util.info.FNLoginInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * 接口请求：地址相对于 {@link FNUrlConfig#getBaseUrl()}，参数以表单提交（GET时拼在地址后），
 * 已登录时在请求头 "token" 里带上用户token。
 * <p>
 * 返回的信封为 {"code":1,"msg":"...","time":"...","content":...}。回调都在主线程：
 * code 为 {@link #CODE_SUCCESS} 时 onSuccess(整段JSON文本, msg)，其余 onFailed(msg, code)；
 * 网络不通时 onFailed(提示, {@link #CODE_NETWORK_ERROR})，HTTP错误时 onFailed(提示, HTTP状态码)，
 * 返回的不是信封时 onFailed(解析错误提示, {@link #CODE_PARSE_ERROR})。
 */
public class OkFactoryUtils {

    /**
     * 信封里表示成功的code
     */
    public static final int CODE_SUCCESS = 1;
    /**
     * 请求没有到达服务器（断网、超时等）
     */
    public static final int CODE_NETWORK_ERROR = -1;
    /**
     * 返回内容不是JSON信封
     */
    public static final int CODE_PARSE_ERROR = -2;

    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    /**
     * One client is shared by all requests so connections are pooled; the longer write timeout
     * gives file uploads time to send.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * 新的请求参数表
     */
    public static Map<String, String> newParams() {
        return new LinkedHashMap<>();
    }

    /**
     * 同 {@link #newParams()}
     */
    public static Map<String, String> getParams() {
        return newParams();
    }

    /**
     * 参数拼成 a=1&b=2 的形式（值经过URL编码）
     */
    public static String toQueryString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Example: a=1 then b="x y" gives "a=1&b=x+y", since URLEncoder turns spaces into plus
        // signs; an empty map gives empty text. Entries follow the map's order, which for
        // newParams is put order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    /**
     * params must not be null; an empty map leaves the address unchanged, and an address that
     * already has a query gets the parameters after '&'.
     */
    public static void doGet(String url, Map<String, String> params, FNCallBack callBack) {
        String fullUrl = FNUrlConfig.getFullUrl(url);
        String query = toQueryString(params);
        if (query.length() > 0) {
            fullUrl = fullUrl + (fullUrl.contains("?") ? "&" : "?") + query;
        }
        execute(newRequest(fullUrl).get().build(), callBack);
    }

    public static void doPost(String url, Map<String, String> params, FNCallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are sent as empty fields.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        execute(newRequest(FNUrlConfig.getFullUrl(url)).post(body.build()).build(), callBack);
    }

    /**
     * 上传单个文件，文件字段名为 "file"，其余参数作为表单字段
     */
    public static void uploadFile(String url, Map<String, String> params, File file, FNCallBack callBack) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        // The file is read when the body is written during the call, not here.
        body.addFormDataPart("file", file.getName(), RequestBody.create(FILE_TYPE, file));
        execute(newRequest(FNUrlConfig.getFullUrl(url)).post(body.build()).build(), callBack);
    }

    /**
     * 上传多个文件，每个文件的字段名都是 "files"；没有文件时提交空表单
     */
    public static void uploadFiles(String url, List<File> files, FNCallBack callBack) {
        RequestBody requestBody;
        // OkHttp refuses to build a multipart body with no parts, so an empty list sends an empty
        // form instead.
        if (files.isEmpty()) {
            requestBody = new FormBody.Builder().build();
        } else {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (File file : files) {
                body.addFormDataPart("files", file.getName(), RequestBody.create(FILE_TYPE, file));
            }
            requestBody = body.build();
        }
        execute(newRequest(FNUrlConfig.getFullUrl(url)).post(requestBody).build(), callBack);
    }

    private static Request.Builder newRequest(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        // Sent only when logged in with a non-empty token; the static login fields are read for
        // each request, so a login or logout affects the next call.
        if (FNLoginInfoUtils.isLogin && FNLoginInfoUtils.token != null && FNLoginInfoUtils.token.length() > 0) {
            builder.header("token", FNLoginInfoUtils.token);
        }
        return builder;
    }

    private static void execute(Request request, final FNCallBack callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures before any response, such as timeouts or no connection, report
                // CODE_NETWORK_ERROR with the message RxExceptionUtil produces.
                failed(callBack, RxExceptionUtil.exceptionHandler(e), CODE_NETWORK_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody responseBody = response.body();
                String body;
                try {
                    // The body can be read only once, so it is kept as text for both the error
                    // path and the envelope path; a null body counts as empty text.
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    failed(callBack, RxExceptionUtil.exceptionHandler(e), CODE_NETWORK_ERROR);
                    return;
                } finally {
                    // Closed in finally so the connection is released whether reading worked or
                    // not; later steps use only the saved text and the status code.
                    response.close();
                }
                if (!response.isSuccessful()) {
                    // Wraps the status and body in a Retrofit HttpException only so
                    // RxExceptionUtil can turn it into a message; the callback gets the raw HTTP
                    // status as its code, for example 404.
                    HttpException httpException = new HttpException(retrofit2.Response.error(response.code(),
                            ResponseBody.create(null, body)));
                    failed(callBack, RxExceptionUtil.exceptionHandler(httpException), response.code());
                    return;
                }
                final int code;
                final String msg;
                try {
                    JSONObject envelope = new JSONObject(body);
                    // A missing or non-integer code throws JSONException, and so does a body that
                    // is not a JSON object; both report CODE_PARSE_ERROR.
                    code = envelope.getInt("code");
                    msg = envelope.optString("msg", "");
                } catch (JSONException e) {
                    failed(callBack, RxExceptionUtil.exceptionHandler(e), CODE_PARSE_ERROR);
                    return;
                }
                final String result = body;
                // Posted to the main looper so callers can touch views in their callbacks.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // An HTTP 200 whose code is not 1 reaches onFailed with the server's msg
                        // and that code; success hands over the whole envelope text, not just
                        // content.
                        if (code == CODE_SUCCESS) {
                            callBack.onSuccess(result, msg);
                        } else {
                            callBack.onFailed(msg, code);
                        }
                    }
                });
            }
        });
    }

    private static void failed(final FNCallBack callBack, final String msg, final int code) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailed(msg, code);
            }
        });
    }

    /**
     * Null becomes empty text, so a null key or value still yields an "=" pair rather than the
     * word null.
     */
    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
