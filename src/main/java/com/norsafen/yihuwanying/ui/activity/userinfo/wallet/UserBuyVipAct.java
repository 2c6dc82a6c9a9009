/*
 * Lets a user buy or renew the 精英会员 membership. initView reads the vip, status and expire extras
 * to choose between buy and renew, and to decide whether the 黑卡 upgrade button shows. initData
 * sets up the WeChat API and loads the plan list, which preselects the first plan into price and
 * subject_id; the month and year tiles then switch between the first two plans. The pay button
 * opens a bottom sheet that sets payType, pay() creates the order with walletRecharge, and payWay
 * hands it to the WeChat or Alipay SDK. Alipay success is read from the SDK result, WeChat success
 * arrives as an EventBus event, and both end in payResult.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.wallet;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.PayData;
import com.zenviren.network.response.data.VipListData;
import com.zenviren.network.response.entity.WechatEntity;
import com.zenviren.network.share.Event;
import com.zenviren.network.share.Share;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.models.PayResult;
import com.norsafen.yihuwanying.utils.AppManager;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.IsInstallWeChatOrAliPay;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.norsafen.yihuwanying.widgets.dialog.TipsNormalDialog;
import com.norsafen.yihuwanying.wxapi.WXPayEntryActivity;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserBuyVipAct extends BaseActivity {
    @BindView(R.id.rl_month)
    RelativeLayout rl_month;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_month_count)
    TextView tv_month_count;
    @BindView(R.id.img_select_month)
    ImageView img_select_month;
    @BindView(R.id.rl_year)
    RelativeLayout rl_year;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_count_year)
    TextView tv_count_year;
    @BindView(R.id.img_select_year)
    ImageView img_select_year;
    @BindView(R.id.btn_vip_pay)
    TextView btn_vip_pay;
    @BindView(R.id.btn_super_vip_pay)
    TextView btn_super_vip_pay;

    @BindView(R.id.ll_vip_list)
    LinearLayout ll_vip_list;
    /**
     * Set only when the server returns a non-empty list; the tile clicks read their plans from it.
     */
    private VipListData mVipListData;
    /**
     * Selects both the walletRecharge payment parameter and the SDK branch in payWay; showdialog
     * resets it to "wechat" each time the sheet opens.
     */
    private String payType="wechat";
    /**
     * Must be non-empty before the pay sheet can open; getVipList first fills it from the first
     * plan.
     */
    private String price;
    private int subject_id;
    private IWXAPI wxApi;
    /**
     * Shown as received, without formatting, when the membership is still in use.
     */
    private String vip_expire;
    private int vip;//精英会员 0否,1是
    private int status;//是否过期（0已过期，1使用中）
    @BindView(R.id.tv_vip_expire)
    TextView tv_vip_expire;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_show;
    }

    @Override
    public void initView() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            vip = getIntent().getExtras().getInt("vip",0);
            status = getIntent().getExtras().getInt("status",0);
            vip_expire = getIntent().getExtras().getString("expire");
        }

        // Example: vip=1, status=0 shows 已过期 in red, labels the button 续费 and shows the upgrade
        // button; vip=0 hides the expiry text and the upgrade button and labels the button 购买.
        if (vip==1)
        {
            tv_vip_expire.setVisibility(View.VISIBLE);
            btn_super_vip_pay.setVisibility(View.VISIBLE);
           if (status==1)
           {
               tv_vip_expire.setText(vip_expire);
               tv_vip_expire.setTextColor(Color.parseColor("#181830"));
           }
           else {
               tv_vip_expire.setText("已过期");
               tv_vip_expire.setTextColor(Color.parseColor("#DD0006"));
           }
            btn_vip_pay.setText("续费");

        }
        else
        {
            btn_super_vip_pay.setVisibility(View.GONE);
            tv_vip_expire.setVisibility(View.GONE);
            btn_vip_pay.setText("购买");

        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // wxPayCallBack, the @Subscribe method below, only receives payment events while this
        // screen is registered with EventBus.
        return true;
    }

    @Override
    public void initData() {
        // payWay later replaces this instance with one created for the app id in the server's
        // order response.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        getVipList();
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.rl_month, R.id.rl_year, R.id.btn_vip_pay,R.id.iv_back,R.id.btn_super_vip_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The month tile selects the first plan and the year tile the second. price and
            // subject_id are exactly what pay() sends. If the list is not loaded or too short,
            // only the highlight changes and the previously chosen plan stays in the payload.
            case R.id.rl_month:
                img_select_month.setVisibility(View.VISIBLE);
                rl_month.setBackgroundResource(R.drawable.shape_tequan_price_bg);
                img_select_year.setVisibility(View.GONE);
                rl_year.setBackgroundResource(R.drawable.shape_vip_buy_white_bg);
                if (mVipListData != null && mVipListData.getVip_list().size() >= 1) {
                    VipListData.VipListBean vipListBean = mVipListData.getVip_list().get(0);
                    if (vipListBean != null) {
                        price = vipListBean.getPrice();
                        subject_id = vipListBean.getId();
                    }
                }
                break;
            case R.id.rl_year:
                img_select_month.setVisibility(View.GONE);
                rl_month.setBackgroundResource(R.drawable.shape_vip_buy_white_bg);
                img_select_year.setVisibility(View.VISIBLE);
                rl_year.setBackgroundResource(R.drawable.shape_tequan_price_bg);

                if (mVipListData != null && mVipListData.getVip_list().size() >= 2) {
                    VipListData.VipListBean vipListBean = mVipListData.getVip_list().get(1);
                    if (vipListBean != null) {
                        price = vipListBean.getPrice();
                        subject_id = vipListBean.getId();
                    }
                }
                break;
            case R.id.btn_vip_pay:
                // price stays empty when the plan list failed to load or came back empty, so this
                // toast is the only outcome of tapping pay in that case.
                if (TextUtils.isEmpty(price)) {
                    ToastUtils.showToast("请选择开通会员时长");
                    return;
                }
                showdialog();
                break;
            case R.id.btn_super_vip_pay:
                AppUtils.jump2Next(mActivity,UserBuySuperVipAct.class);
                break;
        }
    }

    /**
     * Builds the payment-method bottom sheet with the selected price. Each opening starts from
     * "wechat", so a method picked in an earlier sheet does not carry over.
     */
    private void showdialog() {
        final Dialog bottomDialog = new Dialog(mGloabContext, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mGloabContext).inflate(R.layout.dialog_show_vip_pay, null);
        payType="wechat";
        final RelativeLayout rl_alipay=contentView.findViewById(R.id.rl_alipay);
        RelativeLayout rl_wechat=contentView.findViewById(R.id.rl_wechat);
        final ImageView ra_alipay=contentView.findViewById(R.id.ra_alipay);
        final ImageView ra_wechat=contentView.findViewById(R.id.ra_wechat);
        TextView tv_money=contentView.findViewById(R.id.tv_money);
        TextView tv_cancel=contentView.findViewById(R.id.tv_cancel);
        tv_money.setText( "￥"+price);
        payType="wechat";

        rl_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ra_alipay.setBackgroundResource(R.mipmap.jiadao_xuanren_select);
                ra_wechat.setBackgroundResource(R.mipmap.jiadao_xuanren_normal);
                payType="alipay";
            }
        });

        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ra_wechat.setBackgroundResource(R.mipmap.jiadao_xuanren_select);
                ra_alipay.setBackgroundResource(R.mipmap.jiadao_xuanren_normal);
                payType="wechat";
            }
        });

        TextView btn_pay=contentView.findViewById(R.id.btn_pay);
        // The sheet is dismissed before the order is placed, and pay() reads payType as it stands
        // at this tap.
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                pay();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(contentView);
        // Must follow setContentView: the view was inflated without a parent, so it has no layout
        // params until the dialog attaches it. Setting the width to the screen width makes the
        // sheet span the whole bottom edge.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * 获取会员信息列表
     */
    private void getVipList() {
        // Only a non-empty list is stored. The first plan is shown selected and its price and id
        // become the default payload, so paying without touching a tile buys it. The second plan
        // is filled in but left unselected, and any further plans are not shown. An empty or
        // missing list hides the plan section.
        subscription = Api.get().getVipList(mGloabContext, new HttpOnNextListener2<VipListData>() {
            @Override
            public void onNext(VipListData vipListData) {
                if (vipListData != null
                        && vipListData.getVip_list() != null
                        && !vipListData.getVip_list().isEmpty()) {
                    mVipListData = vipListData;
                    ll_vip_list.setVisibility(View.VISIBLE);
                    if (mVipListData.getVip_list().size() >= 1) {
                        VipListData.VipListBean vipListBean = vipListData.getVip_list().get(0);
                        if (vipListBean != null) {
                            price = vipListBean.getPrice();
                            subject_id = vipListBean.getId();
                            tv_month.setText( "￥"+vipListBean.getPrice());
                            tv_month_count.setText(vipListBean.getContent());
                            img_select_month.setVisibility(View.VISIBLE);
                            rl_month.setBackgroundResource(R.drawable.shape_tequan_price_bg);
                        }
                    }

                    if (mVipListData.getVip_list().size() >= 2) {
                        VipListData.VipListBean vipListBean = vipListData.getVip_list().get(1);
                        if (vipListBean != null) {
                            tv_year.setText("￥"+vipListBean.getPrice());
                            tv_count_year.setText(vipListBean.getContent());
                            img_select_year.setVisibility(View.GONE);
                            rl_year.setBackgroundResource(R.drawable.shape_vip_buy_white_bg);
                        }
                    }

                }

                else {
                    ll_vip_list.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 会员购买
     */
    private void pay() {
        // Sends the chosen method, the price string as the server supplied it, and subject_id
        // converted to a string; the PayData response goes straight to payWay.
        subscription = Api.get().walletRecharge(mGloabContext, payType, price, subject_id+"", new HttpOnNextListener2<PayData>() {
            @Override
            public void onNext(final PayData payData) {
                payWay(payData);

            }
        });

    }

    private void payWay(final PayData payData) {
        // Only "wechat" and "alipay" are handled; any other payType does nothing.
        if (payType.equals("wechat")) {
            if (!IsInstallWeChatOrAliPay.isWeixinAvilible(mActivity)) {
                ToastUtils.showToast("请安装微信");
                return;
            }
            // The request is built and sent on a new thread, and the boolean from sendReq is only
            // logged. The payment outcome itself comes later through wxPayCallBack.
            rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    WechatEntity wechatEntity = payData.getWechat_info();
                    // A fresh API instance is created for the app id in the order response rather
                    // than reusing the one from initData.
                    wxApi = WXAPIFactory.createWXAPI(mActivity, wechatEntity.getAppid());
                    PayReq request = new PayReq();
                    Logger.e("appid:" + wechatEntity.getAppid() + "   getPartnerid:" + wechatEntity.getPartnerid() + "   getPrepayid:" + wechatEntity.getPrepayid() + "   package:" + wechatEntity.getPackage_value() + "   getNoncestr:" + wechatEntity.getNoncestr() + "   getTimestamp:" + wechatEntity.getTimestamp() + "   getSign:" + wechatEntity.getSign());
                    request.appId = wechatEntity.getAppid();
                    request.partnerId = wechatEntity.getPartnerid();
                    request.prepayId = wechatEntity.getPrepayid();
                    request.packageValue = wechatEntity.getPackage_value();
                    request.nonceStr = wechatEntity.getNoncestr();
                    request.timeStamp = wechatEntity.getTimestamp();
                    request.sign = wechatEntity.getSign();
                    boolean isSuccess = wxApi.sendReq(request);
                    subscriber.onNext(isSuccess);
                }

            })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onTerminateDetach()
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            Logger.d("isSuccess: " + aBoolean);
                        }
                    });
        } else if (payType.equals("alipay")) {
            if (!IsInstallWeChatOrAliPay.checkAliPayInstalled(mActivity)) {
                ToastUtils.showToast("请安装支付宝");
                return;
            }

            rx.Observable.create(new rx.Observable.OnSubscribe<Map<String, String>>() {
                @Override
                public void call(Subscriber<? super Map<String, String>> subscriber) {

                    // payV2 waits until Alipay finishes, which is why this runs on a new thread
                    // and the result is handled on the main thread.
                    PayTask alipay = new PayTask(mActivity);
                    Logger.e(payData.getAlipay_info());
                    Map<String, String> result = alipay.payV2(payData.getAlipay_info(), true);
                    subscriber.onNext(result);

                }
            })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onTerminateDetach()
                    .subscribe(new Action1<Map<String, String>>() {
                        @Override
                        public void call(Map<String, String> stringMap) {
                            // resultInfo falls back to the memo when the result text is empty, and
                            // is only logged on success. The toast depends solely on resultStatus.
                            PayResult payResult = new PayResult(stringMap);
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
                            } else if (TextUtils.equals(resultStatus, "8000")) {
                                // 判断resultStatus 为“8000”则代表支付结果确认中
                                ToastUtils.showToast("支付结果确认中");
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                ToastUtils.showToast("支付取消");
                            } else {
                                // 判断resultStatus 为非“9000”则代表可能支付失败
                                ToastUtils.showToast("支付失败");
                            }
                        }
                    });
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayCallBack(Event.wxPayCallBack back) {
        // The WeChat result screen is closed whatever the outcome, but only errCode 0 leads to
        // payResult; any other code ends silently.
        AppManager.me().finishActivity(WXPayEntryActivity.class);//类似销毁微信支付页面
        if (back.errCode == 0) {
            payResult();
        }
    }

    /**
     * Shared success step for both payment paths. The balance refresh runs asynchronously, only
     * updates the cached value, and the dialog appears without waiting for it. Confirming the
     * dialog finishes this screen.
     */
    private void payResult() {
        subscription= Api.get().getUserBalance(mGloabContext, true, new HttpOnNextListener2<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> map) {
                String balance  = map.get("balance");
                Share.get().saveUserRemain(balance);
            }
        });

        TipsNormalDialog   tipsNormalDialog=new TipsNormalDialog(mActivity);
        tipsNormalDialog.show();
        tipsNormalDialog.setTextMsg("你已成为精英会员");
        tipsNormalDialog.setTextOK("我知道了");
        tipsNormalDialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
        tipsNormalDialog.showTipsdialog();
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
