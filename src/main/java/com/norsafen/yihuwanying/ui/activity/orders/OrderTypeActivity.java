/*
 * Shows one page holding a single OrderTypeFragment for the mall, city and title taken from the
 * intent, with a back button and an empty-list hint. initView reads the title and finds the hint
 * view, and initData adds the fragment only while its container is still empty. The fragment later
 * calls showEmpty to toggle the hint.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.view.View;
import android.widget.TextView;

import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseSupportActivity;
import com.norsafen.yihuwanying.ui.fragment.OrderTypeFragment;

/**
 * 商圈推荐用户: hosts one OrderTypeFragment for the extras mall_id, title and city (IndexFragment)
 * and shows an empty hint while the fragment reports an empty list.
 */
public class OrderTypeActivity extends BaseSupportActivity {

    /**
     * Found in initView; showEmpty uses it without a null check.
     */
    private TextView tv_empty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_type;
    }

    @Override
    public void initView() {
        tv_empty = findViewById(R.id.tv_empty);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(title == null ? "" : title);
    }

    @Override
    public void initData() {
        // A restored activity already has its fragment back in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_order_type) == null) {
            String mall_id = getIntent().getStringExtra("mall_id");
            // A missing city becomes an empty string before it reaches the fragment, while a
            // missing mall_id is passed on as null.
            String city = getIntent().getStringExtra("city");
            // No caller gives a type; "" asks getMallRecList for all users of the mall.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_order_type, OrderTypeFragment.newInstance(mall_id, city == null ? "" : city, ""))
                    .commit();
        }
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Called by OrderTypeFragment after each page: 1 shows the empty hint, 0 hides it.
     */
    public void showEmpty(int empty) {
        // Any value other than 1, including 0 or a negative number, hides the hint.
        tv_empty.setVisibility(empty == 1 ? View.VISIBLE : View.GONE);
    }
}
