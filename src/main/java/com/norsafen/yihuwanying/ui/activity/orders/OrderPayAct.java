/*
 * Runs the payment screen for a new order: it shows the order total, lets the user offset it with
 * account balance, takes the rest through Alipay or WeChat, then moves on to the next screen. The
 * caller's "from" extra picks which request the pay button sends (getThreePay, sendOrderPay or
 * sendJiaDaoPay) and where toJump goes afterwards. Every reply flows into getPayData, which either
 * reports a balance-only result or hands off to payWay for the third-party app. Alipay results
 * return on the stream in payWay and WeChat results arrive as an EventBus event in wxPayCallBack,
 * and both success paths meet in payResult. When opened from OrderAcceptingAct, a one-second Timer
 * counts down mTimeCount and posts to mhandler, which redraws the tip and, at zero, offers only a
 * cancel; onDestroy stops both.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.BaseResponse;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.PayData;
import com.zenviren.network.response.data.SendRedPacketData;
import com.zenviren.network.response.entity.WechatEntity;
import com.zenviren.network.share.Event;
import com.zenviren.network.share.Share;
import com.kyleduo.switchbutton.SwitchButton;
import com.norsafen.im.ui.ChatActivity;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.models.PayResult;
import com.norsafen.yihuwanying.utils.AppManager;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.IsInstallWeChatOrAliPay;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.norsafen.yihuwanying.utils.WeakHandler;
import com.norsafen.yihuwanying.widgets.dialog.TipsNormalDialog;
import com.norsafen.yihuwanying.wxapi.WXPayEntryActivity;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * description：发单支付
 */

public class OrderPayAct extends BaseActivity {
    /**
     * ButterKnife binds the views in this group from R.layout.activity_order_accept_pay. tv_remain
     * shows the balance deduction, and tv_pay_money shows the order total that initData sets once.
     */
    @BindView(R.id.tv_remain)
    TextView tv_remain;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    /**
     * A TextView used as the pay button. showPayMoney rewrites its label with the full order
     * amount each time.
     */
    @BindView(R.id.btn_pay)
    TextView btn_pay;

    /**
     * Its checked state drives isRemain through the listener set in setListener.
     */
    @BindView(R.id.receive_switchbutton)
    SwitchButton receive_switchbutton;

    /**
     * These rows are disabled by showPayIcon(1), so while the balance covers the order their
     * clicks never reach onViewClick.
     */
    @BindView(R.id.rl_wechat)
    RelativeLayout rl_wechat;
    @BindView(R.id.rl_alipay)
    RelativeLayout rl_alipay;


    /**
     * The logos and labels below are swapped to grey or normal styles by showPayIcon. img_wechat
     * and img_alipay are the selection ticks that mark payWay.
     */
    @BindView(R.id.weixin)
    ImageView weixin;
    @BindView(R.id.alipay)
    ImageView alipay;

    @BindView(R.id.tv_weixin)
    TextView tv_weixin;
    @BindView(R.id.tv_alipay)
    TextView tv_alipay;

    @BindView(R.id.tv_weixin_tip)
    TextView tv_weixin_tip;
    @BindView(R.id.tv_alipay_tip)
    TextView tv_alipay_tip;

    @BindView(R.id.img_wechat)
    ImageView img_wechat;
    @BindView(R.id.img_alipay)
    ImageView img_alipay;

    /**
     * Kept as text and parsed only in showPayMoney, so it must hold a number. Callers skip
     * showPayMoney while it is empty.
     */
    private String user_balance;  //余额
    /**
     * Parsed from the "total" extra. Strings built from it print like "50.0", and that text is
     * what the pay requests send as the amount.
     */
    private double order_money;   //订单总金额

    /**
     * Compared against "OneToOneDialog", "OrderAcceptingAct" and "JiaDaoSelectPActivity". Any
     * other value, including null, makes the pay button and toJump do nothing.
     */
    private String from;
    private String total;    //总金额

