/*
 * Starts payments through two SDKs. aliPay runs the Alipay PayTask on a new background thread and
 * delivers the raw result string to the caller's Handler as a message tagged SDK_PAY_FLAG. wxPay
 * registers the configured WeChat app id, tags the prepared PayReq with payTypePath as extData,
 * and sends it. The caller builds the Handler and reads the Alipay result in its handleMessage.
 */
package com.selrono.app.xtt.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.selrono.app.baselibrary.base.BaseActivity;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayUtil {
    /**
     * The what value a caller's Handler matches to recognise the Alipay result message.
     */
    public static final int SDK_PAY_FLAG = 1;
    private static String payTypePath = "defaultPay";


    public static void aliPay(final BaseActivity context, final Handler handler, final String requestUrl) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                Logutil.printD("alipayRun");
                // PayTask.pay blocks until the payment flow ends, which is why it runs on its own
                // thread; the true argument asks the SDK to show its loading view.
                PayTask alipay = new PayTask(context);
                String result = alipay.pay(requestUrl, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                Logutil.printD("what:" + msg.what);
                Logutil.printD("obj:" + GsonUtil.GsonToString(msg.obj));
                // The message is delivered on the Handler's own looper, so a Handler made on the
                // main thread gets the result there.
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static boolean wxPay(Context context, PayReq request) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(AppUtil.config().getWechatAppId());

        // A false return means nothing was sent; true only means the request was handed to WeChat,
        // not that payment succeeded.
        if (!api.isWXAppInstalled()) {
            return false;
        }
        if (!TextUtils.isEmpty(payTypePath)) {
            request.extData = payTypePath;
        }
        api.sendReq(request);
        return true;
    }

}
