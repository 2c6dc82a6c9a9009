/*
 * Shows a static about screen from the activity_about layout. The lifecycle hooks are empty, so
 * the only interaction is the back button, routed through ButterKnife's @OnClick to onClickView,
 * which closes the activity.
 */
package com.norsafen.yihuwanying.ui.activity.setting;

import android.view.View;

import butterknife.OnClick;

import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;

public class AboutAct extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.iv_back})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }
}
