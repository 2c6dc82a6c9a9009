/*
 * Shows a user profile page for the id in profile_user_id, switching between owner and visitor
 * behaviour by comparing that id with the logged-in uid from Share. initView reads the intent and
 * wires four RecyclerViews: comments, photos and videos, services, and professions. It also adds a
 * scroll listener that fades the title bar. initData then fires getUserInfo, getXXInfo and
 * isUserBlack, whose callbacks fill the shared backing lists and choose which empty-state views
 * show. Clicks lead to other screens, to follow and block requests, or to a permission, picker,
 * token and upload chain that ends by reloading the photos; EventBus refresh events re-run the
 * loaders.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.UserDetailData;
import com.zenviren.network.response.data.UserPictureData;
import com.zenviren.network.response.data.VerityVideoData;
import com.zenviren.network.share.Event;
import com.zenviren.network.share.Share;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.norsafen.im.ui.ChatActivity;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.models.UserPictureBean;
import com.norsafen.yihuwanying.ui.activity.orders.AllEvaluateAct;
import com.norsafen.yihuwanying.ui.activity.orders.MoreServiceAct;
import com.norsafen.yihuwanying.ui.activity.setting.UserReportAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.edituser.EditUserInfoAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.edituser.JobDetailAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.edituser.JobPictureAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.edituser.SelectJobAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.edituser.SelectServiceTypeAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.edituser.UserServicePriceAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.edituser.UserVideoAuthAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.wallet.UserBuySuperVipAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.wallet.UserBuyVipAct;
import com.norsafen.yihuwanying.ui.adapter.EvaluteAdapter;
import com.norsafen.yihuwanying.ui.adapter.UserInfoPVAdapter;
import com.norsafen.yihuwanying.ui.adapter.UserInfoProAdapter;
import com.norsafen.yihuwanying.ui.adapter.UserInfoServiceAdapter;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.GlideApp;
import com.norsafen.yihuwanying.utils.MainLooper;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.norsafen.yihuwanying.widgets.CircleImageView;
import com.norsafen.yihuwanying.widgets.dialog.OneToOneDialog;
import com.norsafen.yihuwanying.widgets.dialog.PickPictureDialog;
import com.norsafen.yihuwanying.widgets.dialog.TipsNormalDialog;
import com.norsafen.yihuwanying.widgets.dialog.UpdataDialog;
import com.orhanobut.logger.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Owner mode is never stored as a flag. Each handler compares Share.get().getUserUid() with
 * profile_user_id again, so profile_user_id must be read from the intent before any handler or
 * request runs.
 */
public class MyUserInfoActivity extends BaseActivity {

    /**
     * Title bar whose background alpha, icons and title visibility the scroll listener in initView
     * changes as the page scrolls.
     */
    @BindView(R.id.rl_titel_layout)
    RelativeLayout rl_titel_layout;

