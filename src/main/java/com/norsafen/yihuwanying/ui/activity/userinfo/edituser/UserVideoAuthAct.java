/*
 * Screen for showing and replacing the user's verification video, and for saving the profile with
 * it. initData reads the from, poster and video extras, builds the pick dialog, then either loads
 * the verification video (when from is EditUserInfoAct, with the next button hidden) or loads the
 * full profile. Tapping the poster fetches the status again and offers a picker or a review
 * notice. A picked video is handed to PlaybackActivity, and poster, video and mVideoName change
 * only through refreshVideo's event. The next button sends the profile fields and opens
 * SelectJobAct when the server returns 1.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.edituser;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.UserProfileData;
import com.zenviren.network.response.data.VerityVideoData;
import com.zenviren.network.share.Event;
import com.zenviren.widget.RoundImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.PlaybackActivity;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.GlideApp;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.norsafen.yihuwanying.widgets.dialog.PickPictureDialog;
import com.norsafen.yihuwanying.widgets.dialog.TipsNormalDialog;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserVideoAuthAct extends BaseActivity {

    @BindView(R.id.next_btn)
    TextView next_btn;
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.video_play)
    ImageView video_play;
    @BindView(R.id.img_poster)
    RoundImageView img_poster;
    @BindView(R.id.tv_auth_status)
    TextView tv_auth_status;
    @BindView(R.id.tv_auth_again)
    TextView tv_auth_again;

    // 视频的路径
    private String video;
    // 视频封面的路径
    private String poster;
    // 头像的上传文件名
    private String mFileName;
    // 视频的上传文件名
    private String mVideoName;

    private PickPictureDialog mPickPicture;
    /**
     * Replaced wholesale by the picker result in onActivityResult; only its first entry is read.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private String from;

    // 查询用户信息到的数据
    private String gender,city,signature,nick,age;
    /**
     * Verification state from the latest getVerityVideo reply; it is stored on every reply and
     * read only inside that callback.
     */
    private int status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_video_authen;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Required so that refreshVideo receives Event.RfreshUserVideo.
        return true;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        // Extras are optional; without them poster and video stay null and showVideo is not called
        // here, so the layout keeps its initial look until a reply or event arrives.
        if (getIntent()!=null&&getIntent().getExtras()!=null){
            this.from = getIntent().getExtras().getString("from");
            this.poster = getIntent().getExtras().getString("poster");
            this.video = getIntent().getExtras().getString("video");
            showVideo();
        }

        // One dialog instance is reused for every poster tap; its picture option asks for camera
        // and storage permissions first, and its video option plays the current video path through
        // the picker's external player.
        mPickPicture = new PickPictureDialog(mGloabContext);
        mPickPicture.setSelectType(new PickPictureDialog.SelectType() {

            @Override
            public void selectPicture() {
                // Request code 1002 ties this to onPermissionSuccess, which opens the video
                // selector only for that code.
                getPermission(1002,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            @Override
            public void selectVideo() {
                PictureSelector.create(mActivity).externalPictureVideo(video);
            }
        });

        // From EditUserInfoAct only the verification video is loaded and saving is not offered;
        // otherwise the full profile is loaded, because updateUser resends every profile field.
        if (!TextUtils.isEmpty(from)&&from.equals("EditUserInfoAct")){
            next_btn.setVisibility(View.GONE);
            getVerityVideo(1);
        }else {
            next_btn.setVisibility(View.VISIBLE);
            getUserProfile();
        }
    }

    @OnClick({R.id.iv_back,R.id.next_btn,R.id.rl_poster})
    public void onclickView(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.next_btn:
                // Only video is checked; mVideoName is assigned solely in refreshVideo.
                if (TextUtils.isEmpty(video)){
                    ToastUtils.showToast("视频认证不能为空");
                    return;
                }
                updateUser();
                break;
            case R.id.rl_poster:
                // Type 2 reuses the verification request only to pick, from the fresh status,
                // between the picker dialog and the review notice.
                getVerityVideo(2);
                break;
        }
    }

    @Override
    public void onPermissionSuccess(int requestCode) {
        super.onPermissionSuccess(requestCode);
        if (requestCode == 1002) {
            openVideoSelect();
        }
    }

    @Override
    public void onPermissionFail(int requestCode) {
        super.onPermissionFail(requestCode);
        // Runs for any request code, unlike the success path, which acts only on 1002.
        ToastUtils.showToast("缺少相应权限");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 189 is handled; cancelled or other results are
        // ignored.
        if (resultCode == RESULT_OK&&requestCode==189){
            //1.视频录制选中的值图片存放集合
            selectList = PictureSelector.obtainMultipleResult(data);
            String path = selectList.get(0).getPath();
            Bundle bundle  = new Bundle();
            Logger.e(path);
            bundle.putString("filePath", path);
            // Nothing is stored here: poster, video and mVideoName change only when refreshVideo
            // receives an event.
            bundle.putString("uploadType", "verify_video");
            AppUtils.jump2Next(mActivity,PlaybackActivity.class,bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVideo(Event.RfreshUserVideo videoEvent) {
        // Only type 2 events are handled; any other type leaves this screen unchanged.
        if (videoEvent.type == 2) {
            poster = videoEvent.getPoster();
            video = videoEvent.getLink();
            mVideoName = videoEvent.getFileName();
            showVideo();
        }
    }

    /**
     * The poster and play icon appear only when both poster and video are non-empty; otherwise the
     * placeholder artwork is shown and the next button gets its other colour and background.
     * Example: a poster with an empty video still shows the placeholder.
     */
    private void showVideo() {
        if (TextUtils.isEmpty(poster)||TextUtils.isEmpty(video)){
            GlideApp.with(mActivity).load(R.mipmap.gerenzhuye_shipinrenzheng_da).placeholder(R.mipmap.defalut_dodo_bg).into(img_bg);
            video_play.setVisibility(View.GONE);
            img_bg.setVisibility(View.VISIBLE);
            img_poster.setVisibility(View.GONE);
            next_btn.setTextColor(Color.parseColor("#E5D1BF"));
            next_btn.setBackgroundResource(R.drawable.shape_fff4e8_x20_bg);
        }else {
            GlideApp.with(mActivity).load(poster).placeholder(R.mipmap.defalut_dodo_bg).into(img_poster);
            img_poster.setVisibility(View.VISIBLE);
            video_play.setVisibility(View.VISIBLE);
            img_bg.setVisibility(View.GONE);
            img_poster.setShape(RoundImageView.SHAPE_ROUND);
            // The corner radius comes from the x6 dimension, converted to pixels and truncated to
            // int.
            img_poster.setRadius((int)getResources().getDimension(R.dimen.x6));
            next_btn.setTextColor(Color.parseColor("#B17237"));
            next_btn.setBackgroundResource(R.drawable.shape_ffdfb9_fdd3a4f_x20_bg);
        }
    }

    /**
     * Type 1 refreshes the displayed video and status labels from the server; type 2, the poster
     * tap, uses the same reply only to choose a dialog.
     */
    private void getVerityVideo(final int type) {
        subscription = Api.get().getVerityVideo(mGloabContext, true, new HttpOnNextListener2<VerityVideoData>() {
            @Override
            public void onNext(VerityVideoData data) {
                status = data.getVerified();
                if (type == 1){
                    // Empty server values do not overwrite what the extras already supplied.
                    if (!TextUtils.isEmpty(data.getPoster())){
                        poster = data.getPoster();
                    }
                    if (!TextUtils.isEmpty(data.getLink())){
                        video = data.getLink();
                    }
                    if (status == 2){
                        tv_auth_again.setVisibility(View.VISIBLE);
                        tv_auth_status.setVisibility(View.VISIBLE);
                    }else {
                        tv_auth_again.setVisibility(View.GONE);
                        tv_auth_status.setVisibility(View.GONE);
                    }

                    showVideo();
                }else {
                    // Statuses 1, -1 and 2 let the user pick a new video, and the view option is
                    // added only when both poster and video are known; status 0 shows the review
                    // notice; any other value does nothing.
                    if (status == 1||status==-1||status==2){
                        mPickPicture.show();
                        mPickPicture.showPicture();
                        mPickPicture.showPictureText("选视频");
                        if (!TextUtils.isEmpty(poster)&&!TextUtils.isEmpty(video)){
                            mPickPicture.showVideo();
                            mPickPicture.showVideoText("查看视频");
                        }
                    }else if (status==0){
                        TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
                        dialog.show();
                        dialog.setTextTitle("认证提示");
                        dialog.setTextMsg("形象视频正在审核中");
                        dialog.setTextOK("我知道了");
                        dialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
                        dialog.showTipsdialog();
                    }

                }

            }
        });
    }

    private void getUserProfile(){
        subscription = Api.get().userProfile(mGloabContext, true, new HttpOnNextListener2<UserProfileData>() {
            @Override
            public void onNext(UserProfileData data) {
                // These fields are sent back unchanged by updateUser and start as null until this
                // reply arrives; appending "" turns gender into text.
                gender = data.getGender()+"";
                city = data.getAddress();
                signature = data.getSignature();
                nick = data.getNickname();
                age = data.getBirthday();
                mFileName = data.getAvatar();
                // Only a non-empty poster triggers the update; the link is copied with it even if
                // empty, and showVideo then decides what to display.
                if (data.getVideo() != null) {
                    if (!TextUtils.isEmpty(data.getVideo().getPoster())) {
                        poster = data.getVideo().getPoster();
                        video = data.getVideo().getLink();
                        showVideo();
                    }
                }
            }
        });
    }

    private void updateUser(){
        subscription = Api.get().userUpdateProfile(mGloabContext, mFileName, mVideoName, signature, nick, gender, city, age,
                new HttpOnNextListener2<Integer>() {
                    @Override
                    public void onNext(Integer result) {
                        // Any result other than 1 leaves the user on this screen with no message
                        // from this code.
                        if (result == 1){
                            AppUtils.jump2Next(mActivity,SelectJobAct.class);
                            finish();
                        }
                    }
                });
    }
}
