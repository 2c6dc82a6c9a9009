/*
 * Bottom-sheet dialog where the user picks how many units of a service to buy, sees the total, can
 * turn on an assign switch, and is then sent to OrderPayAct with the order details. Callers pass
 * service_id, duration, unit, price and content through setters. onCreate binds the views and
 * listeners in initView; after that the minus and plus buttons change count and redraw tv_hour as
 * duration times count and tv_money as price times count. The pay button reads these fields when
 * it is clicked, so any setter called before then reaches the Bundle. setVip and the redraw in
 * setPrice both depend on onCreate having run.
 */
package com.norsafen.yihuwanying.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.ui.activity.orders.OrderPayAct;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.StringUtils;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.norsafen.yihuwanying.widgets.ShadowDrawable;

public class OneToOneDialog extends Dialog {

    private Context mContext;
    /**
     * Quantity last accepted and shown; both labels and the pay Bundle are computed from it.
     */
    private int count = 1;
    /**
     * Working quantity that minus and plus change first; plus rolls it back to count when the new
     * total would pass 99999.
     */
    private int currentCount = 1;
    private TextView tv_cancel;
    private TextView tv_min;
    private TextView tv_hour;
    private TextView tv_add;
    private TextView tv_money;
    private TextView tv_pay;
    private SwitchButton switchBtn;
    /**
     * 1 while the switch is on and 0 otherwise; it goes into the Bundle as the string "1" or "0"
     * under is_assign.
     */
    private int is_assign;
    private LinearLayout ll_bottom;
    private OnIsAssign onIsAssign;
    private int price;
    private int duration;
    private String service_id;
    private int unit;
    private String content;

    /**
     * The context is later cast to Activity when paying, so it must be an Activity.
     */
    public OneToOneDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_one_to_one);
        // Anchors the window to the bottom at full width and content height, with the BottomDialog
        // slide animation.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // initView must come after setContentView, because it looks up views from that layout.
        initView();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    /**
     * Before onCreate the views are null, so this only stores the price. Afterwards it resets
     * count and currentCount to 1 and redraws, so tv_hour shows duration alone.
     */
    public void setPrice(int price) {
        this.price = price;
        if (tv_money != null) {
            count = 1;
            currentCount = 1;
            tv_hour.setText(duration + StringUtils.getServiceUnit(unit));
            tv_money.setText(count * price + "元");
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    private void initView() {
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_min = findViewById(R.id.tv_min);
        tv_hour = findViewById(R.id.tv_hour);
        tv_add = findViewById(R.id.tv_add);
        tv_money = findViewById(R.id.tv_money);
        tv_pay = findViewById(R.id.tv_pay);
        switchBtn = findViewById(R.id.receive_switchbutton);
        ll_bottom = findViewById(R.id.ll_bottom);
        // Gives the bottom bar a white fill and a shadow through ShadowDrawable.
        ShadowDrawable.setShadowDrawable(ll_bottom, Color.parseColor("#ffffffff"), 0, Color.parseColor("#f0000000"), 0, 0, 0);
        tv_min.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The quantity never goes below 1; tapping minus at 1 keeps it at 1 and only
                // redraws the labels.
                currentCount -= 1;
                if (currentCount <= 0) {
                    currentCount = 1;
                }
                count = currentCount;
                tv_hour.setText((duration * count) + StringUtils.getServiceUnit(unit));
                tv_money.setText((price * count) + "元");
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Example: with price 30000 and count 3, currentCount becomes 4 and the total
                // 120000, which is above 99999. currentCount then reverts to 3, a toast shows, and
                // the labels stay as they were.
                currentCount += 1;
                if (currentCount * price > 99999) {
                    currentCount = count;
                    ToastUtils.showToast("金额不能大于99999");
                } else {
                    count = currentCount;
                    tv_hour.setText((duration * count) + StringUtils.getServiceUnit(unit));
                    tv_money.setText((price * count) + "元");
                }
            }
        });
        switchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only turning the switch on notifies onIsAssign; turning it off just clears
                // is_assign.
                if (isChecked) {
                    is_assign = 1;
                    if (onIsAssign != null) {
                        onIsAssign.isAssign(is_assign);
                    }
                } else {
                    is_assign = 0;
                }
            }
        });
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value is stored as a string. total is count*price, and duration is
                // duration*count followed by the text from StringUtils.getServiceUnit; for
                // example, duration 60 and count 2 give "120" plus that text.
                Bundle bundle = new Bundle();
                bundle.putString("service_id", service_id);
                bundle.putString("is_assign", "" + is_assign);
                bundle.putString("price", "" + price);
                bundle.putString("content", content);
                bundle.putString("total", "" + (count * price));
                bundle.putString("duration", (duration * count) + StringUtils.getServiceUnit(unit));
                bundle.putString("from", "OneToOneDialog");
                // The cast throws ClassCastException unless the dialog was built with an Activity;
                // the dialog closes after the next screen is started.
                AppUtils.jump2Next((Activity) mContext, OrderPayAct.class, bundle);
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Callback fired with 1 each time the assign switch is turned on.
     */
    public interface OnIsAssign {
        void isAssign(int isAssign);
    }

    public void setOnIsAssign(OnIsAssign onIsAssign) {
        this.onIsAssign = onIsAssign;
    }

    /**
     * Needs onCreate to have run, since switchBtn is bound in initView. The switch is turned off
     * without firing the listener, so is_assign is cleared here.
     */
    public void setVip(){
        switchBtn.setCheckedNoEvent(false);
        is_assign = 0;
    }
}
