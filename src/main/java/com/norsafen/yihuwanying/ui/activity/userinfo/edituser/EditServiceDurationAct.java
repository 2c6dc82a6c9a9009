/*
 * Lets the user enter a service duration as a number plus a unit picked from a spinner of minutes,
 * hours and days, and returns both to the caller as string extras. initView fills the spinner, and
 * the next button checks the number against a range that depends on the unit. The back button and
 * the hardware back key both close the screen with RESULT_OK and no extras.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.edituser;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lyc.library.widget.nicespinner.NiceSpinner;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.utils.ToastUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class EditServiceDurationAct extends BaseActivity {


    @BindView(R.id.nice_spinner)
    NiceSpinner nice_spinner;
    @BindView(R.id.et_info)
    EditText et_info;
    /**
     * The order of these entries matters: their positions 0, 1 and 2 become unit codes 1, 2 and 3
     * in viewOnclick, so reordering the list changes the returned unit.
     */
    private List<String> dataset;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_setting_duration;
    }

    @Override
    public void initView() {
        dataset = new LinkedList<>(Arrays.asList("分钟", "小时", "天"));
        nice_spinner.attachDataSource(dataset);
        // Starting on minutes gives getSelectedIndex a defined value even if the user never
        // touches the spinner.
        nice_spinner.setSelectedIndex(0);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the hardware back key the same way as iv_back, and returning true skips the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            // 返回按钮监听实现
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.next_btn, R.id.iv_back})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                String duration = et_info.getText().toString();
                // nothing entered yet, nothing to parse
                if (TextUtils.isEmpty(duration)) {
                    return;
                }
                // The unit code is the spinner position plus one, e.g. hours at index 1 gives 2.
                int unit = nice_spinner.getSelectedIndex() + 1;
                int durationNum = Integer.parseInt(duration);
                // Each unit accepts 1 up to its own maximum: 999 for minutes, and 99 for hours and
                // for days. For example, 120 with hours selected fails the 99 check, a toast is
                // shown and the screen stays open.
                if (unit == 1) {
                    if (durationNum <= 0) {
                        ToastUtils.showToast("不能小于0分");
                        return;
                    }
                    if (durationNum > 999) {
                        ToastUtils.showToast("可输入最多999分钟");
                        return;
                    }
                }
                if (unit == 2) {
                    if (durationNum <= 0) {
                        ToastUtils.showToast("不能小于0小时");
                        return;
                    }
                    if (durationNum > 99) {
                        ToastUtils.showToast("可输入最多99小时");
                        return;
                    }
                }
                if (unit == 3) {
                    if (durationNum <= 0) {
                        ToastUtils.showToast("不能小于0天");
                        return;
                    }
                    if (durationNum > 99) {
                        ToastUtils.showToast("可输入最多99天");
                        return;
                    }
                }

                // Both extras are stored as strings: the text as typed and the unit code.
                Intent intent = new Intent();
                intent.putExtra("duration", duration);
                intent.putExtra("unit", unit + "");
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_back:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

}