    /**
     * Only ever "alipay" or "wechat". It starts on Alipay, the same choice showPayIcon(0)
     * restores.
     */
    private String payWay = "alipay";
    /**
     * Set from each payment reply in getPayData. sendRedPacket later sends it to the server.
     */
    private int orderId;

    /**
     * Holds 1 or 0 and is sent as text with every payment request.
     */
    private int isRemain = 1;   //是否使用余额支付 默认1
    /**
     * The fields below are copied from the intent extras and only passed through to the requests.
     */
    private String is_assign;
    private String content;
    private String price;
    private String service_id;
    private String duration;
    private String users;

    /**
     * initView creates this object, and payWay replaces it with one built from the app id in the
     * server reply.
     */
    private IWXAPI wxApi;


    /**
     * mRedType and city are read only by sendRedPacket.
     */
    private String mRedType;
    private String city;

    @Override
    public void initView() {
        // A single dialog shared by the timeout prompts and the sendOrderPay failure prompt, so
        // their isShowing checks keep at most one of them up.
        mTipsPayDialog = new TipsNormalDialog(mGloabContext);
        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false);
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_accept_pay;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Reads the extras only when the intent carries them. Without them, order_money stays 0 and
     * from stays null, and only the closing getRemain call does anything.
     */
    @Override
    public void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            from = getIntent().getExtras().getString("from");
            total = getIntent().getExtras().getString("total");
            // parseDouble throws on a missing or non-numeric "total", so callers must always pass
            // a numeric string.
            order_money = Double.parseDouble(total);
            tv_pay_money.setText("订单金额：" + "￥" + total);

            is_assign = getIntent().getExtras().getString("is_assign");
            content = getIntent().getExtras().getString("content");
            price = getIntent().getExtras().getString("price");
            service_id = getIntent().getExtras().getString("service_id");
            duration = getIntent().getExtras().getString("duration");
            users = getIntent().getExtras().getString("users");
            city = getIntent().getExtras().getString("city");
            mRedType = getIntent().getExtras().getString("redPType");
            Logger.e("OrderPayAct ==from==" + from);
            Logger.e("OrderPayAct ==RemainTime==" + RemainTime);
            Logger.e("OrderPayAct ==is_assign==" + is_assign);
            Logger.e("OrderPayAct ==content==" + content);
            Logger.e("OrderPayAct ==price==" + price);
            Logger.e("OrderPayAct ==service_id==" + service_id);
            Logger.e("OrderPayAct ==duration==" + duration);
            Logger.e("OrderPayAct ==users==" + users);
            // The cached balance from Share lets the figures show at once. getRemain below
            // replaces it with the server value and redraws.
            user_balance = Share.get().getUserRemain();
            if (!TextUtils.isEmpty(user_balance)){
                showPayMoney();
            }

