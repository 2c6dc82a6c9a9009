/*
 * Shows the waiting screen after an order is posted. A one-second Timer counts down a push phase
 * and then a selection phase. Each tick goes to a handler that redraws the countdown, raises the
 * notified-user figure and, at most every ten seconds, polls the sign-up list. Sign-ups are merged
 * into mIndexList by user id, and the first non-empty result slides the waiting panel up to reveal
 * the list and pay bar. Picks come from row taps or a SelectUser event, showCount reprices them,
 * and the pay button submits them before opening payment.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.BaseResponse;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.SignUpListData;
import com.zenviren.network.share.Event;
import com.zenviren.network.share.Share;
import com.luck.picture.lib.PictureSelector;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.MyUserInfoActivity;
import com.norsafen.yihuwanying.ui.adapter.OrderAcceptAdapter;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.DensityUtils;
import com.norsafen.yihuwanying.utils.GlideApp;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.norsafen.yihuwanying.utils.WeakHandler;
import com.norsafen.yihuwanying.widgets.CircleImageView;
import com.norsafen.yihuwanying.widgets.dialog.TipsNormalDialog;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc:  接单时的等待页面
 */

public class OrderAcceptingAct extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_avatar)
    CircleImageView img_avatar;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.wainting_layout)
    LinearLayout wainting_layout;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_push_num)
    TextView tv_push_num;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    /**
     * Sign-ups gathered across polls. Entries are only ever added, never removed, and each keeps
     * its select flag (1 picked, 0 not) between polls, because merging skips user ids already
     * present.
     */
    private List<SignUpListData.ListBean> mIndexList = new ArrayList<>();
    private OrderAcceptAdapter mAdapter;

    /*定义定时器的任务*/
    private Timer timer;
    private TimerTask task;
    private int mCurrentMan; /*当前已通知人数*/
    /**
     * Taken from each poll's push_num; mCurrentMan is capped at this value.
     */
    private int mPushMan; /*推送人数*/
    /**
     * mTimeCount is the push-phase seconds left and is decremented on every tick, even after that
     * phase ends. count is the selection countdown: it is decremented only once isDownTime is
     * false, and it is reset to mSelectManCount at the switch.
     */
    private int mTimeCount = 30 * 60, count = 30 * 60;/*定义推动总时间 30分钟*/
    /**
     * Stays at 20 minutes unless initData finds the push phase already over. In that case it
     * becomes the seconds left of a 3000-second total.
     */
    private int mSelectManCount = 20 * 60;/*定义选人总时间 20分钟*/
    private String city;
    private String content;
    private int orderId;
    /**
     * Set false in onDestroy so that a tick already running skips its decrement and its message.
     */
    private boolean isStopTime = true;/*标记定时任务是否继续计时*/
    private boolean isDownTime = true;/*标记现在是否是推动时间*/

    /**
     * Time of the last tick-driven poll; starting at 0 makes the very first tick poll.
     */
    private long updateTime = 0;
    private final int REFRESS_TIME = 101;
    /**
     * Handles each timer tick. The timer thread only decrements counters and posts REFRESS_TIME,
     * leaving all the view work for this callback.
     */
    private WeakHandler mhandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A tick posted while the screen was being destroyed finds its views unbound.
            if (mhandler == null) return false;
            /*是否应该请求数据 */
            if (msg.what == REFRESS_TIME) {
                long now = System.currentTimeMillis();
                // Throttles polling to one request per 10 seconds even though ticks arrive every
                // second. isSignUpLoading further drops a call while one is still in flight.
                if (now - updateTime < 10000) {

                } else {
                    getOrderSignUp();
                    updateTime = now;
                }
                // Switches to the selection phase once, seeding count from mSelectManCount. The
                // timer has already decremented mTimeCount, so when initData set it to 0 the first
                // tick sees -1 and switches at once.
                if (mTimeCount <= 0 && isDownTime) {
                    isDownTime = false;
                    count = mSelectManCount;
                }
                StringBuilder sb = new StringBuilder();
                if (isDownTime) {
                    if (mPushMan > 0) {
                        // Adds 2 to 5 per tick. With push_num 100, the figure reaches 100 after
                        // roughly 20 to 50 seconds and then stays there.
                        mCurrentMan = getRandMan() + mCurrentMan;
                        if (mCurrentMan >= mPushMan) {
                            mCurrentMan = mPushMan;
                        }
                        tv_push_num.setText("已通知" + mCurrentMan + "位用户");
                    }
                    // Formats the remaining push time as mm:ss, e.g. 125 seconds gives m 2, s 5
                    // and "02:05". An hour part is prefixed only when h is positive.
                    int h = mTimeCount / 3600;
                    int m = mTimeCount / 60;
                    int s = mTimeCount % 60;
                    if (h > 0) {
                        if (h < 10) {
                            sb.append("0" + h + ":");
                        } else {
                            sb.append(h + ":");
                        }
                    }
                    if (m < 10) {
                        sb.append("0" + m + ":");
                    } else {
                        sb.append(m + ":");
                    }
                    if (s < 10) {
                        sb.append("0" + s);
                    } else {
                        sb.append(s);
                    }
                } else {
                    // In the selection phase the label shows real sign-ups instead of the
                    // simulated count.
                    tv_push_num.setText("已有" + mIndexList.size() + "人报名");
                    // On expiry a timeout dialog appears only when someone signed up and no other
                    // prompt is open; its OK button cancels the order. count is clamped to 0 on
                    // every expired tick, so the clock stays at 00:00 while the timer keeps
                    // decrementing it.
                    if (count <= 0) {
                        if (!mIndexList.isEmpty() && !mTipsPayDialog.isShowing()) {
                            mTipsPayDialog.show();
                            mTipsPayDialog.setTextMsg("选人超时，请重新发单");
                            mTipsPayDialog.setTextOK("我知道了");
                            mTipsPayDialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
                            mTipsPayDialog.showTipsNOTitledialog();
                            mTipsPayDialog.setTextVisiable(true);
                            mTipsPayDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                                @Override
                                public void sure() {
                                    cancelIndexOrder(orderId + "");
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                        }
                        count = 0;
                    }
                    // Example: 905 seconds left gives m 15, s 5 and "15:05".
                    int m = count / 60;
                    int s = count % 60;
                    if (m < 10) {
                        sb.append("0" + m + ":");
                    } else {
                        sb.append(m + ":");
                    }
                    if (s < 10) {
                        sb.append("0" + s);
                    } else {
                        sb.append(s);
                    }
                }
                tv_time.setText(sb.toString());
            }
            return false;
        }
    });
    private boolean isShowAnim;
    private TipsNormalDialog mTipsPayDialog;
    private String price;
    private int orderRemainTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waiting_accept_order;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView() {
        // One dialog instance serves every prompt. Each caller resets its texts, layout and click
        // handler before use, and checks isShowing first so an open prompt is not overwritten.
        mTipsPayDialog = new TipsNormalDialog(mGloabContext);
        // The adapter is built on mIndexList, and each later merge into that list is followed by
        // notifyDataSetChanged.
        mAdapter = new OrderAcceptAdapter(mIndexList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mGloabContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_select:
                        /*用户被选中 手动勾选*/
                        if (mIndexList.get(position).getSelect() == 0) {
                            mIndexList.get(position).setSelect(1);
                        } else {
                            mIndexList.get(position).setSelect(0);
                        }
                        mAdapter.notifyDataSetChanged();
                        showCount();
                        break;
                    case R.id.img_play:
                        // Play opens the entry's video link in PictureSelector's external player,
                        // but only when the entry has a video.
                        SignUpListData.ListBean.VideoInfoBean video = mIndexList.get(position).getVideo();
                        if (video != null) {
                            PictureSelector.create(mActivity).externalPictureVideo(video.getLink());
                        }
                        break;
                    case R.id.img_avatar:
                        // Opens the applicant's profile, passing the id as a string together with
                        // from=3.
                        int uuid = mIndexList.get(position).getUser_id();
                        Bundle bundle = new Bundle();
                        bundle.putString("profile_user_id", uuid + "");
                        bundle.putInt("from", 3);
                        AppUtils.jump2Next(mActivity, MyUserInfoActivity.class, bundle, false);
                        break;
                    default:
                        break;
                }
            }
        });
        GlideApp.with(mGloabContext).load(Share.get().getUserAvatar())
                .placeholder(R.mipmap.defalut_dodo_bg).into(img_avatar);
    }


    @Override
    public void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getInt("orderId");
            city = getIntent().getExtras().getString("city");
            price = getIntent().getExtras().getString("price");
            content = getIntent().getExtras().getString("content");
            // orderTime defaults to 0 and is subtracted from both phase totals, so it acts as
            // seconds already elapsed. Up to 1800, it leaves 1800 minus itself for the push phase,
            // e.g. 600 gives 1200 seconds.
            orderRemainTime = getIntent().getExtras().getInt("orderTime", 0);
            if (orderRemainTime <= 30 * 60) {
                mTimeCount = 30 * 60 - orderRemainTime;
            } else {
                // Past 30 minutes the push phase is skipped, and selection gets what is left of
                // 3000 seconds, e.g. 2000 gives 1000. At 3000 or more it gets 0, so the first tick
                // ends selection at once.
                mTimeCount = 0;
                tv_push_num.setText("已有0人报名");
                if (orderRemainTime <= 3000) {
                    mSelectManCount = 3000 - orderRemainTime;
                } else {
                    mSelectManCount = 0;
                }
            }
        }
        // Polls immediately, then starts the one-second clock. A tick arriving while this first
        // request is pending is dropped by isSignUpLoading.
        getOrderSignUp();
        startTimer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and opens the cancel confirmation. Only its cancel button
        // ("确定取消") cancels the order; the OK handler does nothing here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mTipsPayDialog != null && !mTipsPayDialog.isShowing()) {
                mTipsPayDialog.show();
                mTipsPayDialog.setTextTitle("其他用户正在报名，请再等等");
                mTipsPayDialog.setTextOK("再等一等");
                mTipsPayDialog.setTextCancel("确定取消");
                mTipsPayDialog.setTextColorCancel(getResources().getColor(R.color.color_888888));
                mTipsPayDialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
                mTipsPayDialog.showTipsTitleTwoBtndialog();
                mTipsPayDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                    @Override
                    public void sure() {

                    }

                    @Override
                    public void cancel() {
                        cancelIndexOrder(orderId + "");
                    }
                });
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void setListener() {

    }

    @OnClick({R.id.tv_pay,
            R.id.tv_cancel})
    public void onViewOnclick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                /*先弹个提示，确定取消*/
                if (mTipsPayDialog != null && !mTipsPayDialog.isShowing()) {
                    mTipsPayDialog.show();
                    mTipsPayDialog.setTextTitle("其他用户正在报名，请再等等");
                    mTipsPayDialog.setTextOK("再等一等");
                    mTipsPayDialog.setTextCancel("确定取消");
                    mTipsPayDialog.setTextColorCancel(getResources().getColor(R.color.color_888888));
                    mTipsPayDialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
                    mTipsPayDialog.showTipsTitleTwoBtndialog();
                    mTipsPayDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                        @Override
                        public void sure() {

                        }

                        @Override
                        public void cancel() {
                            /*取消发单*/
                            cancelIndexOrder(orderId + "");
                        }
                    });
                }
                break;
            case R.id.tv_pay:
                int count = 0;
                StringBuilder stringBuilder = new StringBuilder();
                // Collects the picked user ids into a comma-separated string and counts them. For
                // example, picks 12 and 34 build "12,34,", and the trailing comma is then removed
                // to give "12,34" with count 2.
                for (SignUpListData.ListBean listBean : mIndexList) {
                    if (listBean.getSelect() == 1) {
                        count++;
                        stringBuilder.append(listBean.getUser_id());
                        stringBuilder.append(",");
                    }
                }
                // With no picks nothing is sent and only a toast asks the user to choose.
                if (count > 0) {
                    stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                    chooseUserCom(stringBuilder.toString(), count);
                } else {
                    ToastUtils.showToast(" 请选人");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the clock and clears pending ticks. Nulling mhandler lets both the timer task and
        // the handler callback detect that the screen is gone.
        if (timer != null && task != null) {
            isStopTime = false;
            timer.cancel();
            task.cancel();
        }
        if (mhandler != null) {
            mhandler.removeCallbacksAndMessages(null);
            mhandler = null;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectUser(Event.SelectUser selectUser) {
        if (selectUser != null) {
            String uuid = selectUser.uuid;
            /*用户被选中 匹配选中*/
            for (int i = 0; i < mIndexList.size(); i++) {
                if ((mIndexList.get(i).getUser_id() + "").equals(uuid)) {
                    mIndexList.get(i).setSelect(1);
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
            showCount();
        }
    }

    /**
     * Recomputes the picks and the amount due as count times price. price must be a parseable
     * decimal string, e.g. 3 picks at "10" show "需支付30.0元".
     */
    private void showCount() {
        int count = 0;
        for (SignUpListData.ListBean listBean : mIndexList) {
            if (listBean.getSelect() == 1) {
                count++;
            }
        }
        if (count > 0) {
            double price = Double.parseDouble(this.price);
            tv_pay.setTextColor(Color.parseColor("#B17237"));
            tv_pay.setBackgroundResource(R.drawable.shape_pay_vip);
            tv_people.setText("已选" + count + "人，需支付" + count * price + "元");
        } else {
            tv_people.setText("请选择");
            tv_pay.setBackgroundColor(Color.parseColor("#FFF4E8"));
            tv_pay.setTextColor(Color.parseColor("#E5D1BF"));
        }
    }

    /**
     * 显示动画
     */
    private void showAnim() {
        // Animates over 300 ms to 130dp in pixels, pulling the waiting panel up with a growing
        // negative top margin. The list and pay bar become visible when the value reaches that
        // target on the final frame.
        ValueAnimator animator = ValueAnimator.ofInt(DensityUtils.dip2px(mGloabContext, 130));
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取当前移动的距离
                int currentValue = (Integer) animation.getAnimatedValue();
                //动态的修改marginTop
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) wainting_layout.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.topMargin = 0 - currentValue;
                //会寻找最近的父布局的requestLayout,直到找到DecorView
                wainting_layout.requestLayout();
                if (currentValue >= DensityUtils.dip2px(mGloabContext, 130)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    bottom.setVisibility(View.VISIBLE);
                }
            }
        });
        animator.start();
    }

    /**
     * Creates the timer and task once and runs the task every 1000 ms starting now. The task runs
     * on the Timer's own thread, so it touches only counters and hands all drawing to mhandler.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    if (isStopTime) {
                        mTimeCount--;
                        if (!isDownTime) {
                            count--;
                        }
                        // Reads the field into a local first, so onDestroy nulling it between the
                        // check and the send cannot cause a NullPointerException.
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
     * 提交选中的报名用户，成功后跳转支付
     */
    private void chooseUserCom(String uuid, final int count) {
        // Only an info value of "success" opens the payment screen and finishes this one. The
        // payment screen receives the order id, unit price, content, total (price × count, e.g.
        // "10" × 2 gives "20.0") and the picked ids. Any other reply leaves this screen unchanged.
        subscription = Api.get().chooseUserCom(mGloabContext, orderId + "", uuid, new HttpOnNextListener2<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> stringStringMap) {
                String info = stringStringMap.get("info");
                if (!TextUtils.isEmpty(info) && info.equals("success")) {
                    double price = Double.parseDouble(OrderAcceptingAct.this.price);
                    Bundle bundle = new Bundle();
                    bundle.putString("service_id", orderId + "");
                    bundle.putString("price", OrderAcceptingAct.this.price);
                    bundle.putString("content", content);
                    bundle.putString("total", price * count + "");
                    bundle.putString("from", "OrderAcceptingAct");
                    bundle.putString("users", uuid);
                    AppUtils.jump2Next(mActivity, OrderPayAct.class, bundle);
                    finish();
                }
            }
        });
    }

    /**
     * 等待接单时请求接口
     */
    private boolean isSignUpLoading = false;

    private void getOrderSignUp() {
        // Guards against overlapping polls. onNext, onFail and onError each clear the flag so a
        // later tick can poll again.
        if (isSignUpLoading) {
            Logger.d("报名中...");
            return;
        }
        isSignUpLoading = true;
        subscription = Api.get().getOrderSignUp(mGloabContext, orderId + "", city, new HttpOnNextListener2<SignUpListData>() {
            @Override
            public void onNext(SignUpListData data) {
                isSignUpLoading = false;
                // Status 4 means the content failed review: the rejection notice is shown, nothing
                // is merged, and the screen closes when the notice is acknowledged.
                if (data.getStatus() == 4) {/*关键词判定*/
                    if (mTipsPayDialog != null && !mTipsPayDialog.isShowing()) {
                        mTipsPayDialog.show();
                        mTipsPayDialog.setTextTitle("发单审核未通过");
                        mTipsPayDialog.setTextMsg("你发布的内容因包含违规（暴力、欺诈、涉黄等）信息，已被系统拒绝，" +
                                "请修改后再次发布！屡次发布违规信息，账号将被封禁。");
                        mTipsPayDialog.setTextOK("我知道了");
                        mTipsPayDialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
                        mTipsPayDialog.showTipsdialog();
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
                    return;
                }
                // Status 3 ends processing of this response without merging. The "no sign-ups"
                // dialog shows only when the list is empty; with sign-ups the selection countdown
                // goes on.
                if (data.getStatus() == 3) {
                    if (mTipsPayDialog != null && !mTipsPayDialog.isShowing()) {
                        if (mIndexList.isEmpty()) {
                            mTipsPayDialog.show();
                            mTipsPayDialog.setTextTitle("暂时无人报名，请重新发单");
                            mTipsPayDialog.setTextMsg("选择合适的时间、适当提高价格可以吸引更多人报名。");
                            mTipsPayDialog.setTextOK("我知道了");
                            mTipsPayDialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
                            mTipsPayDialog.showTipsdialog();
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
                    return;
                }
                // Merges by user id and adds only ids not already listed, so repeated polls
                // neither duplicate rows nor reset selections.
                if (data.getList() != null && data.getList().size() > 0) {
                    for (SignUpListData.ListBean bean : data.getList()) {
                        boolean isExist = false;
                        int user_id = bean.getUser_id();
                        for (SignUpListData.ListBean exist : mIndexList) {
                            if (exist.getUser_id() == user_id) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            mIndexList.add(bean);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }

                // push_num caps the simulated notified count shown during the push phase.
                mPushMan = data.getPush_num();
                // The reveal animation runs only the first time the list becomes non-empty;
                // isShowAnim keeps it from repeating.
                if (!mIndexList.isEmpty() && !isShowAnim) {
                    isShowAnim = true;
                    showAnim();
                }
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                isSignUpLoading = false;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isSignUpLoading = false;
            }
        });
    }

    /**
     * 取消发单
     */
    private void cancelIndexOrder(String orderID) {
        // The screen closes only when the server returns 1; any other value keeps it open.
        subscription = Api.get().orderIndexCancel(mGloabContext, orderID, new HttpOnNextListener2<Integer>() {
            @Override
            public void onNext(Integer integer) {
                if (integer == 1) {
                    finish();
                }
            }
        });
    }

    /*随机生成推动量*/
    private int getRandMan() {
        // nextInt(5) gives 0 to 4, and % 4 + 2 maps these to 2, 3, 4, 5 and 2. The result is
        // therefore 2 to 5, with 2 twice as likely as the others.
        Random random = new Random();
        int ran = random.nextInt(5);
        ran = ran % 4 + 2;
        return ran;
    }
}
