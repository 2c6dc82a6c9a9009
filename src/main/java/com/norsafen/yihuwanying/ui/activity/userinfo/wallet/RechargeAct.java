/*
 * Lets the user pick a recharge amount from a server list, choose WeChat or Alipay, and pay.
 * getChargeList fills list and selects its first entry; grid taps change price and subject_id, and
 * the two payment rows set payType. pay sends these three values to walletRecharge, and payWay
 * passes the reply to the matching payment SDK on a new thread. Success comes either from the
 * Alipay result status or, for WeChat, as an EventBus event that wxPayCallBack receives. Both
 * paths call payResult, which reloads the balance and shows a dialog whose confirm button closes
 * the screen.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.PayData;
import com.zenviren.network.response.data.SubjectListData;
import com.zenviren.network.response.entity.WechatEntity;
import com.zenviren.network.share.Event;
import com.zenviren.network.share.Share;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.models.PayResult;
import com.norsafen.yihuwanying.ui.adapter.RechargeAdapter;
import com.norsafen.yihuwanying.utils.AppManager;
import com.norsafen.yihuwanying.utils.IsInstallWeChatOrAliPay;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.norsafen.yihuwanying.widgets.MyGridView;
import com.norsafen.yihuwanying.widgets.dialog.TipsNormalDialog;
import com.norsafen.yihuwanying.wxapi.WXPayEntryActivity;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @Description:充值
 */