    @BindView(R.id.fw_recyclerView)
    RecyclerView fw_recyclerView;
    @BindView(R.id.pro_recyclerView)
    RecyclerView pro_recyclerView;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.avatar_img)
    CircleImageView avatar_img;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;
    @BindView(R.id.tv_follow_num)
    TextView tv_follow_num;
    @BindView(R.id.tv_vistor_num)
    TextView tv_vistor_num;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.edit_userinfo)
    TextView edit_userinfo;

    /**
     * Bottom action button. initView makes it visible only when from is 1 (send message) or 3
     * (pick this user), and its click in onclickView follows the same value.
     */
    @BindView(R.id.rl_select_user)
    RelativeLayout rl_select_user;
    @BindView(R.id.tv_message)
    TextView tv_message;
    /**
     * Owner's add-service prompt, shown only when the owner has no services; rl_service_empty is
     * the visitor's counterpart for the same empty case.
     */
    @BindView(R.id.rl_service)
    RelativeLayout rl_service;
    @BindView(R.id.rl_service_empty)
    RelativeLayout rl_service_empty;
    @BindView(R.id.tv_service_add)
    TextView tv_service_add;
    @BindView(R.id.btn_service_more)
    RelativeLayout btn_service_more;
    /**
     * Owner's add-profession prompt for an empty profession list; rl_pro_empty is the visitor's
     * counterpart, mirroring the service section.
     */
    @BindView(R.id.rl_pro)
    RelativeLayout rl_pro;
    @BindView(R.id.rl_pro_empty)
    RelativeLayout rl_pro_empty;
    @BindView(R.id.tv_pro_add)
    TextView tv_pro_add;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;

    /**
     * Photo section: getXXInfo shows exactly one of rl_xx_list (photos exist), select_photo (owner
     * with none) and rl_xx_empty (visitor with none).
     */
    @BindView(R.id.rl_xx_list)
    RelativeLayout rl_xx_list;
    @BindView(R.id.rl_xx_empty)
    RelativeLayout rl_xx_empty;
    @BindView(R.id.select_photo)
    RelativeLayout select_photo;
    @BindView(R.id.img_video)
    ImageView img_video;
    @BindView(R.id.xx_recyclerView)
    RecyclerView xx_recyclerView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerScrollView)
    NestedScrollView recyclerScrollView;
    /**
     * Both views live in the comment list's footer rather than the activity layout, so initView
     * finds them by hand instead of binding them. After each getUserInfo result, one is shown and
     * the other hidden, depending on whether mIndexList is empty.
     */
    private RelativeLayout moreBtn;
    private TextView tv_empty;
    @BindView(R.id.img_vip)
    ImageView img_vip;

    private UserInfoServiceAdapter mUserInfoServiceAdapter;

    /**
     * Backing list for the photo adapter. On the owner's page, index 0 is an add placeholder of
     * type "3" inserted by getXXInfo, and the photo click handler relies on that position.
     */
    private List<UserPictureBean> mPVData = new ArrayList<>();
    private UserInfoPVAdapter mUserInfoPVAdapter;

    /**
     * Holds at most the first three services from the profile; the full list is reached through
     * btn_service_more.
     */
    private List<UserDetailData.ServiceBean> mServiceData = new ArrayList<>();

    private List<UserDetailData.ProfessionBean> mProData = new ArrayList<>();
    private UserInfoProAdapter mUserInfoProAdapter;

    /**
     * Comments shown under the profile; getUserInfo replaces its contents only when the response
     * has comments, and the footer state follows whether it is empty.
     */
    private List<UserDetailData.CommentBean.ListBean> mIndexList = new ArrayList<>();
    private EvaluteAdapter mAdapter;
    private View mFooterView;

    /**
     * Scroll distance in pixels over which the title bar goes from clear to opaque white. The 400
     * default is replaced by the x400 dimension in initView before any scrolling can happen.
     */
    private int height = 400;
    /**
     * Running sum of vertical scroll deltas; it equals the current scroll offset as long as the
     * page starts at the top.
     */
    private int ScrollUnm = 0;

    /**
     * Picture/video chooser, created lazily by whichever entry point is tapped first (photo item 0
     * or select_photo) and then reused by both.
     */
    private PickPictureDialog mPickPicture;
    /**
     * Report and block menu behind iv_more. It is created only in the isUserBlack callback, so
     * tapping iv_more does nothing until that request succeeds.
     */
    private PickPictureDialog mPickMan;
    private String profile_user_id;

    /**
     * 1 when the viewer follows this profile. getUserInfo sets it and userFollow and userUnFollow
     * update it; the edit_userinfo click reads it to choose between follow and unfollow.
     */
    private int follow;

    private OneToOneDialog mOneToOneDialog;
    /**
     * 1 means send message, 2 means own profile and 3 means pick this user for a caller. It stays
     * 0 when the intent has no extras; then rl_select_user is left as the layout has it.
     */
    private int from;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_space;
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView() {
        // Created first because the upload chain, uploadImage and its progress handler, uses it
        // without a null check.
        updataDialog = new UpdataDialog(mActivity);
        if (getIntent() != null && getIntent().getExtras() != null) {
            profile_user_id = getIntent().getExtras().getString("profile_user_id");
            // On the viewer's own profile, from is forced to 2 whatever the caller passed, and the
            // report/block menu is hidden.
            if (TextUtils.equals(Share.get().getUserUid(), profile_user_id)) {
                from = 2;
                iv_more.setVisibility(View.GONE);
            } else {
                // For another user's profile the caller's "from" extra is used, falling back to 1
                // (send message) when it is absent.
                from = getIntent().getExtras().getInt("from", 1);
                iv_more.setVisibility(View.VISIBLE);
            }
        }
        // With from 1 the button shows the message icon and the "发消息" label; with from 3 the icon
        // is cleared and "选TA" is shown; with from 2 nothing here changes it.
        if (from == 1) {
            rl_select_user.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.mipmap.gerenzhuye_faxiaoxi);
            tv_message.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tv_message.setCompoundDrawablePadding(10);
            tv_message.setText("发消息");
        } else if (from == 3) {
            rl_select_user.setVisibility(View.VISIBLE);
            tv_message.setCompoundDrawables(null, null, null, null);
            tv_message.setText("选TA");

        }
        // Uses a dimension resource so the fade distance scales with the screen instead of a fixed
        // 400 pixels.
        height = (int) mGloabContext.getResources().getDimension(R.dimen.x400);

        //评论
        mAdapter = new EvaluteAdapter(mIndexList);
        LinearLayoutManager manager = new LinearLayoutManager(mGloabContext);
        // The footer holds the "view all" button and the empty text. It is added to the adapter
        // once, so it stays below the list however the data changes.
        mFooterView = LayoutInflater.from(mGloabContext).inflate(R.layout.view_footer_all_evalute, null);
        moreBtn = mFooterView.findViewById(R.id.btn_more);
        tv_empty = mFooterView.findViewById(R.id.tv_empty);
        mAdapter.addFooterView(mFooterView);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                // Opens the commenter's profile in a new instance of this activity, unless the
                // commenter is the logged-in user. The id is compared as a string built from
                // getUser_id().
                String userId = mIndexList.get(i).getUser_id() + "";
                String userUid = Share.get().getUserUid();

                if (!userUid.equals(userId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("profile_user_id", userId);
                    AppUtils.jump2Next(mActivity, MyUserInfoActivity.class, bundle);
                }
            }
        });
        // Opens the full comment list for the profile shown here. This footer button has its own
        // listener; the btn_more id in onclickView opens the photo and video list instead.
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("profile_user_id", profile_user_id);
                AppUtils.jump2Next(mActivity, AllEvaluateAct.class, bundle);
            }
        });
        recyclerScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Adds the delta of this scroll event, so for example two events from 0 to 120 and
                // then 120 to 300 leave ScrollUnm at 300.
                ScrollUnm = ScrollUnm + scrollY - oldScrollY;
                // Three bands: at or above the top the bar is clear with white icons and no title;
                // past height it is opaque white with dark icons and the title; in between the
                // alpha is proportional to the offset.
                if (ScrollUnm <= 0) {
                    rl_titel_layout.setBackgroundColor(mGloabContext.getResources().getColor(R.color.transparent));
                    iv_back.setImageResource(R.mipmap.fanhui_bai);
                    iv_more.setImageResource(R.mipmap.more_white);
                    tv_title.setVisibility(View.GONE);
                } else if (ScrollUnm > height) {
                    rl_titel_layout.setBackgroundColor(mGloabContext.getResources().getColor(R.color.white));
                    iv_back.setImageResource(R.mipmap.fanhui_hei);
                    iv_more.setImageResource(R.mipmap.more_black);
                    tv_title.setVisibility(View.VISIBLE);

                } else {
                    // With height 400, an offset of 300 gives a fraction of 0.75 and alpha 191, so
                    // the icons stay white. At 320 the alpha is 204 and the dark icons and title
                    // appear; the switch is at about 78% of height.
                    double fraction = (double) ScrollUnm / (double) height;
                    double alpha = fraction * 255;
                    if (alpha > 200) {
                        iv_back.setImageResource(R.mipmap.fanhui_hei);
                        iv_more.setImageResource(R.mipmap.more_black);
                        tv_title.setVisibility(View.VISIBLE);

                    } else {
                        iv_back.setImageResource(R.mipmap.fanhui_bai);
                        iv_more.setImageResource(R.mipmap.more_white);
                        tv_title.setVisibility(View.GONE);

                    }
                    // Only the alpha varies here; the colour stays white, so the bar fades from
                    // clear to white.
                    rl_titel_layout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));

                }

            }
        });

        //相行
        mUserInfoPVAdapter = new UserInfoPVAdapter(mPVData);
        LinearLayoutManager manager1 = new LinearLayoutManager(mGloabContext);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        xx_recyclerView.setLayoutManager(manager1);
        xx_recyclerView.setAdapter(mUserInfoPVAdapter);
        xx_recyclerView.setHasFixedSize(true);
        xx_recyclerView.setNestedScrollingEnabled(false);
        // Position 0 on the owner's page is the add placeholder, so it opens the chooser; every
        // other position, and every position on another user's page, previews that item.
        mUserInfoPVAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                String userUid = Share.get().getUserUid();
                if (i == 0 && TextUtils.equals(userUid, profile_user_id)) {
                    if (mPickPicture == null) {
                        mPickPicture = new PickPictureDialog(mGloabContext);
                        mPickPicture.setSelectType(new PickPictureDialog.SelectType() {
                            @Override
                            public void selectPicture() {
                                // Request code 1001 leads to openAlbum and 1002 to openVideoSelect
                                // through onPermissionSuccess. Both ask for camera and storage
                                // access.
                                getPermission(1001, "android.permission.CAMERA",
                                        "android.permission.WRITE_EXTERNAL_STORAGE",
                                        "android.permission.READ_EXTERNAL_STORAGE");
                            }

                            @Override
                            public void selectVideo() {
                                getPermission(1002, "android.permission.CAMERA",
                                        "android.permission.WRITE_EXTERNAL_STORAGE",
                                        "android.permission.READ_EXTERNAL_STORAGE");
                            }
                        });
                    }
                    mPickPicture.show();
                    mPickPicture.showPicture();
                    mPickPicture.showPictureText("选照片");
                    mPickPicture.showVideo();
                    mPickPicture.showVideoText("选视频");

                } else {
                    // Pictures open in the external image previewer as a one-item list. Any other
                    // item type is passed to the video player by its content path.
                    if (mPVData.get(i).getItemType() == UserPictureBean.PICTURE) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(mPVData.get(i).getContent());
                        List<LocalMedia> list = new ArrayList<>();
                        list.add(localMedia);
                        PictureSelector.create(mActivity)
                                .themeStyle(R.style.picture_white_style)
                                .openExternalPreview(0, list);
                    } else {
                        PictureSelector.create(mActivity).externalPictureVideo(mPVData.get(i).getContent());
                    }
                }
            }
        });

        //服务
        mUserInfoServiceAdapter = new UserInfoServiceAdapter(mServiceData);
        mUserInfoServiceAdapter.setOther(from);
        LinearLayoutManager manager2 = new LinearLayoutManager(mGloabContext);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        fw_recyclerView.setLayoutManager(manager2);
        fw_recyclerView.setAdapter(mUserInfoServiceAdapter);
        fw_recyclerView.setHasFixedSize(true);
        fw_recyclerView.setNestedScrollingEnabled(false);
        // Child clicks on a service row: the edit area opens the price editor, and the pay button
        // opens the one-to-one order dialog.
        mUserInfoServiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.rl_edit_service:
                        Bundle bundle = new Bundle();
                        // All four values go out as strings, with numbers turned into text by
                        // appending "".
                        bundle.putString("serviceId", mServiceData.get(i).getId() + "");
                        bundle.putString("duration", mServiceData.get(i).getTimespan() + "");
                        bundle.putString("unit", mServiceData.get(i).getUnit() + "");
                        bundle.putString("price", mServiceData.get(i).getPrice());
                        AppUtils.jump2Next(mActivity, UserServicePriceAct.class, bundle);
                        break;
                    case R.id.tv_pay:
                        // The pay dialog is created once and reused. While it is showing, another
                        // tap on a pay button is ignored, so the service data shown cannot be
                        // swapped underneath it.
                        if (mOneToOneDialog == null) {
                            mOneToOneDialog = new OneToOneDialog(mGloabContext);
                        }
                        if (!mOneToOneDialog.isShowing()) {
                            mOneToOneDialog.show();
                            mOneToOneDialog.setContent(mServiceData.get(i).getService());
                            mOneToOneDialog.setDuration(mServiceData.get(i).getTimespan());
                            mOneToOneDialog.setUnit(mServiceData.get(i).getUnit());
                            mOneToOneDialog.setService_id(mServiceData.get(i).getId());
                            String price = mServiceData.get(i).getPrice();
                            // The price must be an integer string, because Integer.parseInt
                            // rejects anything else. An empty price skips the call, leaving the
                            // price the dialog already held.
                            if (!TextUtils.isEmpty(price)) {
                                mOneToOneDialog.setPrice(Integer.parseInt(price));
                            }
                            // A new listener is attached on each show. When the dialog reports
                            // vipType 1 and the viewer's own VIP level is not 2, the higher-tier
                            // upsell opens and the dialog is told through setVip.
                            mOneToOneDialog.setOnIsAssign(new OneToOneDialog.OnIsAssign() {
                                @Override
                                public void isAssign(int vipType) {
                                    int userVip = Share.get().getUserVip();
                                    Logger.e("我的vip==" + userVip);
                                    if (vipType == 1 && userVip != 2) {
                                        showBlackVip();
                                        mOneToOneDialog.setVip();
                                    }
                                }
                            });

                        }
                        break;
                }
            }
        });

        //技能
        mUserInfoProAdapter = new UserInfoProAdapter(mProData);
        String userUid = Share.get().getUserUid();
        // Owner mode for this adapter is decided once, here. profile_user_id must already have
        // been read from the intent above.
        mUserInfoProAdapter.setMyPro(userUid.equals(profile_user_id));
        LinearLayoutManager manager3 = new LinearLayoutManager(mGloabContext);
        manager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        pro_recyclerView.setLayoutManager(manager3);
        pro_recyclerView.setAdapter(mUserInfoProAdapter);
        pro_recyclerView.setHasFixedSize(true);
        pro_recyclerView.setNestedScrollingEnabled(false);
        mUserInfoProAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The owner goes to JobPictureAct with the profession id as a string; a visitor
                // goes to JobDetailAct with the id parsed as an int, so the id must be numeric
                // there.
                String userId = Share.get().getUserUid();
                if (TextUtils.equals(userId, profile_user_id)) {
                    String id = mProData.get(i).getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("user_proId", id);
                    bundle.putString("from", "MyUserInfoActivity");
                    AppUtils.jump2Next(mActivity, JobPictureAct.class, bundle);
                } else {
                    String id = mProData.get(i).getId();
                    Bundle bundle = new Bundle();
                    bundle.putInt("proId", Integer.parseInt(id));
                    bundle.putString("proName", mProData.get(i).getProfession());
                    AppUtils.jump2Next(mActivity, JobDetailAct.class, bundle);
                }
            }
        });
    }

    @Override
    public void setListener() {

    }

    /**
     * The three requests are independent and their callbacks can arrive in any order. Only
     * isUserBlack sets blackFlag and mPickMan, and only the two loaders touch the list views.
     */
    @Override
    public void initData() {
        getUserInfo();
        getXXInfo();
        isUserBlack();
    }

    /**
     * Handles every bound click on the page. Several branches depend on data loaded by the
     * requests in initData and do nothing until it has arrived.
     */
    @OnClick({R.id.rl_select_user, R.id.select_photo, R.id.rl_pro, R.id.tv_pro_add, R.id.visitor_btn, R.id.fans_btn, R.id.flower_btn, R.id.btn_more, R.id.avatar_img, R.id.iv_back, R.id.edit_userinfo, R.id.btn_service_more, R.id.rl_service, R.id.tv_service_add, R.id.iv_more, R.id.img_video})
    public void onclickView(View view) {
        switch (view.getId()) {
            case R.id.avatar_img:
                // The avatar preview needs mUserInfoData, so taps before the first getUserInfo
                // result are ignored.
                if (mUserInfoData != null) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(mUserInfoData.getAvatar());
                    List<LocalMedia> list = new ArrayList<>();
                    list.add(localMedia);
                    PictureSelector.create(mActivity)
                            .themeStyle(R.style.picture_white_style)
                            .openExternalPreview(0, list);
                }
                break;
            case R.id.flower_btn:
                Bundle bundle2 = new Bundle();
                bundle2.putString("profile_user_id", profile_user_id);
                AppUtils.jump2Next(mActivity, FlowerListAct.class, bundle2);
                break;
            case R.id.fans_btn:
                Bundle bundle3 = new Bundle();
                bundle3.putString("profile_user_id", profile_user_id);
                AppUtils.jump2Next(mActivity, FansListAct.class, bundle3);
                break;
            case R.id.visitor_btn:
                Bundle bundle4 = new Bundle();
                bundle4.putString("profile_user_id", profile_user_id);
                AppUtils.jump2Next(mActivity, VisitorListAct.class, bundle4);
                break;
            case R.id.rl_select_user:
                // This branch waits until the profile has loaded. With from 1, chat opens using
                // the profile's Easemob account only if the viewer's VIP level is above 0;
                // otherwise the VIP upsell is shown. Any other from value posts SelectUser with
                // the profile id and closes this page.
                if (mUserInfoData != null) {
                    if (from == 1) {
                        if (Share.get().getUserVip() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", mUserInfoData.getEasemob_account());
                            bundle.putString("userAvatar", mUserInfoData.getAvatar());
                            bundle.putString("userName", mUserInfoData.getNickname());
                            AppUtils.jump2Next(mActivity, ChatActivity.class, bundle);
                        } else {
                            showUserVip();
                        }
                    } else {
                        EventBus.getDefault().post(new Event.SelectUser(profile_user_id));
                        finish();
                    }

                }
                break;
            case R.id.img_video:
                // mAuthVideo is set only when the profile has a video with a poster, so this
                // branch does nothing for profiles without one.
                if (!TextUtils.isEmpty(mAuthVideo)) {
                    PictureSelector.create(mActivity).externalPictureVideo(mAuthVideo);
                }
                break;
            case R.id.btn_more:
                // Opens the full photo and video list for the profile shown here.
                Bundle bundle = new Bundle();
                bundle.putString("profile_user_id", profile_user_id);
                AppUtils.jump2Next(mActivity, UserPictrueOrVideoAct.class, bundle);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // The menu exists only after isUserBlack has answered. The first option is always
                // "举报", which opens the report screen.
                if (mPickMan != null) {
                    mPickMan.show();
                    mPickMan.showPicture();
                    mPickMan.showVideo();
                    mPickMan.showPictureText("举报");
                    mPickMan.showVideo();
                    // The second label follows blackFlag: "解除拉黑" when the viewer has already
                    // blocked this user, "拉黑" otherwise. This matches the request that selectVideo
                    // in isUserBlack will send.
                    if (blackFlag == 1)
                        mPickMan.showVideoText("解除拉黑");
                    else
                        mPickMan.showVideoText("拉黑");
                }
                break;
            case R.id.btn_service_more:
                Bundle bundle1 = new Bundle();
                // Passes the profile id as uuid and the same from value, so the full service list
                // keeps this page's mode.
                bundle1.putString("uuid", profile_user_id);
                bundle1.putInt("from", from);
                AppUtils.jump2Next(mActivity, MoreServiceAct.class, bundle1);
                break;
            case R.id.select_photo:
                if (mPickPicture == null) {
                    mPickPicture = new PickPictureDialog(mGloabContext);
                    mPickPicture.setSelectType(new PickPictureDialog.SelectType() {
                        @Override
                        public void selectPicture() {
                            getPermission(1001, "android.permission.CAMERA",
                                    "android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.READ_EXTERNAL_STORAGE");
                        }

                        @Override
                        public void selectVideo() {
                            getPermission(1002, "android.permission.CAMERA",
                                    "android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.READ_EXTERNAL_STORAGE");
                        }
                    });
                }
                mPickPicture.show();
                mPickPicture.showPicture();
                mPickPicture.showPictureText("选照片");
                mPickPicture.showVideo();
                mPickPicture.showVideoText("选视频");
                break;
            case R.id.rl_service:
            case R.id.tv_service_add:
                // Before a service can be added, the server is asked whether the user's profession
                // has passed verification; see hasPassProfession.
                hasPassProfession();
                break;
            case R.id.rl_pro:
            case R.id.tv_pro_add:
                // Before a profession can be added, the verification video is checked, with
                // needVerity set to true.
                getVerityVideo(true);
                break;
            case R.id.edit_userinfo:
                // The same button acts as Follow or Followed for visitors and as Edit for the
                // owner, as set up by getUserInfo.
                if (!TextUtils.equals(Share.get().getUserUid(), profile_user_id)) {
                    // The follow button stays disabled until the follow or unfollow request
                    // re-enables it in onNext or onError, or the unfollow confirmation is left
                    // without confirming. This stops repeated taps from sending duplicate requests.
                    edit_userinfo.setEnabled(false);
                    // Unfollowing asks for confirmation first, while following is sent at once.
                    if (follow == 1) {
                        TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
                        dialog.show();
                        dialog.showTipsGuanzhudialog();
                        dialog.setTextMsg("确定取消关注Ta? ");
                        dialog.setTextCancel("取消");
                        dialog.setTextOK("确定");
                        dialog.setDialogClick(new TipsNormalDialog.DialogClick() {

                            @Override
                            public void sure() {
                                userUnFollow();
                            }

                            @Override
                            public void cancel() {
                                edit_userinfo.setEnabled(true);
                            }
                        });
                        // Back closes the dialog without calling cancel().
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface d) {
                                edit_userinfo.setEnabled(true);
                            }
                        });
                    } else {
                        userFollow();
                    }
                } else {
                    AppUtils.jump2Next(mActivity, EditUserInfoAct.class);
                }
                break;

        }
    }

    /**
     * Runs after the permissions asked for by the chooser are granted and sends each request code
     * to the matching picker.
     */
    @Override
    public void onPermissionSuccess(int mRequestCode) {
        super.onPermissionSuccess(mRequestCode);
        if (mRequestCode == 1001) {
            openAlbum();
        } else if (mRequestCode == 1002) {
            openVideoSelect();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Request 189 takes the first picked file and opens
        // PlaybackActivity for a user_verify upload; CHOOSE_REQUEST keeps the whole selection and
        // starts the token and upload chain.
        if (resultCode == RESULT_OK) {
            if (requestCode == 189) {
                selectList = PictureSelector.obtainMultipleResult(data);
                // Assumes the result holds at least one item, because get(0) throws on an empty
                // list.
                String filePath = selectList.get(0).getPath();
                Bundle bundle = new Bundle();
                Logger.e(filePath);
                bundle.putString("filePath", filePath);
                bundle.putString("uploadType", "user_verify");
                bundle.putString("verify_id", "");
                AppUtils.jump2Next(mActivity, PlaybackActivity.class, bundle);
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                selectList = PictureSelector.obtainMultipleResult(data);
                getToken();
            }
        }
    }

    /**
     * Upload token fetched by getToken and reused for every file in one batch.
     */
    private String tokenImg;
    /**
     * Current batch of picked media; uploadImage indexes into it with picCount.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private String picPath;
    /**
     * Index of the next file to upload, which is also the number already finished. It is reset to
     * 0 when a batch completes or fails.
     */
    private int picCount = 0;
    private UpdataDialog updataDialog;
    /**
     * Link of the profile's verification video, played when img_video is tapped.
     */
    private String mAuthVideo;
    /**
     * Last loaded profile detail; it stays null until the first getUserInfo success, and the
     * avatar and bottom-button clicks check for that.
     */
    private UserDetailData mUserInfoData;
    /**
     * 1 when the viewer has blocked this profile. It is set from is_me_blacklist and changed by
     * userblack.
     */
    private int blackFlag = 0;

    /**
     * One token is fetched per batch and uploads start only after it arrives, so if this request
     * fails nothing is uploaded.
     */
    private void getToken() {
        subscription = Api.get().getUploadToken(mGloabContext, "image", new HttpOnNextListener2<String>() {
            @Override
            public void onNext(String token) {
                tokenImg = token;
                uploadImage();
            }
        });
    }

    /**
     * Runs once for each file. The first call shows the progress dialog with its maximum set to
     * the batch size; later calls find it already showing and skip that step. When picCount is
     * past the end, nothing happens.
     */
    private void uploadImage() {
        if (!updataDialog.isShowing()) {
            updataDialog.show();
            updataDialog.setMax(selectList.size());
        }
        if (picCount < selectList.size()) {
            picPath = selectList.get(picCount).getCompressPath();
            uploadSingleImg(picPath, tokenImg);
        }
    }

    private void uploadSingleImg(String picPath, String tokenImg) {
        // The extension keeps its dot, so a path ending in .jpg gives a key of the form
        // uid_<millis>_.jpg. A path with no dot makes lastIndexOf return -1, and substring then
        // throws.
        String extension = picPath.substring(picPath.lastIndexOf("."));
        String key = Share.get().getUserUid() + "_" + System.currentTimeMillis() + "_" + extension;
        // Custom x: variables sent with the upload, tagging the file as a user_verify image with
        // an empty verify_id and its own key.
        Map<String, String> params = new HashMap<String, String>();
        params.put("x:upload_type", "user_verify");
        params.put("x:bucket", "image");
        params.put("x:verify_id", "");
        params.put("x:key", key);
        UploadManager uploadManager = com.norsafen.yihuwanying.utils.QiniuUploads.manager();
        File file = new File(picPath);
        Logger.e(picPath);
        uploadManager.put(file, key, tokenImg, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // Files go strictly one after another: the next upload starts only from
                        // this completion callback.
                        if (info.isOK()) {
                            Logger.e(response.toString());
                            Logger.e(info.toString() + "");
                            picCount++;
                            // After the last file, the dialog and counter are closed and reset,
                            // the picker's cache files are cleared, and the photo list is reloaded
                            // so the new items show.
                            if (picCount == selectList.size()) {
                                updataDialog.dismiss();
                                updataDialog.setProgressBar(0);
                                picCount = 0;
                                PictureFileUtils.deleteCacheDirFile(MyUserInfoActivity.this);
                                getXXInfo();
                            } else {
                                Logger.i("上传第" + picCount + "张图片");
                                uploadImage();
                            }
                        } else {
                            // A failed file ends the batch. Later files are not tried, and
                            // picCount goes back to 0 so the next selection starts from the first
                            // file.
                            updataDialog.dismiss();
                            picCount = 0;
                            if (!TextUtils.isEmpty(info.error)) {
                                Logger.e(info.error);
                            }
                            if (response != null) {
                                Logger.e(response.toString());
                            }
                        }
                    }
                }, new UploadOptions(params, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, final double percent) {
                                // The progress value is posted to the main looper so the dialog is
                                // updated on the UI thread.
                                MainLooper.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The overall progress is the finished count plus the
                                        // current file's fraction, as a fraction of the batch. With
                                        // 3 images and the second at 50%, picCount is 1, so the bar
                                        // shows 1.5 / 3 of the whole.
                                        updataDialog.setProgressBar((percent + picCount) / selectList.size());
                                    }
                                });
                            }
                        }, null)
        );
    }

    /**
     * Types 1 and 2 both reload the profile and type 3 reloads only the photo list. Any other
     * type, or a null event, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(Event.RfreshUserInfo userInfo) {
        Logger.e("刷新个人主页");
        if (userInfo != null && userInfo.type == 1) {
            getUserInfo();

        } else if (userInfo != null && userInfo.type == 2) {
            getUserInfo();

        } else if (userInfo != null && userInfo.type == 3) {
            getXXInfo();
        }
    }

    /**
     * Loads the profile detail and redraws every section from it. It is called from initData, from
     * refresh events and after each successful follow change.
     */
    private void getUserInfo() {
        subscription = Api.get().getMallUserDetail(mGloabContext, profile_user_id, new HttpOnNextListener2<UserDetailData>() {
            @Override
            public void onNext(UserDetailData userInfo) {
                mUserInfoData = userInfo;
                // The video icon appears only when the profile video has a poster, and only then
                // is mAuthVideo set.
                if (userInfo.getVideo() != null && !TextUtils.isEmpty(userInfo.getVideo().getPoster())) {
                    img_video.setVisibility(View.VISIBLE);
                    mAuthVideo = userInfo.getVideo().getLink();
                } else {
                    img_video.setVisibility(View.GONE);
                }
                // Levels 1 and 2 each get their own badge image; any other value hides the badge.
                int vip = userInfo.getVip();
                if (vip == 1) {
                    img_vip.setVisibility(View.VISIBLE);
                    img_vip.setImageResource(R.mipmap.vipbiaoqian_jingying);
                } else if (vip == 2) {
                    img_vip.setVisibility(View.VISIBLE);
                    img_vip.setImageResource(R.mipmap.vipbiaoqian_heika);
                } else {
                    img_vip.setVisibility(View.GONE);
                }
                GlideApp.with(mActivity).load(userInfo.getAvatar()).placeholder(R.mipmap.defalut_avatar).into(avatar_img);
                String nickname = userInfo.getNickname();
                // Names longer than 10 characters are cut to 10 followed by "...", so a
                // 12-character name shows as 13 characters.
                if (!TextUtils.isEmpty(nickname) && nickname.length() > 10) {
                    nickname = nickname.substring(0, 10) + "...";
                }
                tv_nick.setText(nickname);
                // Signature, city and location are written only when present. A later refresh with
                // empty values keeps the old text and visibility.
                if (!TextUtils.isEmpty(userInfo.getSignature()))
                    tv_signature.setText(userInfo.getSignature());
                String city = userInfo.getCity();
                if (!TextUtils.isEmpty(city)) {
                    tv_address.setVisibility(View.VISIBLE);
                    tv_address.setText("常驻地:" + city);
                }

                String last_location = userInfo.getLast_location();
                if (!TextUtils.isEmpty(last_location)) {
                    tv_location.setVisibility(View.VISIBLE);
                    tv_location.setText(last_location);
                }

                tv_fans_num.setText(userInfo.getFans());
                tv_follow_num.setText(userInfo.getFollow());
                tv_vistor_num.setText(userInfo.getVisitor());
                // Gender 1 gets the male icon and its background; any other value, including 0,
                // gets the female style.
                int gender = userInfo.getGender();
                tv_age.setText(userInfo.getAge() + "");
                if (gender == 1) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.nan_xiao);
                    tv_age.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tv_age.setCompoundDrawablePadding(4);
                    tv_age.setBackgroundResource(R.drawable.shape_sex_81adfd_x20_bg);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.nv_xiao);
                    tv_age.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tv_age.setCompoundDrawablePadding(4);
                    tv_age.setBackgroundResource(R.drawable.shape_sex_x20_bg);
                }
                String userUid = Share.get().getUserUid();
                // Visitors see the follow state, which is stored in follow for the click handler;
                // the owner sees the Edit button.
                if (!TextUtils.equals(userUid, profile_user_id)) {
                    follow = userInfo.getIs_followed();
                    edit_userinfo.setVisibility(View.VISIBLE);
                    if (follow == 1) {
                        edit_userinfo.setText("已关注");
                        edit_userinfo.setTextColor(getResources().getColor(R.color.color_FFC88A));
                        edit_userinfo.setBackgroundResource(R.drawable.shape_yiguangzhu_bg);
                        Drawable drawable = getResources().getDrawable(R.mipmap.gerenzhuye_yiguanzhu);
                        edit_userinfo.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        edit_userinfo.setCompoundDrawablePadding(5);
                    } else {
                        edit_userinfo.setText("关注");
                        edit_userinfo.setTextColor(getResources().getColor(R.color.color_FFC88A));
                        edit_userinfo.setBackgroundResource(R.drawable.shape_guangzhu_bg);
                        Drawable drawable = getResources().getDrawable(R.mipmap.gerenzhuye_guanzhu);
                        edit_userinfo.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        edit_userinfo.setCompoundDrawablePadding(5);
                    }
                } else {
                    edit_userinfo.setVisibility(View.VISIBLE);
                    edit_userinfo.setText("编辑");
                    edit_userinfo.setTextColor(getResources().getColor(R.color.white));
                    edit_userinfo.setBackgroundResource(R.drawable.shape_bianji_bg);
                    Drawable drawable = getResources().getDrawable(R.mipmap.gerenzhuye_bianji_zhiye);
                    edit_userinfo.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    edit_userinfo.setCompoundDrawablePadding(5);
                }

                // The comment list is replaced only when the response has comments, so an empty
                // response keeps the previous ones. The footer below then follows whatever the
                // list holds.
                if (userInfo.getComment() != null && userInfo.getComment().getList() != null && userInfo.getComment().getList().size() > 0) {
                    mIndexList.clear();
                    mIndexList.addAll(userInfo.getComment().getList());
                    tv_comment_num.setText("评论(" + userInfo.getComment().getTotal() + ")");
                    mAdapter.notifyDataSetChanged();
                }
                if (mIndexList.isEmpty()) {
                    tv_empty.setVisibility(View.VISIBLE);
                    moreBtn.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.GONE);
                    moreBtn.setVisibility(View.VISIBLE);
                }

                // Only the first three services are copied. For example, five services show three
                // plus the more button with setIsShowLastLine(1), while three or fewer show all
                // with the button hidden.
                if (userInfo.getService() != null && !userInfo.getService().isEmpty()) {
                    mServiceData.clear();
                    if (userInfo.getService().size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            mServiceData.add(userInfo.getService().get(i));
                        }
                    } else {
                        mServiceData.addAll(userInfo.getService());
                    }
                    fw_recyclerView.setVisibility(View.VISIBLE);
                    // Both add prompts are hidden while services exist; the owner gets the smaller
                    // tv_service_add link instead.
                    rl_service.setVisibility(View.GONE);
                    rl_service_empty.setVisibility(View.GONE);
                    if (TextUtils.equals(userUid, profile_user_id)) {
                        tv_service_add.setVisibility(View.VISIBLE);
                    }

                    if (userInfo.getService().size() > 3) {
                        btn_service_more.setVisibility(View.VISIBLE);
                        mUserInfoServiceAdapter.setIsShowLastLine(1);
                    } else {
                        btn_service_more.setVisibility(View.GONE);
                        mUserInfoServiceAdapter.setIsShowLastLine(0);
                    }
                    mUserInfoServiceAdapter.notifyDataSetChanged();
                } else {
                    // With no services the list is hidden while mServiceData keeps its old rows;
                    // the owner sees the add prompt and visitors see the empty view.
                    tv_service_add.setVisibility(View.GONE);
                    fw_recyclerView.setVisibility(View.GONE);
                    if (TextUtils.equals(Share.get().getUserUid(), profile_user_id)) {
                        rl_service.setVisibility(View.VISIBLE);
                        rl_service_empty.setVisibility(View.GONE);
                    } else {
                        rl_service.setVisibility(View.GONE);
                        rl_service_empty.setVisibility(View.VISIBLE);
                    }

                }

                // Professions are shown in full with no cap, and the empty case mirrors the
                // service section.
                if (userInfo.getProfession() != null && !userInfo.getProfession().isEmpty()) {
                    mProData.clear();
                    mProData.addAll(userInfo.getProfession());
                    mUserInfoProAdapter.notifyDataSetChanged();
                    pro_recyclerView.setVisibility(View.VISIBLE);
                    rl_pro.setVisibility(View.GONE);
                    rl_pro_empty.setVisibility(View.GONE);
                    if (TextUtils.equals(userUid, profile_user_id)) {
                        tv_pro_add.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_pro_add.setVisibility(View.GONE);
                    pro_recyclerView.setVisibility(View.GONE);
                    if (TextUtils.equals(Share.get().getUserUid(), profile_user_id)) {
                        rl_pro.setVisibility(View.VISIBLE);
                        rl_pro_empty.setVisibility(View.GONE);
                    } else {
                        rl_pro.setVisibility(View.GONE);
                        rl_pro_empty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mIndexList.isEmpty()) {
                    tv_empty.setVisibility(View.VISIBLE);
                    moreBtn.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.GONE);
                    moreBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Loads the profile's photos and videos into mPVData and picks which of the three
     * photo-section views is shown.
     */
    private void getXXInfo() {

        subscription = Api.get().userPhotoList(mGloabContext, profile_user_id, new HttpOnNextListener2<UserPictureData>() {
            @Override
            public void onNext(UserPictureData userPictureData) {
                if (userPictureData != null && userPictureData.getPhoto() != null && userPictureData.getPhoto().size() > 0) {
                    mPVData.clear();
                    String userUid = Share.get().getUserUid();
                    // The owner's list starts with the add placeholder, which is why the photo
                    // click handler treats position 0 specially.
                    if (TextUtils.equals(userUid, profile_user_id)) {
                        UserPictureBean bean = new UserPictureBean();
                        bean.setType("3");
                        bean.setContent("");
                        mPVData.add(bean);
                    }
                    // The server list is walked from last to first and only types "1" and "2" are
                    // kept. For example, server order A, B, C appears as C, B, A after any
                    // placeholder.
                    for (int i = userPictureData.getPhoto().size() - 1; i >= 0; i--) {
                        UserPictureBean userPictureBean = new UserPictureBean();
                        UserPictureData.PhotoBean photoBean = userPictureData.getPhoto().get(i);
                        String type = photoBean.getType();
                        if (type != null && (type.equals("1") || type.equals("2"))) {
                            userPictureBean.setType(photoBean.getType());
                            userPictureBean.setContent(photoBean.getContent());
                            userPictureBean.setId(photoBean.getId());
                            userPictureBean.setPoster(photoBean.getPoster());
                            userPictureBean.setStatus(photoBean.getStatus());
                            mPVData.add(userPictureBean);
                        }
                    }
                    rl_xx_list.setVisibility(View.VISIBLE);
                    select_photo.setVisibility(View.GONE);
                    rl_xx_empty.setVisibility(View.GONE);
                    mUserInfoPVAdapter.notifyDataSetChanged();
                } else {
                    // No photos: the owner sees the select_photo prompt and visitors the empty
                    // view. mPVData keeps its old contents but its list is hidden.
                    rl_xx_list.setVisibility(View.GONE);
                    if (TextUtils.equals(Share.get().getUserUid(), profile_user_id)) {
                        select_photo.setVisibility(View.VISIBLE);
                        rl_xx_empty.setVisibility(View.GONE);
                    } else {
                        select_photo.setVisibility(View.GONE);
                        rl_xx_empty.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * The button is enabled again first, so it can be tapped whatever the result. The reply's ret
     * must be an Integer for the cast. A ret of 1 marks the user as followed, updates the button
     * at once and reloads the profile so the counts change; other values only show the server
     * message.
     */
    private void userFollow() {
        subscription = Api.get().userFollow(mGloabContext, profile_user_id, new HttpOnNextListener2<Map>() {
            @Override
            public void onNext(Map stringMap) {
                edit_userinfo.setEnabled(true);
                int ret = (int) stringMap.get("ret");
                ToastUtils.showToast((String) stringMap.get("msg"));
                if (ret == 1) {
                    follow = 1;
                    edit_userinfo.setText("已关注");
                    edit_userinfo.setTextColor(getResources().getColor(R.color.color_FFC88A));
                    edit_userinfo.setBackgroundResource(R.drawable.shape_yiguangzhu_bg);
                    Drawable drawable = getResources().getDrawable(R.mipmap.gerenzhuye_yiguanzhu);
                    edit_userinfo.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    edit_userinfo.setCompoundDrawablePadding(5);
                    getUserInfo();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                edit_userinfo.setEnabled(true);
            }
        });
    }

    /**
     * Mirrors userFollow. A ret of 1 sets follow to 0 and restores the Follow style, then reloads
     * the profile.
     */
    private void userUnFollow() {
        subscription = Api.get().userUnFollow(mGloabContext, profile_user_id, new HttpOnNextListener2<Map>() {
            @Override
            public void onNext(Map stringMap) {
                edit_userinfo.setEnabled(true);
                int ret = (int) stringMap.get("ret");
                ToastUtils.showToast((String) stringMap.get("msg"));

                if (ret == 1) {
                    follow = 0;
                    edit_userinfo.setText("关注");
                    edit_userinfo.setTextColor(getResources().getColor(R.color.color_FFC88A));
                    edit_userinfo.setBackgroundResource(R.drawable.shape_guangzhu_bg);
                    Drawable drawable = getResources().getDrawable(R.mipmap.gerenzhuye_guanzhu);
                    edit_userinfo.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    edit_userinfo.setCompoundDrawablePadding(5);
                    getUserInfo();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                edit_userinfo.setEnabled(true);
            }
        });
    }

    /**
     * A non-empty poster in the verification video data opens profession selection. Otherwise the
     * user is sent to record the verification video, tagged as coming from this page.
     */
    private void getVerityVideo(final boolean needVerity) {
        subscription = Api.get().getVerityVideo(mGloabContext, needVerity, new HttpOnNextListener2<VerityVideoData>() {
            @Override
            public void onNext(VerityVideoData verityVideoData) {
                if (!TextUtils.isEmpty(verityVideoData.getPoster())) {
                    AppUtils.jump2Next(mActivity, SelectJobAct.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "MyUserInfoActivity");
                    AppUtils.jump2Next(mActivity, UserVideoAuthAct.class, bundle);
                }
            }
        });
    }

    /**
     * Type "1" blocks and "2" unblocks, and state changes only when info equals "success".
     * blackFlag and the menu label are flipped, so the next menu tap sends the opposite request,
     * and a notice confirms the change.
     */
    private void userblack(final String type) {
        subscription = Api.get().userBlack(mGloabContext, profile_user_id, type, new HttpOnNextListener2<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> stringStringMap) {
                if (stringStringMap.get("info").equals("success")) {
                    if (type.equals("1")) {
                        if (mPickMan != null)
                            mPickMan.showVideoText("解除拉黑");
                        blackFlag = 1;
                        TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
                        dialog.show();
                        dialog.setTextTitle("拉黑提醒");
                        dialog.setTextMsg("你已经将对方拉黑");
                        dialog.setTextOK("我知道了");
                        dialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
                        dialog.showTipsdialog();
                        dialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                            @Override
                            public void sure() {

                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    } else {
                        blackFlag = 0;
                        if (mPickMan != null)
                            mPickMan.showVideoText("拉黑");

                        TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
                        dialog.show();
                        dialog.setTextTitle("拉黑提醒");
                        dialog.setTextMsg("你已经解除拉黑");
                        dialog.setTextOK("我知道了");
                        dialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
                        dialog.showTipsdialog();
                        dialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                            @Override
                            public void sure() {

                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * If the profile owner has blocked the viewer, a notice opens and its confirm button closes
     * this page. The rest of the callback still runs, so the menu is built either way.
     */
    private void isUserBlack() {
        subscription = Api.get().isUserBlack(mGloabContext, profile_user_id, new HttpOnNextListener2<Map<String, Integer>>() {
            @Override
            public void onNext(Map<String, Integer> dataMap) {
                if (dataMap.get("is_him_blacklist") > 0) {
                    TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
                    dialog.show();
                    dialog.setTextTitle("拉黑提醒");
                    dialog.setTextMsg("你已经被对方拉黑，无权查看个人信息");
                    dialog.setTextOK("我知道了");
                    dialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
                    dialog.showTipsdialog();
                    dialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                        @Override
                        public void sure() {
                            finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                // A missing is_me_blacklist key would make this unboxing throw, so the reply is
                // expected to carry both keys.
                blackFlag = dataMap.get("is_me_blacklist");
                // The menu is built once; later replies only update blackFlag.
                if (mPickMan == null) {
                    mPickMan = new PickPictureDialog(mGloabContext);
                    mPickMan.setSelectType(new PickPictureDialog.SelectType() {
                        @Override
                        public void selectPicture() {
                            Bundle bundle = new Bundle();
                            bundle.putString("report_user_id", profile_user_id);
                            AppUtils.jump2Next(mActivity, UserReportAct.class, bundle);
                        }

                        @Override
                        public void selectVideo() {
                            // blackFlag is read at tap time, so this follows any changes made by
                            // userblack after the menu was built.
                            if (blackFlag == 1) {
                                userblack("2");
                            } else {
                                userblack("1");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Centered dialog that leads to buying the higher tier in UserBuySuperVipAct. It is shown from
     * the pay dialog when the service needs vipType 1 and the viewer's level is not 2.
     */
    private void showBlackVip() {
        Dialog bottomDialog = new Dialog(mGloabContext, R.style.activity_dialog);
        View contentView = LayoutInflater.from(mGloabContext).inflate(R.layout.dialog_black_vip, null);
        TextView cancel_btn = contentView.findViewById(R.id.cancel_btn);
        TextView sure_btn = contentView.findViewById(R.id.sure_btn);
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                AppUtils.jump2Next(mActivity, UserBuySuperVipAct.class);
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(contentView);
        // setContentView gives the view its layout params, which are then resized to the y600 by
        // y750 dimensions.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = (int) getResources().getDimension(R.dimen.y600);
        layoutParams.height = (int) getResources().getDimension(R.dimen.y750);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        // Dims the page behind the dialog to half strength.
        bottomDialog.getWindow().setDimAmount(.5f);
        bottomDialog.show();
    }

    /**
     * Same steps as showBlackVip with another layout, leading to UserBuyVipAct. It is shown when a
     * viewer whose VIP level is 0 tries to send a message.
     */
    private void showUserVip() {
        Dialog bottomDialog = new Dialog(mGloabContext, R.style.activity_dialog);
        View contentView = LayoutInflater.from(mGloabContext).inflate(R.layout.dialog_user_vip, null);
        TextView cancel_btn = contentView.findViewById(R.id.cancel_btn);
        TextView sure_btn = contentView.findViewById(R.id.sure_btn);
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                AppUtils.jump2Next(mActivity, UserBuyVipAct.class);
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = (int) getResources().getDimension(R.dimen.y600);
        layoutParams.height = (int) getResources().getDimension(R.dimen.y750);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.getWindow().setDimAmount(.5f);
        bottomDialog.show();
    }

    /**
     * A has_pass value above 0 opens service type selection. Otherwise, including a null map, a
     * notice says profession verification must pass before a service can be added.
     */
    private void hasPassProfession() {
        subscription = Api.get().hasPassProfession(mGloabContext, new HttpOnNextListener2<Map<String, Integer>>() {
            @Override
            public void onNext(Map<String, Integer> stringIntegerMap) {
                if (stringIntegerMap != null && stringIntegerMap.get("has_pass") > 0) {
                    AppUtils.jump2Next(mActivity, SelectServiceTypeAct.class);
                } else {
                    TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
                    dialog.show();
                    dialog.setTextTitle("提示");
                    dialog.setTextMsg("你需要先通过职业认证才可以添加服务");
                    dialog.setTextOK("我知道了");
                    dialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
                    dialog.showTipsdialog();
                }
            }
        });
    }
}
