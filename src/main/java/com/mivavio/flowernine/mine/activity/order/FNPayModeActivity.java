/*
 * Lets the user pay for an existing order by WeChat Pay, by Alipay or by points alone, and reacts
 * to the outcome. launch packs the order id, amount, item count and points into the intent, and
 * initData reads them back, fills the price labels and calls judgePayMode to fix payMode. Taps
 * choose payType through selectPayType, and submitOrder asks the presenter to pay with either
 * payMode 4 or payType. Results come back through the view callbacks. WeChat data is sent to the
 * WeChat app, an Alipay order string is paid on a worker thread whose result is posted to mHandler
 * and read in handleMessage, and a direct success closes the order screens.
 */
package com.mivavio.flowernine.mine.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.android.widget.roundcorners.RoundTextView;
import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.TitleBarItem;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.loading.FlowerLoadingDialog;
import com.common.module.util.FNStringUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.ShareUtils;
import com.data.module.bean.mine.order.FNWXPayBean;
import com.data.module.mvp.BaseMvpActivity;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.presenter.I.IPayView;
import com.mivavio.flowernine.mine.presenter.MineContract;
import com.mivavio.flowernine.mine.presenter.MineImpl;
import com.mivavio.flowernine.util.FNLoginUtils;
import com.mivavio.flowernine.util.alipay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class FNPayModeActivity extends BaseMvpActivity<MineContract.PayPresenter> implements View.OnClickListener, IPayView {

    /**
     * Shown before each presenter.pay call and dismissed in onWxPayInfo, onAliPayInfo, onSuccess
     * and showErrorCode.
     */
    public FlowerLoadingDialog loadingDialog;
    public String orderId;
    /**
     * Set to the latest instance in initData; nothing in this class clears it.
     */
    public static FNPayModeActivity instance;
    /**
     * Rebuilt on each submitOrder; onWxPayInfo uses it to check that the WeChat app is installed
     * and to send the request.
     */
    public IWXAPI wxApi;

    @BindView(R.id.titleBar)
    public ColorTitleBar mTitlebar;

    @BindView(R.id.wechatLinear)
    public LinearLayout wechatLinear;
    @BindView(R.id.checkWechat)
    public CheckBox checkWechat;

    @BindView(R.id.alipayLinear)
    public LinearLayout alipayLinear;
    @BindView(R.id.checkAlipay)
    public CheckBox checkAlipay;

    @BindView(R.id.submitPay)
    public RoundTextView submitPay;
    @BindView(R.id.total)
    public TextView total;
    @BindView(R.id.count)
    public TextView count;
    @BindView(R.id.topPrice)
    public TextView topPrice;

    @BindView(R.id.integral)
    public TextView integral;

    @BindView(R.id.alipayTran)
    public LinearLayout alipayTran;
    @BindView(R.id.wechatTran)
    public LinearLayout wechatTran;

    @BindView(R.id.checkIntegral)
    public ImageView checkIntegral;

    public int payType = 1;                                                         //1微信支付，2支付宝支付
    public int number;                                                              //购买数量
    public double price;                                                            //订单总价
    public int useIntegral;                                                         //使用积分
    /**
     * Set once in initData from judgePayMode, to 4, 1 or 0.
     */
    public int payMode;                                                             //支付方式,仅积分支付时等于4


    /**
     * Forwards to launch; integral becomes the "integral" extra that initData reads back as
     * useIntegral.
     */
    public static void start(Context content, String orderId, double orderTotalMoney, int orderCreatedNumber, int integral) {
        FNPayModeActivity.launch(content, orderId, orderTotalMoney, orderCreatedNumber, integral, 0);
    }


    @Override
    public void initData() {
        super.initData();
        instance = this;
        loadingDialog = new FlowerLoadingDialog(this);
        orderId = getIntent().getStringExtra("orderId");
        // Missing extras read as 0 items, price 0 and 0 points, which judgePayMode maps to mode 0.
        number = getIntent().getIntExtra("number", 0);
        price = getIntent().getDoubleExtra("price", 0);
        useIntegral = getIntent().getIntExtra("integral", 0);

        // 可使用的积分数
        integral.setText(FNStringUtils.getFormattedString(R.string.fn_pay_integral_tip,FNLoginInfoUtils.jifen));
        // 付款逻辑
        payMode = judgePayMode(price, useIntegral);

        // judgePayMode has already run with price and useIntegral by this point. When points are
        // used, both labels show money plus points, e.g. price 59.9 and 200 points give the
        // formatted money text, then "+", then the points text.
        if (useIntegral > 0) {
            checkIntegral.setBackground(ContextCompat.getDrawable(this, R.mipmap.fn_pay_gray_checked_icon));
            total.setText(FNStringUtils.getFormattedString(R.string.fn_bag_total_str, FNUtils.formatPrice(price)) + "+" + FNStringUtils.getFormattedString(R.string.fn_integral_str, useIntegral));
            topPrice.setText(FNStringUtils.getFormattedString(R.string.fn_money_str, FNUtils.formatPrice(price)) + "+" + FNStringUtils.getFormattedString(R.string.fn_integral_str, useIntegral));
        } else {
            checkIntegral.setBackground(ContextCompat.getDrawable(this, R.mipmap.fn_icon_shopbag_uncheck));
            total.setText(FNStringUtils.getFormattedString(R.string.fn_bag_total_str, FNUtils.formatPrice(price)));
            topPrice.setText(FNStringUtils.getFormattedString(R.string.fn_money_str, FNUtils.formatPrice(price)));
        }
        count.setText(FNStringUtils.getFormattedString(R.string.fn_pay_mode_mony_count_str, number));
    }

    /**
     * The extra keys here must match the ones initData reads.
     */
    public static void launch(Context context, String orderId, double needPayMoney, int number, int unLimitNumber, int paymode) {
        Intent intent = new Intent(context, FNPayModeActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("price", needPayMoney);
        intent.putExtra("number", number);
        intent.putExtra("integral", unLimitNumber);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_mode;
    }

    @Override
    public void initView() {
        super.initView();
        TitleBarItem right = new TitleBarItem(ContextCompat.getDrawable(this, R.drawable.icon_titlebar_white_news));
        mTitlebar.addRightItem(right);
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar v, int position) {
                // Title-bar clicks are told apart by layout id: the left item closes this screen
                // and the right item opens customer chat.
                if (position == R.id.left_layout) {
                    finish();
                } else if (position == R.id.right_layout) {
                    FNLoginUtils.openCustomerChat(FNPayModeActivity.this);
                }
            }
        });

        // wechatTran and alipayTran get listeners only in judgePayMode, and only in the
        // points-only case.
        checkWechat.setOnClickListener(this);
        wechatLinear.setOnClickListener(this);
        checkAlipay.setOnClickListener(this);
        alipayLinear.setOnClickListener(this);
        submitPay.setOnClickListener(this);
    }

    @Override
    public MineContract.PayPresenter createPresenter() {
        return new MineImpl.PayImpl();
    }

    //支付逻辑
    public final int judgePayMode(double price, int integral) {
        // Worked cases: 200 points and price 0 give 4, show both overlays over the online options
        // and untick them. Price 59.9 gives 1, hides the overlays and ticks WeChat to match the
        // default payType 1. Price 0 with no points gives 0 and leaves the views unchanged. The
        // method touches bound views, so it must run after binding.
        int mode = 1;
        if (integral > 0 && price <= 0) {            //能积分支付，不能线上支付
            wechatTran.setVisibility(View.VISIBLE);
            alipayTran.setVisibility(View.VISIBLE);
            checkWechat.setChecked(false);
            checkAlipay.setChecked(false);
            // Taps on the overlays reach onClick, which has no case for them, so they do nothing.
            wechatTran.setOnClickListener(this);
            alipayTran.setOnClickListener(this);
            mode = 4;
        } else if (price > 0) {                  //能线上支付
            wechatTran.setVisibility(View.GONE);
            alipayTran.setVisibility(View.GONE);
            checkWechat.setChecked(true);
            checkAlipay.setChecked(false);
        } else {                                                      //不能线上支付
            mode = 0;
        }
        return mode;
    }


    /**
     * 选择支付方式
     *
     * @param type 1微信  2支付宝
     */
    public final void selectPayType(int type) {
        // Any type is stored, but only 1 and 2 update the boxes; submitOrder rejects other values.
        // A tapped CheckBox toggles itself before onClick runs, so setting it here keeps the
        // chosen box ticked even when it is tapped twice.
        payType = type;
        if (payType == 1) {
            checkWechat.setChecked(true);
            checkAlipay.setChecked(false);
        } else if (payType == 2) {
            checkWechat.setChecked(false);
            checkAlipay.setChecked(true);
        }
    }

    public final void submitOrder() {
        // Created and registered before the pay request so that it exists by the time onWxPayInfo
        // needs it.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // payMode 4 overrides the chosen payType; payMode 1 and 0 both fall through to payType,
        // which starts at 1.
        if (payMode == 4) {                         //积分支付
            loadingDialog.showLoading();
            presenter.pay(payMode, orderId);
        } else {                                   //按照所选的支付方式
            if (payType != 1 && payType != 2) {
                showToast(getString(R.string.error_message));
            } else {
                loadingDialog.showLoading();
                presenter.pay(payType, orderId);
            }
        }


    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 111:  // 获取支付宝支付结果
                // msg.obj is the map that payV2 returned in onAliPayInfo; 111 is the tag both
                // methods share.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                payResult.getResult();

                // 支付宝返回的结果状态
                String resultStatus = payResult.getResultStatus();
                KLog.debug("handleMessage: " + resultStatus);
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 判断resultStatus 为9000则代表支付成功
                    showToast(getString(R.string.fn_pay_success_tip));
                    // finish only schedules the close, so this activity is still a usable context
                    // for starting the success screen.
                    FNLoginUtils.finishOrderActivities();
                    finish();
                    FNPaySuccessActivity.start(this);
                } else {
                    // Any other status shows the failure toast and leaves this screen open.
                    showToast(getString(R.string.fn_pay_failed_tip));
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onWxPayInfo(FNWXPayBean.ContentDTO wxPay) {
        loadingDialog.dismissLoading();
        // When wxApi exists and reports WeChat missing, a dialog is shown and no request is sent.
        if (null != wxApi && !wxApi.isWXAppInstalled()) {
            ShareUtils.showWeChatNotInstalledDialog(this);
            return;
        }
        // Copies each server field into PayReq; the timestamp is turned into a String because
        // PayReq holds it as one.
        PayReq req = new PayReq();
        req.appId = wxPay.getAppid();
        req.partnerId = wxPay.getPartnerid();
        req.prepayId = wxPay.getPrepayid();
        req.nonceStr = wxPay.getNoncestr();
        req.packageValue = wxPay.getPackageX();
        req.timeStamp = String.valueOf(wxPay.getTimestamp());
        req.sign = wxPay.getSign();
        wxApi.sendReq(req);
    }

    @Override
    public void onAliPayInfo(String infoStr) {
        loadingDialog.dismissLoading();

        // payV2 blocks until Alipay finishes, so it runs on a new thread; true asks the SDK to
        // show its loading view. The result is passed back through mHandler rather than touching
        // views from this thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(FNPayModeActivity.this);
                Map<String, String> result = alipay.payV2(infoStr, true);
                Message msg = new Message();
                msg.what = 111;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onSuccess(String data) {
        super.onSuccess(data);
        loadingDialog.dismissLoading();
        showToast(getString(R.string.fn_pay_success_tip));
        FNLoginUtils.finishOrderActivities();
        finish();
    }

    @Override
    public void showErrorCode(String message, int type) {
        // Any failure reported here hides the loading dialog and shows the given message as a
        // toast.
        super.showErrorCode(message, type);
        loadingDialog.dismissLoading();
        showToast(message);
    }


    @Override
    public void onClick(View v) {
        // Row and box ids map to the same pay type, so tapping either one selects it.
        switch (v.getId()) {
            case R.id.wechatLinear:
            case R.id.checkWechat:  //微信支付
                selectPayType(1);
                break;
            case R.id.alipayLinear:
            case R.id.checkAlipay:            //支付宝支付
                selectPayType(2);
                break;
            case R.id.submitPay:            //提交订单
                submitOrder();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Whenever this screen is destroyed, for any reason, the confirm-order screen is closed
        // too if its static instance is set.
        super.onDestroy();
        if (null != FNConfirmOrderActivity.instance) {
            FNConfirmOrderActivity.instance.finish();
        }
    }
}