            if ("OrderAcceptingAct".equals(from)) {  //发单支付转下单操作等待定时器

                // Derives the countdown from orderTime, which defaults to 3600. At 3600 the result
                // is 600, which equals the default. At 3300 it is 300, so mTimeCount becomes 300.
                // At 4000 it is 1000, which is over the cap, so mTimeCount keeps 600. At 2000 it
                // is -1000, and the first tick clamps that to 0, which brings up the timeout
                // dialog.
                int time = getIntent().getExtras().getInt("orderTime", 3600);
                time = time - 3000;
                if (time <= 600) {
                    mTimeCount = time;
                }
                // Only this flow starts the timer and shows the countdown tip, so timer and task
                // stay null for the other flows.
                startTimer();
                tv_tips.setVisibility(View.VISIBLE);
            }
        }

        // 获取用户余额
        getRemain();
    }

    /**
     * Creates the Timer and its task once and schedules ticks with no delay every 1000 ms. The
     * task runs on the Timer's own thread, so it only changes counters and posts a message; the
     * views are redrawn in mhandler.
     */
    private void startTimer() {

        if (timer == null) {

            timer = new Timer();

            task = new TimerTask() {
                @Override
                public void run() {
                    // Stays true until onDestroy clears it, so a tick already running when the
                    // screen closes skips its work.
                    if (isStopTime) {

                        // Both counters drop by one per second, and the clamps below hold them at
                        // 0 or above. Because of that, handleMessage and cancelIndexOrder see
                        // exactly 0 once time has run out.
                        mTimeCount--;
                        RemainTime--;

                        if (RemainTime < 0) {

                            RemainTime = 0;

                        }

                        if (mTimeCount < 0) {

                            mTimeCount = 0;

                        }

                        // onDestroy sets mhandler to null, and this check keeps late ticks from
                        // posting. It is read once, as onDestroy may clear it in between.
                        WeakHandler handler = mhandler;
                        if (handler != null) {
                            handler.sendEmptyMessage(REFRESS_TIME);
                        }

                    }

                }
            };

        }

        timer.schedule(task, 0, 1000);

    }


    /**
     * Runs once for each REFRESS_TIME message from the timer task. It does not check msg.what, so
     * any message it receives redraws the tip.
     */
    private WeakHandler mhandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A tick posted while the screen was being destroyed finds its views unbound.
            if (mhandler == null) return false;
            // mTimeCount never starts above 600, so hour stays 0 and the text reads MM:SS. For
            // 125 seconds, minute is 2 and second is 5, giving "02:05".
            int hour = mTimeCount / 3600;
            int minute = mTimeCount / 60;
            int second = mTimeCount % 60;

            String shour = "";
            String sminute = "";
            String ssecond = "";


            if (hour > 0) {
                if (hour < 10) {
                    shour = "0" + hour + ":";
                } else {
                    shour = hour + ":";
                }
            }

            if (minute < 10) {
                sminute = shour + "0" + minute + ":";
            } else {
                sminute = shour + minute + ":";
            }

            if (second < 10) {
                ssecond = sminute + "0" + second;
            } else {
                ssecond = sminute + second;
            }

            // A full countdown of 600 reads "10:00" (minute 10, second 0).
            tv_tips.setText("请在" + ssecond + "分钟内支付");

            // Once mTimeCount is clamped at 0, every later tick comes back here. The isShowing
            // check keeps the timeout dialog from being stacked once a second.
            if (mTimeCount <= 0) {

                if (!mTipsPayDialog.isShowing()) {
                    mTipsPayDialog.show();
                    mTipsPayDialog.setTextMsg("支付超时，请重新发单");
                    mTipsPayDialog.setTextTitle("支付超时");
                    mTipsPayDialog.setTextOK("我知道了");
                    mTipsPayDialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
                    mTipsPayDialog.showTipsdialog();
                    mTipsPayDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                        @Override
                        public void sure() {
                            // Choosing OK is the only way offered forward: the unpaid order is
                            // cancelled through cancelIndexOrder.
                            cancelIndexOrder("" + service_id);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            }
            return false;
        }
    });




    @Override
    public void setListener() {
        // Any change re-runs showPayMoney once a balance is known. That also resets the
        // third-party choice to Alipay whenever the balance does not cover the order.
        receive_switchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // The switch only records the choice here. No request is made until the pay button
                // is pressed.
                if (isCheck) {
                    isRemain = 1; //标识余额支付
                } else {
                    isRemain = 0;
                }
                // As in initData: until a balance is known there is nothing to parse and show.
                if (!TextUtils.isEmpty(user_balance)) {
                    showPayMoney();
                }
            }
        });
    }

    /**
     * Turns the back key into a confirm prompt. Returning true consumes the key so the activity is
     * not closed by default; all other keys fall through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //拦截返回键
            TipsNormalDialog tipsNormalDialog = new TipsNormalDialog(mGloabContext);
            tipsNormalDialog.show();
            tipsNormalDialog.setTextTitle("提示");
            tipsNormalDialog.setTextMsg("确定取消支付吗？");
            tipsNormalDialog.setTextOK("确定取消");
            tipsNormalDialog.setTextCancel("点错了");
            tipsNormalDialog.setTextColorCancel(getResources().getColor(R.color.color_888888));
            tipsNormalDialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
            tipsNormalDialog.showTipsNormaldialog();
            tipsNormalDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                @Override
                public void sure() {
                    // In the OrderAcceptingAct flow, leaving also cancels the order through
                    // cancelIndexOrder, which closes the screen only once that finishes. Other
                    // flows simply close.
                    if ("OrderAcceptingAct".equals(from)) {

                        cancelIndexOrder(service_id);

                    } else {
                        finish();
                    }
                }

                @Override
                public void cancel() {

                }
            });
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * task and timer are created together in startTimer and stay null unless the screen came from
     * OrderAcceptingAct.
     */
    private TimerTask task;
    private Timer timer;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        /*** 定时器的清理工作***/
        if (timer != null) {

            if (task != null) {

                // Clearing the flag before cancelling lets a tick already running on the Timer
                // thread skip its posting. cancel then stops all future ticks.
                isStopTime = false;
                timer.cancel();
                task.cancel();
            }
        }

        if (mhandler != null) {
            mhandler.removeCallbacksAndMessages(null);
            // Nulling the handler is what the checks in the timer task and in handleMessage test,
            // so no late tick can touch the unbound views.
            mhandler = null;
        }

    }

    /**
     * A single handler for the back arrow, the pay button and the two payment-method rows.
     */
    @OnClick({R.id.iv_back, R.id.btn_pay, R.id.rl_wechat, R.id.rl_alipay})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Picking a method only moves the tick and sets payWay. The choice is read when the
            // next request is built.
            case R.id.rl_alipay:  //支付宝
                img_wechat.setBackgroundResource(R.mipmap.jiadao_xuanren_normal);
                img_alipay.setBackgroundResource(R.mipmap.jiadao_xuanren_select);
                payWay = "alipay";
                break;
            case R.id.rl_wechat:  //微信
                img_wechat.setBackgroundResource(R.mipmap.jiadao_xuanren_select);
                img_alipay.setBackgroundResource(R.mipmap.jiadao_xuanren_normal);
                payWay = "wechat";
                break;

            // Shows the same confirm-and-cancel prompt as the back key in onKeyDown.
            case R.id.iv_back:  //返回
                TipsNormalDialog tipsNormalDialog = new TipsNormalDialog(mGloabContext);
                tipsNormalDialog.show();
                tipsNormalDialog.setTextTitle("提示");
                tipsNormalDialog.setTextMsg("确定取消支付吗？");
                tipsNormalDialog.setTextOK("确定取消");
                tipsNormalDialog.setTextCancel("点错了");
                tipsNormalDialog.setTextColorCancel(getResources().getColor(R.color.color_888888));
                tipsNormalDialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
                tipsNormalDialog.showTipsNormaldialog();
                tipsNormalDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                    @Override
                    public void sure() {
                        if ("OrderAcceptingAct".equals(from)) {

                            cancelIndexOrder(service_id);

                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;

            case R.id.btn_pay://支付
                // Each source screen has its own request. A from value not listed here leaves the
                // button with no effect.
                if ("OneToOneDialog".equals(from)) {
                    getThreePay();
                } else if ("OrderAcceptingAct".equals(from)) {
                    // mTimeCount is counted down only in this flow. At 0 the pay request is
                    // replaced by the same timeout prompt the timer shows.
                    if (mTimeCount <= 0) {
                        if (!mTipsPayDialog.isShowing()) {
                            mTipsPayDialog.show();
                            mTipsPayDialog.setTextMsg("选人超时，请重新发单");
                            mTipsPayDialog.setTextTitle("选人超时，请重新发单");
                            mTipsPayDialog.setTextOK("我知道了");
                            mTipsPayDialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
                            mTipsPayDialog.showTipsNOTitledialog();
                            mTipsPayDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                                @Override
                                public void sure() {
                                    cancelIndexOrder("" + service_id);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        }
                    } else {
                        sendOrderPay();

                    }
                } else if ("JiaDaoSelectPActivity".equals(from)) {

                    sendJiaDaoPay();

                }
                break;
        }
    }


    /*** 展示金钱分数的地方**/
    private void showPayMoney() {

        // With the balance on, a balance of 30 against an order of 50 shows "账户余额抵扣：¥30.0" and
        // keeps third-party payment enabled. A balance of 80 shows "¥50.0" and disables it. With
        // the balance off, the deduction reads 0.00. The button always shows the full order_money,
        // e.g. "确认支付 ¥50.0".
        if (isRemain == 1) { //使用余额支付
            double user_balanceNum = Double.parseDouble(user_balance);
            if (user_balanceNum >= order_money) {
                tv_remain.setText("账户余额抵扣：¥" + order_money);
                btn_pay.setText("确认支付 ¥" + order_money);
                showPayIcon(1);
            } else {
                tv_remain.setText("账户余额抵扣：¥" + user_balanceNum);
                btn_pay.setText("确认支付 ¥" + order_money);
                showPayIcon(0);
            }
        } else {
            tv_remain.setText("账户余额抵扣：¥" + "0.00");
            btn_pay.setText("确认支付 ¥" + order_money);
            showPayIcon(0);
        }

    }

    /***
     * 1 余额支付
     **/
    private void showPayIcon(int balance) {

        // Mode 1 greys out and disables both third-party rows and clears both ticks, leaving
        // payWay unchanged. Any other value enables the rows and forces the choice back to Alipay.
        if (balance == 1) { // 使用余额
            // 微信状态
            weixin.setBackgroundResource(R.mipmap.zhifu_weixin_hui);
            tv_weixin.setTextColor(Color.parseColor("#C6C6C6"));
            tv_weixin_tip.setTextColor(Color.parseColor("#C6C6C6"));
            // 支付宝状态
            alipay.setBackgroundResource(R.mipmap.zhifu_zhifubao_hui);
            tv_alipay.setTextColor(Color.parseColor("#C6C6C6"));
            tv_alipay_tip.setTextColor(Color.parseColor("#C6C6C6"));
            // 支付方式点击事件
            rl_alipay.setEnabled(false);
            rl_wechat.setEnabled(false);

            img_wechat.setBackgroundResource(R.mipmap.jiadao_xuanren_normal);
            img_alipay.setBackgroundResource(R.mipmap.jiadao_xuanren_normal);
        } else {
            // 微信状态
            weixin.setBackgroundResource(R.mipmap.zhifu_weixin);
            tv_weixin.setTextColor(Color.parseColor("#181830"));
            tv_weixin_tip.setTextColor(Color.parseColor("#888888"));
            // 支付宝状态
            alipay.setBackgroundResource(R.mipmap.zhifu_zhifubao_icon);
            tv_alipay.setTextColor(Color.parseColor("#181830"));
            tv_alipay_tip.setTextColor(Color.parseColor("#888888"));
            // 支付方式点击事件
            rl_alipay.setEnabled(true);
            rl_wechat.setEnabled(true);

            img_wechat.setBackgroundResource(R.mipmap.jiadao_xuanren_normal);
            img_alipay.setBackgroundResource(R.mipmap.jiadao_xuanren_select);
            payWay = "alipay";
        }

    }

    /***
     * 获取余额
     **/
    private void getRemain() {
        // Fetches the live balance, stores it in Share for the next screen open, and redraws the
        // deduction and icons.
        subscription = Api.get().getUserBalance(mGloabContext, true, new HttpOnNextListener2<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> stringStringMap) {
                user_balance = stringStringMap.get("balance");
                Share.get().saveUserRemain(user_balance);
                showPayMoney();
            }
        });
    }

    /**
     * Used for the OneToOneDialog flow. It sends the order fields with the current payWay and
     * isRemain, and the amount as the text of order_money. The reply goes straight to getPayData.
     */
    public void getThreePay() {
        subscription = Api.get().orderPay(mGloabContext, service_id, is_assign,
                duration, "" + order_money, content, payWay, "1", "" + isRemain,
                new HttpOnNextListener2<PayData>() {
                    @Override
                    public void onNext(PayData payData) {
                        getPayData(payData);
                    }
                });
    }

    /**
     * Used for the JiaDaoSelectPActivity flow. It sends only the amount and the payment choice,
     * and the reply goes to getPayData.
     */
    private void sendJiaDaoPay() {
        subscription = Api.get().orderJiaDaoPay(mGloabContext, "" + order_money, payWay, "17", "" + isRemain,
                new HttpOnNextListener2<PayData>() {
                    @Override
                    public void onNext(PayData payData) {
                        getPayData(payData);
                    }
                });
    }

    /**
     * Used for the OrderAcceptingAct flow. It sends the chosen users and content along with the
     * amount and payment choice, and a null reply is ignored.
     */
    private void sendOrderPay() {
        subscription = Api.get().orderFaDanPay(mGloabContext, "" + order_money,
                payWay, "2", "" + isRemain, service_id, users, content,
                new HttpOnNextListener2<PayData>() {
                    @Override
                    public void onNext(PayData payData) {
                        if (payData != null) {
                            getPayData(payData);
                        }
                    }

                    @Override
                    public void onFail(BaseResponse responseHeader) {
                        // Shows the server's message in the shared dialog, where OK closes the
                        // screen. If a timeout prompt is already up, no second dialog is shown.
                        super.onFail(responseHeader);
                        if (!mTipsPayDialog.isShowing()) {
                            mTipsPayDialog.show();
                            mTipsPayDialog.setTextMsg(responseHeader.getRes_info());
                            mTipsPayDialog.setTextOK("我知道了");
                            mTipsPayDialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
                            mTipsPayDialog.showTipsNOTitledialog();
                            mTipsPayDialog.setTextVisiable(true);
                            mTipsPayDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                                @Override
                                public void sure() {
                                    finish();
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        }
                    }
                });
    }

    /***
     * 支付回复的地方
     ***/
    private void getPayData(PayData payData) {

        // orderId is saved before branching so that sendRedPacket can use it after either success
        // path. A pay_type other than 0 means a third-party payment is still owed. A pay_type of 0
        // is reported here directly.
        orderId = payData.getOrder_id();
        if (payData.getPay_type() != 0) {
            payWay(payData);
        } else {
            // With pay_type 0, a positive orderId counts as success and OK leads to toJump.
            // Otherwise the failure dialog has no click handler, and the screen stays open.
            if (orderId > 0) {
                //有的情况只使用余额进行支付
                TipsNormalDialog tipsNormalDialog = new TipsNormalDialog(mActivity);
                tipsNormalDialog.show();
                tipsNormalDialog.setTextMsg("支付成功");
                tipsNormalDialog.setTextOK("我知道了");
                tipsNormalDialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
                tipsNormalDialog.showTipsdialog();
                tipsNormalDialog.setTextVisiable(true);
                tipsNormalDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                    @Override
                    public void sure() {
                        toJump();
                    }

                    @Override
                    public void cancel() {
                    }
                });
            } else {
                TipsNormalDialog tipsNormalDialog = new TipsNormalDialog(mActivity);
                tipsNormalDialog.show();
                tipsNormalDialog.setTextMsg("支付失败");
                tipsNormalDialog.setTextOK("我知道了");
                tipsNormalDialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
                tipsNormalDialog.showTipsdialog();
                tipsNormalDialog.setTextVisiable(true);
            }
        }
    }

    /***
     * 第三方支付
     **/
    private void payWay(final PayData payData) {
        // Inside this method, payWay in an expression refers to the String field: Java keeps
        // method and field names apart. Only "wechat" and "alipay" are handled, the only values
        // the field ever takes.
        if ("wechat".equals(payWay)) {

            // Without WeChat installed the method only shows a toast and returns, and the screen
            // stays open for another try.
            if (!IsInstallWeChatOrAliPay.isWeixinAvilible(mActivity)) {
                ToastUtils.showToast("请安装微信");
                return;
            }
            // The request is built and sent on a new thread, and the observer only logs. sendReq
            // returning true means the request was handed to WeChat; the payment outcome arrives
            // later through wxPayCallBack.
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    WechatEntity wechat_info = payData.getWechat_info();
                    // Replaces the wxApi made in initView with one bound to the app id from this
                    // reply.
                    wxApi = WXAPIFactory.createWXAPI(mActivity, wechat_info.getAppid());

                    PayReq request = new PayReq();
                    Logger.e("appid:" + wechat_info.getAppid()
                            + "   getPartnerid:" + wechat_info.getPartnerid()
                            + "   getPrepayid:" + wechat_info.getPrepayid()
                            + "   package:" + wechat_info.getPackage_value()
                            + "   getNoncestr:" + wechat_info.getNoncestr()
                            + "   getTimestamp:" + wechat_info.getTimestamp()
                            + "   getSign:" + wechat_info.getSign());
                    request.appId = wechat_info.getAppid();
                    request.partnerId = wechat_info.getPartnerid();
                    request.prepayId = wechat_info.getPrepayid();
                    request.packageValue = wechat_info.getPackage_value();
                    request.nonceStr = wechat_info.getNoncestr();
                    request.timeStamp = wechat_info.getTimestamp();
                    request.sign = wechat_info.getSign();
                    boolean isSuccess = wxApi.sendReq(request);
                    subscriber.onNext(isSuccess);
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onTerminateDetach()
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean isSuccess) {
                            Logger.d("isSuccess: " + isSuccess);

                        }
                    });

        } else if ("alipay".equals(payWay)) {

            if (IsInstallWeChatOrAliPay.checkAliPayInstalled(mActivity)) {
                //启动支付线程
                Observable.create(new Observable.OnSubscribe<Map<String, String>>() {
                    @Override
                    public void call(Subscriber<? super Map<String, String>> subscriber) {
                        // payV2 blocks until the Alipay app returns, so it runs on a new thread
                        // and its result map is handled on the main thread.
                        PayTask aliPay = new PayTask(mActivity);
                        Logger.e(payData.getAlipay_info());
                        Map<String, String> result = aliPay.payV2(payData.getAlipay_info(), true);
                        subscriber.onNext(result);
                    }
                })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onTerminateDetach()
                        .subscribe(new Action1<Map<String, String>>() {
                            @Override
                            public void call(Map<String, String> map) {
                                PayResult payResult = new PayResult(map);
                                /**
                                 * 此处返回的数据只做提供参考，不推荐用做转账到账依据
                                 */
                                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                                // The memo stands in for the result text when the result is empty,
                                // and is only logged.
                                if (TextUtils.isEmpty(resultInfo)) {
                                    resultInfo = payResult.getMemo();
                                }
                                String resultStatus = payResult.getResultStatus();

                                Logger.e(payResult.toString());
                                // 判断resultStatus 为9000则代表支付成功
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                                    Logger.d(resultInfo);
                                    payResult();
                                } else {
                                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                                    if (TextUtils.equals(resultStatus, "8000")) {
                                        // Statuses other than success only show a toast. The
                                        // screen stays open, so the user can pay again.
                                        ToastUtils.showToast("支付结果确认中");
                                    } else if (TextUtils.equals(resultStatus, "6001")) {
                                        ToastUtils.showToast("支付取消");
                                    } else {
                                        // 其它值就可以判断为支付失败
                                        ToastUtils.showToast("支付失败");
                                    }
                                }
                            }
                        });
            } else {
                ToastUtils.showToast("请安装支付宝");
            }
        }
    }


    /**
     * EventBus delivers this on the main thread. It only arrives because isRegisterEventBus
     * returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayCallBack(Event.wxPayCallBack event) {
        AppManager.me().finishActivity(WXPayEntryActivity.class);
        // The WeChat entry screen is closed whatever the outcome. Only errCode 0 leads on to the
        // success dialog; any other code shows nothing.
        if (event.errCode == 0) {
            payResult();
        }
    }

    /**
     * The balance refresh only updates the Share cache, not this screen. The success dialog is
     * shown at once without waiting for it, and OK leads to toJump.
     */
    private void payResult() {
        subscription = Api.get().getUserBalance(mGloabContext, true, new HttpOnNextListener2<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> stringStringMap) {
                Share.get().saveUserRemain(stringStringMap.get("balance"));
            }
        });
        TipsNormalDialog tipsNormalDialog = new TipsNormalDialog(mActivity);
        tipsNormalDialog.show();
        tipsNormalDialog.setTextMsg("支付成功");
        tipsNormalDialog.setTextOK("我知道了");
        tipsNormalDialog.showTipsNOTitledialog();
        tipsNormalDialog.setTextVisiable(true);
        tipsNormalDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
            @Override
            public void sure() {
                toJump();
            }

            @Override
            public void cancel() {
            }
        });
    }

    /**
     * The OneToOneDialog and OrderAcceptingAct flows both go to OrderMyListAct and close this
     * screen. The JiaDaoSelectPActivity flow stays open until sendRedPacket gets its reply.
     */
    private void toJump() {
        if ("OneToOneDialog".equals(from)) {
            AppUtils.jump2Next(mGloabContext, OrderMyListAct.class);
            finish();
        } else if ("OrderAcceptingAct".equals(from)) {
            AppUtils.jump2Next(mGloabContext, OrderMyListAct.class);
            finish();
        } else if ("JiaDaoSelectPActivity".equals(from)) {
            sendRedPacket();
        }
    }

    private void sendRedPacket() {
        Logger.e("OrderPayAct ==orderId==" + orderId);
        Logger.e("OrderPayAct ==mRedType==" + mRedType);
        Logger.e("OrderPayAct ==users==" + users);
        Logger.e("OrderPayAct ==city==" + city);
        // Uses the orderId saved in getPayData. On success it opens ChatActivity with the returned
        // group id under "userId", the red packet id, and chatType 2, then closes this screen.
        subscription = Api.get().sendRedPacket(mGloabContext, orderId + "", mRedType, users, city,
                new HttpOnNextListener2<SendRedPacketData>() {
                    @Override
                    public void onNext(SendRedPacketData sendRedPacketData) {

                        String user_id = sendRedPacketData.getGroup_id();
                        String red_packet_id = sendRedPacketData.getRed_packet_id() + "";
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", user_id);
                        bundle.putString("MESSAGE_RED_PACKAGE_ID", red_packet_id);
                        bundle.putInt("chatType", 2);
                        AppUtils.jump2Next(mActivity, ChatActivity.class, bundle, false);
                        finish();
                    }
                });
    }

    /*** 订单取消 **/
    private void cancelIndexOrder(String service_id) {
        // The service_id parameter shadows the field of the same name. When RemainTime is positive
        // the screen closes with no request. Otherwise the server cancel must return 1 before the
        // screen closes, and any other reply leaves it open, where a later tick can bring the
        // timeout dialog back once it is dismissed.
        if (RemainTime > 0) {
            finish();
        } else {
            subscription = Api.get().orderIndexCancel(mGloabContext, service_id, new HttpOnNextListener2<Integer>() {
                @Override
                public void onNext(Integer integer) {
                    if (integer == 1) {
                        finish();
                    }
                }
            });
        }

    }

    /**
     * Created in initView and shared by every prompt that checks isShowing.
     */
    private TipsNormalDialog mTipsPayDialog;

    /**
     * Despite its name, true means the timer ticks should run. Only onDestroy sets it false.
     */
    private boolean isStopTime = true;

    //定时器时间
    private int RemainTime = 0;
    /**
     * The default countdown of 600 seconds. initData can lower it.
     */
    private int mTimeCount = 600;  //秒


    /**
     * The message id each timer tick sends to mhandler.
     */
    private final int REFRESS_TIME = 101;


}