public class RechargeAct extends BaseActivity {
    @BindView(R.id.tv_user_balance)
    TextView tv_user_balance;
    @BindView(R.id.my_grid)
    MyGridView my_grid;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.rl_wechat)
    RelativeLayout rl_wechat;
    @BindView(R.id.ra_wechat)
    ImageView ra_wechat;
    @BindView(R.id.rl_alipay)
    RelativeLayout rl_alipay;
    @BindView(R.id.ra_alipay)
    ImageView ra_alipay;

    /**
     * Created in the WeChat branch with the appid from the server reply, so it stays null until
     * the first WeChat payment.
     */
    private IWXAPI wxApi;

    private RechargeAdapter mAdapter;

    /**
     * The same list instance is handed to mAdapter, so entries added in getChargeList appear once
     * notifyDataSetChanged is called.
     */
    private List<SubjectListData.SubjectListBean> list = new ArrayList<>();
    /**
     * Selected amount text. It stays null until the list loads, and pay uses that to refuse a
     * payment.
     */
    private String price;
    /**
     * Holds either "wechat" or "alipay"; payWay does nothing for any other value.
     */
    private String payType = "wechat";
    /**
     * Id of the selected list entry, sent as a string; it is 0 until the list loads.
     */
    private int subject_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Needed so that wxPayCallBack receives the WeChat result event.
        return true;
    }

    @Override
    public void initView() {
        mAdapter = new RechargeAdapter(mGloabContext);
        mAdapter.setList(list);
        my_grid.setAdapter(mAdapter);

        my_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // refresh gets the tapped position before price and subject_id are read.
                mAdapter.refresh(i);
                // Example: tapping position 2 of a five-item list stops the loop at j == 2 and
                // takes price and subject_id from list.get(2).
                for (int j = 0; j < list.size(); j++) {
                    if (j == i) {
                        price = list.get(i).getPrice();
                        subject_id = list.get(i).getId();
                        break;
                    }
                }
                // The button label is rebuilt from price on every tap.
                btn_pay.setText("确认支付￥" + price);
            }
        });
        //微信
        ra_wechat.setBackgroundResource(R.mipmap.jiadao_xuanren_select);
        // WeChat is selected when the screen opens, matching payType's starting value. Each row
        // listener below swaps the select and normal images and sets payType to match.
        ra_alipay.setBackgroundResource(R.mipmap.jiadao_xuanren_normal);
        payType = "wechat";

        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ra_wechat.setBackgroundResource(R.mipmap.jiadao_xuanren_select);
                ra_alipay.setBackgroundResource(R.mipmap.jiadao_xuanren_normal);
                payType = "wechat";
            }
        });

        //支付宝
        rl_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ra_wechat.setBackgroundResource(R.mipmap.jiadao_xuanren_normal);
                ra_alipay.setBackgroundResource(R.mipmap.jiadao_xuanren_select);
                payType = "alipay";
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        // Shows the balance last saved through Share, not a fresh value from the server.
        String user_balance = Share.get().getUserRemain();
        tv_user_balance.setText("账户余额￥" + user_balance);

        getChargeList();
    }

    @OnClick({R.id.iv_back, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_pay://确认支付
                pay();
                break;
        }
    }

    //获取充值列表
    private void getChargeList() {
        subscription = Api.get().getChargeList(mGloabContext, new HttpOnNextListener2<SubjectListData>() {
            @Override
            public void onNext(SubjectListData data) {
                // A null reply, a null list or an empty list leaves the grid empty and price null,
                // so pay shows a toast instead of sending a request.
                if (data != null && data.getSubject_list() != null && data.getSubject_list().size() > 0) {
                    // Entries are appended to any that are already present.
                    list.addAll(data.getSubject_list());
                    price = list.get(0).getPrice();
                    subject_id = list.get(0).getId();
                    // Marks the first entry with setSelect(1), paired with the price and
                    // subject_id just taken from it.
                    list.get(0).setSelect(1);
                    btn_pay.setText("确认支付￥" + list.get(0).getPrice());

                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //充值
    private void pay() {
        // Only a null or empty price is rejected; subject_id is not checked, because both are
        // always set together.
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showToast("请选择充值金额");
            return;
        }
        // subject_id is joined with "" to send it as a string. The PayData reply carries the
        // parameters for whichever SDK matches payType.
        subscription = Api.get().walletRecharge(mGloabContext, payType, price, subject_id + "", new HttpOnNextListener2<PayData>() {
            @Override
            public void onNext(PayData data) {
                payWay(data);
            }
        });
    }

    private void payWay(final PayData payData) {
        // payType is read when the reply arrives, not when the pay button was tapped.
        if (payType.equals("wechat")) {
            //微信
            if (!IsInstallWeChatOrAliPay.isWeixinAvilible(mActivity)) {
                ToastUtils.showToast("请安装微信");
                return;
            }
            // Builds and sends the WeChat request on a new thread. sendReq's boolean only says
            // whether the request was handed to WeChat; the actual result arrives later through
            // wxPayCallBack.
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    WechatEntity wechat_info = payData.getWechat_info();
                    wxApi = WXAPIFactory.createWXAPI(mActivity, wechat_info.getAppid());

                    PayReq req = new PayReq();


                    Logger.e("appid:" + wechat_info.getAppid() + "   getPartnerid:" + wechat_info.getPartnerid() + "   getPrepayid:" + wechat_info.getPrepayid() + "   package:" + wechat_info.getPackage_value() + "   getNoncestr:" + wechat_info.getNoncestr() + "   getTimestamp:" + wechat_info.getTimestamp() + "   getSign:" + wechat_info.getSign());
                    // Every PayReq field, sign included, is copied unchanged from the server's
                    // wechat_info.
                    req.appId = wechat_info.getAppid();
                    req.partnerId = wechat_info.getPartnerid();
                    req.prepayId = wechat_info.getPrepayid();
                    req.packageValue = wechat_info.getPackage_value();
                    req.nonceStr = wechat_info.getNoncestr();
                    req.timeStamp = wechat_info.getTimestamp();
                    req.sign = wechat_info.getSign();

                    subscriber.onNext(wxApi.sendReq(req));
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).onTerminateDetach().subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean isSuccess) {
                    // Only logs the boolean; nothing on screen depends on it.
                    Logger.d("isSuccess: " + isSuccess);
                }
            });
        } else if (payType.equals("alipay")) {
            //支付宝
            if (!IsInstallWeChatOrAliPay.checkAliPayInstalled(mActivity)) {
                ToastUtils.showToast("请安装支付宝");
                return;
            }
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result
            // map is delivered on the main thread.
            Observable.create(new Observable.OnSubscribe<Map<String, String>>() {
                @Override
                public void call(Subscriber<? super Map<String, String>> subscriber) {
                    PayTask alipay = new PayTask(mActivity);
                    Logger.e(payData.getAlipay_info());
                    Map<String, String> result = alipay.payV2(payData.getAlipay_info(), true);
                    subscriber.onNext(result);
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).onTerminateDetach().subscribe(new Action1<Map<String, String>>() {
                @Override
                public void call(Map<String, String> stringStringMap) {
                    // PayResult wraps the result map. resultInfo falls back to the memo when the
                    // result is empty, and it is only logged on success.
                    PayResult payResult = new PayResult(stringStringMap);
                    String resultInfo = payResult.getResult();
                    if (TextUtils.isEmpty(resultInfo)) {
                        resultInfo = payResult.getMemo();
                    }

                    String resultStatus = payResult.getResultStatus();
                    Logger.e(payResult.toString());

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Logger.d(resultInfo);
                        payResult();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showToast("支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showToast("支付取消");
                        } else {
                            // 其他值判断为支付失败
                            ToastUtils.showToast("支付失败");
                        }
                    }
                }
            });
        }
    }

    /**
     * 微信支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayCallBack(Event.wxPayCallBack event) {
        // Closes any WXPayEntryActivity through AppManager before errCode is checked, so it goes
        // away on failure too.
        AppManager.me().finishActivity(WXPayEntryActivity.class);
        // Only errCode 0 counts as success; any other code leaves the screen open without a
        // message.
        if (event.errCode == 0) {//充值成功
            payResult();
        }
    }

    /**
     * Starts the balance reload and shows the dialog at the same moment, without waiting for the
     * reply. Confirming the dialog finishes the activity, so the reloaded text may never be seen
     * here, but it is still saved through Share for the wallet screen.
     */
    private void payResult() {
        //支付成功 刷新余额
        subscription = Api.get().getUserBalance(mGloabContext, true, new HttpOnNextListener2<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> map) {
                String user_balance = map.get("balance");
                tv_user_balance.setText("账户余额￥" + user_balance);

                Share.get().saveUserRemain(user_balance);
            }
        });

        TipsNormalDialog tipsNormalDialog = new TipsNormalDialog(mActivity);
        tipsNormalDialog.show();
        tipsNormalDialog.setTextMsg("充值成功");
        tipsNormalDialog.setTextCancelVisiable(false);
        // Only sure does anything, and it closes the recharge screen; cancel is left empty.
        tipsNormalDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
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
