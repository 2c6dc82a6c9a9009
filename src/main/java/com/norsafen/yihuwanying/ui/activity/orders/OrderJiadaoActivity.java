/*
 * Collects filters and a red-packet amount, shows how many users match, and when the membership
 * check passes, hands the choices to the next screen. initData reads the city from the intent,
 * seeds the amount with 100, loads the profession list and runs the first count. The age, gender
 * and profession dialogs, the amount field and the packet-type toggle write the shared fields
 * sexType, startAge, endAge, mProId and mRedPType. Most confirm and cancel paths then call getNum,
 * which queries the count and enables or disables the next button. Tapping next checks the amount,
 * asks the server about membership, and either opens JiaDaoSelectPActivity with a bundle of the
 * filters or shows a purchase prompt.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.ComingUserListData;
import com.zenviren.network.response.data.ProListData;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.callback.OnselectFlow;
import com.norsafen.yihuwanying.ui.activity.userinfo.wallet.UserBuySuperVipAct;
import com.norsafen.yihuwanying.ui.adapter.OrderJobAdapter;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.DensityUtils;
import com.norsafen.yihuwanying.utils.StringUtils;
import com.norsafen.yihuwanying.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class OrderJiadaoActivity extends BaseActivity {
    @BindView(R.id.tv_man_count)
    TextView tv_man_count;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_pro)
    TextView tv_pro;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_red_package)
    EditText tv_red_package;
    @BindView(R.id.tv_max_man)
    TextView tv_max_man;
    @BindView(R.id.tv_change_red)
    TextView tv_change_red;
    @BindView(R.id.tv_current_red)
    TextView tv_current_red;
    /**
     * Views inside the bottom dialogs; each stays null until the dialog that owns it is first
     * built.
     */
    private RangeSeekBar seekbar3;
    private TextView tv_age_show;
    private Dialog pickerAgeDialog;
    private Dialog pickerGenderDialog;
    private Dialog pickerProDialog;
    /**
     * Read from the launching intent's extras and passed unchanged to the count request and the
     * next screen; stays null when no extras arrive.
     */
    private String city;
    private TextView nan_tv;
    private TextView nv_tv;
    private TextView other_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiadao;
    }

    @Override
    public void initView() {
        // Stays disabled until a count response reports at least one user.
        tv_next.setEnabled(false);
    }

    @Override
    public void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            city = getIntent().getExtras().getString("city");
        }
        // The default amount lies inside the 10 to 20000 range that the next button checks.
        tv_red_package.setText("100");
        // The profession dialog is built only when this list arrives, so rl_pro taps do nothing
        // before then.
        getProList();
        // First count with the starting values: sexType 0, ages 16-60, profession id 0 and packet
        // type 1.
        getNum();
    }

    @Override
    public void setListener() {
        tv_red_package.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals: for 12.345 the dot is at index 2, and 6 - 1 - 2 = 3
                // exceeds 2, so the text is cut at index 5 to 12.34 and the cursor moves to the
                // end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + 3);
                        // Setting text inside the watcher fires the watcher again with the
                        // corrected text.
                        tv_red_package.setText(s);
                        tv_red_package.setSelection(s.length());
                    }
                }
                // A lone dot becomes 0. with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    tv_red_package.setText(s);
                    tv_red_package.setSelection(2);
                }

                // A leading zero may only be followed by a dot, so 05 is cut back to 0 while 0.5
                // stays; the return skips the rest of the checks.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        tv_red_package.setText(s.subSequence(0, 1));
                        tv_red_package.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty change sends a new count request with the current amount. An
                // emptied field sends none, so the last counts stay on screen.
                if (!TextUtils.isEmpty(s.toString())) {
                    getNum();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rl_age, R.id.rl_gender, R.id.rl_pro, R.id.tv_change_red, R.id.tv_next})
    public void ViewOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_age:
                showSelectAge();
                break;
            case R.id.rl_gender:
                showSelectGender();
                break;
            case R.id.rl_pro:
                // pickerProDialog is null until the profession list has loaded; once built, it is
                // only shown here.
                if (pickerProDialog != null && !pickerProDialog.isShowing()) {
                    pickerProDialog.show();
                }
                break;
            case R.id.tv_change_red:
                // Flips between the two packet types. The button label names the type a tap would
                // switch to, and tv_current_red names the current one. No count is requested here;
                // the new type goes out with the next count or the next tap.
                if (mRedPType == 1) {
                    mRedPType = 0;
                    tv_change_red.setText("拼手气红包");
                    tv_current_red.setText("当前为普通红包，改为");
                } else {
                    mRedPType = 1;
                    tv_change_red.setText("普通红包");
                    tv_current_red.setText("当前为拼手气红包，改为");
                }
                break;
            case R.id.tv_next:
                // Both bounds are inclusive on the parsed value: 9.99 is rejected and 10 passes.
                String money = tv_red_package.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.showToast("请输入红包金额");
                    return;
                }
                double v = Double.parseDouble(money);
                if (v < 10) {
                    ToastUtils.showToast("红包金额不能低于10元");
                    return;
                }
                if (v > 20000) {
                    ToastUtils.showToast("红包最高20000元");
                    return;
                }
                // The amount string as typed goes to the membership check and, on success, into
                // the bundle.
                isBlackVip(money);
                break;
            default:
                break;
        }
    }

    /**
     * Sent as a string in the count request and the bundle; only tv_change_red changes it.
     */
    private int mRedPType = 1; //1拼手气红包，0普通红包

    public void showSelectGender() {
        // Built once and reused, so later calls only show it and the last highlight stays between
        // openings.
        if (pickerGenderDialog == null) {
            pickerGenderDialog = new Dialog(mGloabContext, R.style.BottomDialog);
            View root = LayoutInflater.from(mGloabContext).inflate(R.layout.dialog_select_gender, null);

            pickerGenderDialog.setContentView(root);
            nv_tv = root.findViewById(R.id.nv_tv);
            nan_tv = root.findViewById(R.id.nan_tv);
            other_tv = root.findViewById(R.id.other_tv);

            // Each option sets sexType to its own code (nv_tv 0, nan_tv 1, other_tv 2) and
            // restyles all three, so the chosen one has the dark background with white text.
            // Nothing is applied until tv_sure or tv_cancel.
            nv_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sexType = 0;

                    nv_tv.setBackgroundResource(R.drawable.shape_b17237_bg);
                    nv_tv.setTextColor(getResources().getColor(R.color.white));
                    nan_tv.setBackgroundResource(R.drawable.shape_fff7ee_x20_bg);
                    nan_tv.setTextColor(getResources().getColor(R.color.color_B17237));
                    other_tv.setBackgroundResource(R.drawable.shape_fff7ee_x20_bg);
                    other_tv.setTextColor(getResources().getColor(R.color.color_B17237));
                }
            });
            nan_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sexType = 1;

                    nan_tv.setBackgroundResource(R.drawable.shape_b17237_bg);
                    nan_tv.setTextColor(getResources().getColor(R.color.white));
                    nv_tv.setBackgroundResource(R.drawable.shape_fff7ee_x20_bg);
                    nv_tv.setTextColor(getResources().getColor(R.color.color_B17237));
                    other_tv.setBackgroundResource(R.drawable.shape_fff7ee_x20_bg);
                    other_tv.setTextColor(getResources().getColor(R.color.color_B17237));
                }
            });

            other_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sexType = 2;

                    other_tv.setBackgroundResource(R.drawable.shape_b17237_bg);
                    other_tv.setTextColor(getResources().getColor(R.color.white));
                    nv_tv.setBackgroundResource(R.drawable.shape_fff7ee_x20_bg);
                    nv_tv.setTextColor(getResources().getColor(R.color.color_B17237));
                    nan_tv.setBackgroundResource(R.drawable.shape_fff7ee_x20_bg);
                    nan_tv.setTextColor(getResources().getColor(R.color.color_B17237));

                }
            });
            root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel does not keep the previous choice. It resets sexType to 0, restores
                    // nv_tv's highlight, and still updates the label and refreshes the count.
                    pickerGenderDialog.dismiss();

                    sexType = 0;
                    nv_tv.setBackgroundResource(R.drawable.shape_b17237_bg);
                    nv_tv.setTextColor(getResources().getColor(R.color.white));
                    nan_tv.setBackgroundResource(R.drawable.shape_fff7ee_x20_bg);
                    nan_tv.setTextColor(getResources().getColor(R.color.color_B17237));
                    other_tv.setBackgroundResource(R.drawable.shape_fff7ee_x20_bg);
                    other_tv.setTextColor(getResources().getColor(R.color.color_B17237));

                    tv_gender.setText(StringUtils.getGender(sexType));
                    getNum();
                }
            });
            root.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm applies the option tapped last; if none was tapped, sexType keeps
                    // its current value, which is 0 at start.
                    pickerGenderDialog.dismiss();
                    tv_gender.setText(StringUtils.getGender(sexType));
                    getNum();
                }
            });

            // Stretches the sheet to the screen width and anchors it to the bottom; the age and
            // profession dialogs use the same setup.
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            lp.width = getResources().getDisplayMetrics().widthPixels;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            root.setLayoutParams(lp);
            pickerGenderDialog.getWindow().setGravity(Gravity.BOTTOM);
            pickerGenderDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        }
        pickerGenderDialog.show();
    }


    /**
     * Gender code 0, 1 or 2, written by the gender dialog's options and sent as a string.
     */
    private int sexType = 0;
    /**
     * Comma-joined profession item ids from showPro, or 0 when none is chosen. It is never empty,
     * so it never stops getNum.
     */
    private String mProId = "0";
    /**
     * Age bounds as whole-number strings. Cancelling the age dialog empties both, and getNum then
     * sends nothing until a range is confirmed.
     */
    private String startAge = "16";
    private String endAge = "60";

    public void showSelectAge() {
        if (pickerAgeDialog == null) {
            // On first build, the slider, both fields and the preview all start at 16-60.
            pickerAgeDialog = new Dialog(mGloabContext, R.style.BottomDialog);
            View root = LayoutInflater.from(mGloabContext).inflate(R.layout.dialog_select_age, null);

            pickerAgeDialog.setContentView(root);
            seekbar3 = root.findViewById(R.id.seekbar3);
            tv_age_show = root.findViewById(R.id.tv_age_show);
            seekbar3.setValue(16, 60);
            startAge = "16";
            endAge = "60";
            tv_age_show.setText(startAge + "-" + endAge + "岁");

            seekbar3.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                    // Slider floats are truncated, so 25.7 becomes 25. Only the preview changes
                    // here; tv_age and the count wait for tv_sure.
                    startAge = (int) leftValue + "";
                    endAge = (int) rightValue + "";
                    tv_age_show.setText(startAge + "-" + endAge + "岁");
                }

                @Override
                public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

                }

                @Override
                public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

                }
            });

            root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerAgeDialog.dismiss();
                    // Empty bounds mark that no age is chosen, so the getNum call just after
                    // returns without a request.
                    startAge = "";
                    endAge = "";
                    tv_age.setText("请选择");
                    getNum();
                }
            });
            root.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerAgeDialog.dismiss();
                    // Confirm shows the range kept from the last slider move and requests a new
                    // count.
                    tv_age.setText(startAge + "-" + endAge + "岁");
                    getNum();
                }
            });

            ViewGroup.LayoutParams lp = root.getLayoutParams();
            lp.width = getResources().getDisplayMetrics().widthPixels;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            root.setLayoutParams(lp);
            pickerAgeDialog.getWindow().setGravity(Gravity.BOTTOM);
            pickerAgeDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        }
        // After a cancel the slider goes back to 16-60, so confirming applies the range it shows.
        if (TextUtils.isEmpty(startAge))
            seekbar3.setValue(16, 60);
        if (!pickerAgeDialog.isShowing())
            pickerAgeDialog.show();
    }

    private ListView list_view;
    private TextView tv_job_btn;
    /**
     * Holds the profession categories for the whole activity. The adapter shows this same list,
     * and the callbacks below change its beans in place, so notifyDataSetChanged follows each
     * change.
     */
    private List<ProListData.ListBean> mList = new ArrayList<>();

    private void showSelectPro() {
        // Called from getProList once data arrives; it builds the dialog but does not show it.
        if (pickerProDialog == null) {
            pickerProDialog = new Dialog(mGloabContext, R.style.BottomDialog);
            View root = LayoutInflater.from(mGloabContext).inflate(R.layout.dialog_select_pro, null);

            pickerProDialog.setContentView(root);
            list_view = root.findViewById(R.id.list_view);
            tv_job_btn = root.findViewById(R.id.tv_job_btn);
            mAdapter = new OrderJobAdapter(mGloabContext);
            mAdapter.setList(mList);
            list_view.setAdapter(mAdapter);
            mAdapter.setSelectFlow(new OnselectFlow() {
                @Override
                public void onSelected(String id, Set<Integer> selectSet) {
                    // Stores the new item set on the category with the matching id and marks it 1
                    // when the set is non-empty, else 0. It then checks whether any category is
                    // still marked to style tv_job_btn: light while some is selected, dark when
                    // none is.
                    boolean isSelect = false;
                    for (int i = 0; i < mList.size(); i++) {
                        ProListData.ListBean listBean = mList.get(i);
                        if (TextUtils.equals("" + listBean.getId(), id)) {
                            listBean.setSelectPos(selectSet);
                            if (selectSet.size() > 0) {
                                listBean.setSelect(1);
                            } else {
                                listBean.setSelect(0);
                            }
                            break;
                        }
                    }

                    for (int j = 0; j < mList.size(); j++) {
                        ProListData.ListBean listBean = mList.get(j);
                        if (listBean.getSelect() == 1) {
                            isSelect = true;
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    if (isSelect) {
                        tv_job_btn.setBackgroundResource(R.drawable.shape_fff7ee_x20_bg);
                        tv_job_btn.setTextColor(getResources().getColor(R.color.color_B17237));
                    } else {
                        tv_job_btn.setBackgroundResource(R.drawable.shape_b17237_bg);
                        tv_job_btn.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            });
            // Clears every category's mark and item set and returns tv_job_btn to the dark style.
            // mProId and the label stay unchanged until tv_sure runs showPro.
            tv_job_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter != null && !mList.isEmpty()) {
                        for (int i = 0; i < mList.size(); i++) {
                            ProListData.ListBean listBean = mList.get(i);
                            listBean.setSelect(0);
                            listBean.setSelectPos(new HashSet<>());
                        }
                        mAdapter.notifyDataSetChanged();
                        tv_job_btn.setBackgroundResource(R.drawable.shape_b17237_bg);
                        tv_job_btn.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            });

            root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel drops the filter to any profession, id 0, and counts again.
                    pickerProDialog.dismiss();
                    mProId = "0";
                    tv_pro.setText("职业不限");
                    getNum();
                }
            });
            root.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerProDialog.dismiss();

                    // showPro runs first so that getNum sends the newly built id list.
                    showPro();
                    getNum();
                }
            });

            ViewGroup.LayoutParams lp = root.getLayoutParams();
            lp.width = getResources().getDisplayMetrics().widthPixels;
            // The list sheet has a fixed 480dp height, unlike the wrap-content age and gender
            // sheets.
            lp.height = DensityUtils.dip2px(mGloabContext, 480);
            root.setLayoutParams(lp);
            pickerProDialog.getWindow().setGravity(Gravity.BOTTOM);
            pickerProDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        }
    }


    private void showBlackVip() {
        // A new dialog is built on each call, centred with half dim. sure_btn opens
        // UserBuySuperVipAct, and cancel_btn only closes.
        final Dialog dialog = new Dialog(mGloabContext, R.style.activity_dialog);
        final View view = LayoutInflater.from(mGloabContext).inflate(R.layout.dialog_black_vip, null);

        TextView cancel_btn = view.findViewById(R.id.cancel_btn);

        view.findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppUtils.jump2Next(mActivity, UserBuySuperVipAct.class);
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = (int) getResources().getDimension(R.dimen.y600);
        lp.height = (int) getResources().getDimension(R.dimen.y750);
        view.setLayoutParams(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setDimAmount(0.5f);
        dialog.show();
    }

    private void getProList() {

        // Appends to mList rather than replacing it. Each bean is marked -1, which is neither the
        // 0 nor the 1 the selection code writes.
        subscription = Api.get().getProfessionList(mGloabContext, 2, new HttpOnNextListener2<ProListData>() {
            @Override
            public void onNext(ProListData data) {
                if (data != null && data.getList() != null) {
                    for (int i = 0; i < data.getList().size(); i++) {
                        ProListData.ListBean listBean = data.getList().get(i);
                        listBean.setSelect(-1);
                        mList.add(listBean);
                    }
                    showSelectPro();
                }
            }
        });
    }

    /**
     * The max from the latest count response, 0 before any arrives; it is copied into the bundle
     * on next.
     */
    private int max;

    private void getNum() {
        // Only the age bounds can be empty here, since mProId always holds an id list or 0.
        if (TextUtils.isEmpty(startAge) || TextUtils.isEmpty(endAge) || TextUtils.isEmpty(mProId)) {
            return;
        }
        String money = tv_red_package.getText().toString();
        // An empty field is counted as 10, the smallest amount the next button accepts.
        if (TextUtils.isEmpty(money)) {
            money = "10";
        }
        // Each call replaces subscription with the newest request. Arguments in order: city,
        // sexType, the age range as start-end such as 16-60, mProId, a fixed 1, the amount, and
        // the packet type.
        subscription = Api.get().getComingUserList(mGloabContext, city, "" + sexType, startAge + "-" + endAge, mProId,
                "1", money, "" + mRedPType, new HttpOnNextListener2<ComingUserListData>() {
                    @Override
                    public void onNext(ComingUserListData result) {
                        // max and user_count come from the same response; only user_count decides
                        // the button state below.
                        max = result.getMax();
                        tv_max_man.setText("最多匹配" + max + "人");
                        tv_man_count.setText("共" + result.getUser_count() + "人");
                        tv_man_count.setVisibility(View.VISIBLE);
                        // The next button is enabled while the count is above zero. A count of zero
                        // disables it again, in the layout's look.
                        if (result.getUser_count() > 0) {
                            tv_next.setEnabled(true);
                            tv_next.setBackgroundResource(R.drawable.shape_ffdfb9_fdd3a4f_x20_bg);
                            tv_next.setTextColor(getResources().getColor(R.color.color_B17237));
                        } else {
                            tv_next.setEnabled(false);
                            tv_next.setBackgroundColor(Color.parseColor("#B17237"));
                            tv_next.setTextColor(Color.WHITE);
                        }
                    }
                });
    }

    private void isBlackVip(final String money) {

        subscription = Api.get().isBlackVip(mGloabContext, new HttpOnNextListener2<Integer>() {
            @Override
            public void onNext(Integer result) {
                // Any positive result opens the next screen with every filter as a string, plus
                // max as an int. Zero or less shows the purchase prompt instead.
                if (result > 0) {//黑卡会员
                    Bundle bundle = new Bundle();
                    bundle.putString("city", city);
                    bundle.putString("proId", "" + mProId);
                    bundle.putString("gender", "" + sexType);
                    bundle.putString("age", startAge + "-" + endAge);
                    bundle.putString("money", money);
                    bundle.putString("redPType", "" + mRedPType);
                    // The amount is the one checked on tapping next, even if the field changed
                    // while the server replied.
                    bundle.putInt("max", max);

                    AppUtils.jump2Next(mActivity, JiaDaoSelectPActivity.class, bundle, false);
                } else showBlackVip();

            }
        });
    }

    private void showPro() {
        // Walks the categories marked 1. For each index in a category's item set that falls inside
        // its item list, appends that item's name and id, each followed by a comma; indexes out of
        // range are skipped. Example: items A id 5, B id 7 and C id 9 with set {0, 2} give names
        // A,C and ids 5,9 once the last comma is cut, in the set's iteration order.
        StringBuilder sb = new StringBuilder();
        StringBuilder idb = new StringBuilder();
        boolean select = false;
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                ProListData.ListBean listBean = mList.get(i);
                if (listBean.getSelect() == 1) {
                    Set<Integer> selectPos = listBean.getSelectPos();
                    if (selectPos.size() > 0) {
                        Iterator<Integer> iterator = selectPos.iterator();
                        List<ProListData.ListBean.ItemsBean> items = listBean.getItems();
                        if (items != null && items.size() > 0) {
                            while (iterator.hasNext()) {
                                int next = iterator.next();
                                if (next < items.size()) {
                                    sb.append(items.get(next).getName());
                                    sb.append(",");
                                    idb.append(items.get(next).getId());
                                    idb.append(",");
                                    select = true;
                                }
                            }
                        }
                    }
                }
            }
            // Trims only when something was appended, so an empty buffer is never cut.
            if (select) {
                sb.delete(sb.length() - 1, sb.length());
                idb.delete(idb.length() - 1, idb.length());
            }
        }
        // When no valid item is found anywhere, resets to the any-profession label and id 0, the
        // same state that cancel sets.
        if (!select) {
            sb.append("职业不限");
            idb.append(0 + "");
        }
        mProId = idb.toString();
        tv_pro.setText(sb.toString());
    }

    /**
     * Adapter
     */
    private OrderJobAdapter mAdapter;
}
