/*
 * Collects the career history text for a profession record passed in from the previous step, shows
 * a live length counter against 200, and uploads the record. initData loads the record or closes
 * the page when it is absent, and setListener wires the counter and the two buttons. submit writes
 * the trimmed text into that same record before sending it. On success it signals the profile to
 * refresh and closes this page together with the earlier picture and job selection pages.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.edituser;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.ProfessShowData;
import com.zenviren.network.share.Event;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.utils.AppManager;
import com.norsafen.yihuwanying.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 职业经历: last step of the profession certification. Gets the record built in JobPictureAct
 * (Serializable extra "picture"), lets the user write its history text and sends the whole record
 * with Api.userProfessionUpdate.
 */
public class JobContentAct extends BaseActivity {

    /**
     * Used only as the counter's denominator; for example, 37 characters display as 37/200.
     */
    private static final int MAX_LEN = 200;

    private EditText et_history;
    private TextView tv_len;
    /**
     * This one object is filled in by submit and sent whole, so the fields set by the earlier
     * steps travel along with the history.
     */
    private ProfessShowData mProfessShowData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_content;
    }

    @Override
    public void initView() {
        et_history = findViewById(R.id.et_history);
        tv_len = findViewById(R.id.tv_len);
    }

    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            mProfessShowData = (ProfessShowData) getIntent().getExtras().getSerializable("picture");
        }
        if (mProfessShowData == null) {
            finish();
            return;
        }
        String history = mProfessShowData.getHistory();
        if (!TextUtils.isEmpty(history)) {
            et_history.setText(history);
            // Places the cursor after the restored text so that typing appends to it.
            et_history.setSelection(et_history.getText().length());
        }
        // Sets the counter once here; the watcher only updates it on later changes.
        tv_len.setText(et_history.getText().length() + "/" + MAX_LEN);
    }

    @Override
    public void setListener() {
        et_history.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                tv_len.setText(editable.length() + "/" + MAX_LEN);
            }
        });
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.iv_back) {
                    finish();
                } else {
                    submit();
                }
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(click);
        findViewById(R.id.next_btn).setOnClickListener(click);
    }

    private void submit() {
        // The trimmed text is what gets checked and sent, so whitespace-only input counts as
        // empty.
        String history = et_history.getText().toString().trim();
        if (TextUtils.isEmpty(history)) {
            ToastUtils.showToast("请输入职业经历");
            return;
        }
        mProfessShowData.setHistory(history);
        subscription = Api.get().userProfessionUpdate(mGloabContext, mProfessShowData, new HttpOnNextListener2<Integer>() {
            @Override
            public void onNext(Integer integer) {
                ToastUtils.showToast("提交成功，等待审核");
                // The profile page reloads its professions (type 1 reloads the profile).
                EventBus.getDefault().post(new Event.RfreshUserInfo(1));
                // Closes the earlier steps by class so the user returns past the whole flow; any
                // other open instances of those classes are finished too.
                AppManager.me().finishActivity(JobPictureAct.class);
                AppManager.me().finishActivity(SelectJobAct.class);
                finish();
            }
        });
    }
}
