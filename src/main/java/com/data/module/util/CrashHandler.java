/*
 * Process-wide uncaught exception handler. init stores a context, remembers the previous default
 * handler and installs this one. On a crash, handleException shows a toast on a new looper thread.
 * Once per process, it also writes a report with the time, message, device details and stack
 * frames to external storage and posts the same text to an error-log endpoint. uncaughtException
 * then waits three seconds, finishes all activities and hands the exception to the previous
 * handler.
 */
package com.data.module.util;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.android.widget.catchs.SystemUtil;
import com.android.widget.utils.logger.KLog;
import com.common.module.R;
import com.common.module.base.DifApplication;
import com.data.module.OkFactoryUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * <p>描述：拦截系统异常收集错误信息，上传服务器<p>
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * 当前的上下文对象
     */
    private Context mContext;

    /**
     * The system's default handler, read before this one is installed.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    /**
     * Timestamp format for the report header; it is used only inside handleException.
     */
    private SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Cleared after the first report, so later crashes in the same process still show the toast
     * but write and upload nothing.
     */
    private boolean isShowLog = true;

    private static CrashHandler instance;

    /**
     * Lazily creates one shared instance, and that instance also carries the once-only report
     * flag.
     */
    public static CrashHandler getInstance() {
        if (instance == null)
            instance = new CrashHandler();
        return instance;
    }

    /**
     * 这里主要完成初始化工作
     */
    public void init(Context cxt) {
        this.mContext = cxt;
        // The previous handler must be read before this one is installed; otherwise the saved
        // handler would be this object and delegating to it would recurse.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);

    }

    /**
     * 这个是最关键的函数，当程序中有未被捕获的异常，系统将会自动调用#uncaughtException方法
     *
     * @param thread 为出现未捕获异常的线程
     * @param ex     为未捕获的异常，有了这个ex，我们就可以得到异常信息。
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException always returns true, so the sleep-and-finish branch runs whenever
        // handleException is reached; the system handler then ends the process.
        if (mDefaultHandler != null && !handleException(ex)) {
            //系统处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The three-second pause gives the toast thread and the upload request started in
                // handleException time to run before activities are finished.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            DifApplication.finishAllActivities();
            if (mDefaultHandler != null) mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成
     *
     * @param ex //抛出-->异常
     * @return true:如果处理了该异常信息;否则返回false
     */
    private boolean handleException(Throwable ex) {
        // Without mounted external storage, no toast, file or upload happens, yet the crash still
        // goes through the sleep-and-finish path.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //判断sd卡
            String path = Environment.getExternalStorageDirectory() .getAbsolutePath() + File.separator + File.separator + "log";
            File fis = new File(path);
            if (!fis.exists()) {
                //创建文件夹
                fis.mkdirs();
            }
            try {
                //使用Toast来显示异常信息
                new Thread() {
                    @Override
                    public void run() {
                        //Toast 显示需要出现在一个线程中
                        Looper.prepare();
                        Toast.makeText(mContext, R.string.crash_tip, Toast.LENGTH_LONG).show();
                        Looper.loop();
                    }
                }.start();
                /*
                 * 将异常写入文件
                 */
                if (isShowLog) {
                    isShowLog = false;
                    //打开文件(不存在则自动创建)
                    FileWriter fw = new FileWriter(path + File.separator + ".log", false);
                    //执行添加操作
                    StringBuffer sb = new StringBuffer();
                    sb.append("/*************************************************/\n");
                    sb.append(format1.format(new Date()) + "\n");
                    // Only the top-level throwable's frames are listed; its causes are not walked.
                    StackTraceElement[] elements = ex.getStackTrace();
                    String message = ex.getMessage();
                    sb.append("错误信息：" + message + "\n");
                    String manuFacturer = SystemUtil.getManufacturer();
                    sb.append("手机厂商：" + manuFacturer + "\n");
                    String phoneModel = SystemUtil.getModel();
                    sb.append("手机型号：" + phoneModel + "\n");
                    String andVersion = SystemUtil.getSystemVersion();
                    sb.append("手机系统版本号：" + andVersion + "\n");
                    for (int i = 0; i < elements.length; i++) {
                        StackTraceElement element = elements[i];
                        String log = "文件:" + element.getFileName() +
                                "   类:" + element.getClassName() +
                                "   方法:" + element.getMethodName() +
                                "   行号:" + element.getLineNumber();
                        sb.append(log + "\n");
                    }
                    sb.append("/*************************************************/\n");
                    fw.write(sb.toString());
                    // An IOException from opening or writing the file skips the upload, and the
                    // exception is only logged.
                    fw.close();
                    //最后在写完所有的错误信息再和服务器通信上传相关信息
                    uploadToServer(sb);
                }
            } catch (IOException e) {
                Log.e("crash handler", "load file failed...", e.getCause());
            }
        }
        return true;
    }


    /**
     * 将错误日志上传至服务器
     */

    private void uploadToServer(StringBuffer sb) {
        // The text that was written to the file is logged and then sent as the content field of a
        // POST. The callback only defers to FNCallBack's default success handling.
        KLog.log("拦截器收集到的错误信息---\n" + sb.toString());
        Map<String, String> params = OkFactoryUtils.newParams();
        params.put("content", sb.toString());
        OkFactoryUtils.doPost("/api/pub/error_log", params, new FNCallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                super.onSuccess(result, tag);
            }
        });
    }
}
