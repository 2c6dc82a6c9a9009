/*
 * Shows the result of grabbing a group red packet. initData reads the group and packet ids from
 * the intent extras and makes one grab request; its callback fills in the title, the user's own
 * amount and avatar, and appends the list of grab records to the list the adapter was built on. A
 * scroll listener keeps a running scroll offset and uses it to fade the title bar from transparent
 * to a solid colour over a distance taken from a dimension resource.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.GrabRedPacketData;
import com.zenviren.widget.CircleImageView;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.ui.adapter.RedPackAdapter;
import com.norsafen.yihuwanying.utils.GlideApp;

import java.util.ArrayList;
import java.util.List;

//抢红包结果页面
public class RedPackDetailAct extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.rl_titel_layout)
    RelativeLayout rl_titel_layout;

    @BindView(R.id.recyclerScrollView)
    NestedScrollView recyclerScrollView;

    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.img_avatar)
    CircleImageView img_avatar;


    /**
     * Scroll distance over which the title bar fades; initView replaces this default with the
     * R.dimen.x400 dimension in pixels.
     */
    private int height = 400;
    /**
     * Running scroll offset built from per-event deltas; it starts at 0 to match an unscrolled
     * view.
     */
    private int ScrollUnm = 0;

    private RedPackAdapter mUserRedAdapter;
    /**
     * The adapter is built on this list, so results are added to it in place and then notified.
     */
    private List<GrabRedPacketData.GrabListBean> mRedData = new ArrayList<>();
    private String groupId;
    private String redPacketId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redpackage_detail;
    }

    @Override
    public void initView() {
        // getDimension returns a float in pixels and the cast drops the fraction; with a height of
        // 0 any positive offset takes the solid branch, so no division by zero occurs.
        height = (int) mGloabContext.getResources().getDimension(R.dimen.x400);
        // 滑动渐变色
        recyclerScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Each event adds the change in position, e.g. moving from 100 to 150 adds 50 and
                // moving back to 120 subtracts 30.
                ScrollUnm = ScrollUnm + scrollY - oldScrollY;
                // At or above the top the bar is clear, beyond height it is solid, and in between
                // the same red fades in.
                if (ScrollUnm <= 0) {
                    rl_titel_layout.setBackgroundColor(mGloabContext.getResources().getColor(R.color.transparent));
                } else if (ScrollUnm > height) {
                    rl_titel_layout.setBackgroundColor(Color.parseColor("#fc533c"));
                } else {
                    // With height 400 and an offset of 100, alpha is 0.25 * 255 = 63.75, cast to
                    // 63; at an offset equal to height it reaches 255, matching the solid branch.
                    double alpha = ((double) ScrollUnm / height) * 255.0;
                    rl_titel_layout.setBackgroundColor(Color.argb((int) alpha, 0xfc, 0x53, 0x3c));
                }
            }
        });
        // 初始化Adapter
        mUserRedAdapter = new RedPackAdapter(mRedData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mGloabContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mUserRedAdapter);
        recyclerView.setHasFixedSize(true);
        // The list is laid out inside the NestedScrollView and does not scroll on its own, so the
        // outer view's scroll events drive the fade.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        // No request is made without extras, leaving the page empty; the ids can still be null if
        // a key is absent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            groupId = getIntent().getExtras().getString("groupId");
            redPacketId = getIntent().getExtras().getString("redPacketId");
            getRedPacketDetail();
        }

    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.iv_back})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /* 获取群红包 */
    private void getRedPacketDetail() {
        // The returned handle is kept in the inherited subscription field.
        subscription = Api.get().grabRedPacket(mGloabContext, groupId, redPacketId, new HttpOnNextListener2<GrabRedPacketData>() {
            @Override
            public void onNext(GrabRedPacketData redPacketData) {
                tv_content.setText(redPacketData.getTitle());
                // When self is null the amount and avatar keep their layout defaults.
                if (redPacketData.getSelf() != null) {
                    tv_money.setText(redPacketData.getSelf().getCount());
                    GlideApp.with(mActivity)
                            .load(redPacketData.getSelf().getAvatar())
                            .placeholder(R.mipmap.defalut_avatar)
                            .into(img_avatar);
                }
                // Records are appended, not replaced; a null or empty list leaves the adapter
                // untouched.
                if (redPacketData.getGrab_list() != null && redPacketData.getGrab_list().size() > 0) {
                    mRedData.addAll(redPacketData.getGrab_list());
                    mUserRedAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
