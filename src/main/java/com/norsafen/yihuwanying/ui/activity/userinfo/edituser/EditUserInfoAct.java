/*
 * Edits the signed-in user's profile. It loads the current values from the profile API and lets
 * the user change the nickname, avatar, birth date, city, signature and verification video. Each
 * editing path stores its new value in a field, sets that value's change flag and calls
 * checkButton, which enables saving once any of six flags is true. These paths are the text
 * watcher, the date picker, the city and signature screens returned through onActivityResult, the
 * avatar upload callback, and the EventBus video event. The avatar path runs in a fixed order:
 * permission, album, token request, Qiniu upload; only the upload's success stores mFileName.
 * updateUser then sends all stored values in one request.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.edituser;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.UserProfileData;
import com.zenviren.network.response.data.VerityVideoData;
import com.zenviren.network.share.Event;
import com.zenviren.network.share.Share;
import com.zenviren.widget.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.ui.activity.setting.CityPickerActivity;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.GlideApp;
import com.norsafen.yihuwanying.utils.MainLooper;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.norsafen.yihuwanying.widgets.dialog.UpdataDialog;
import com.orhanobut.logger.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class EditUserInfoAct extends BaseActivity {

    @BindView(R.id.img_avatar)
    CircleImageView img_avatar;

    @BindView(R.id.img_xx_poster)
    CircleImageView img_xx_poster;

    @BindView(R.id.img_xx_play)
    ImageView img_xx_play;

    @BindView(R.id.edt_nick)
    EditText edt_nick;

    @BindView(R.id.tv_age)
    TextView tv_age;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_signature)
    TextView tv_signature;

    @BindView(R.id.next_btn)
    TextView next_btn;

    @BindView(R.id.tv_auth_status)
    TextView tv_auth_status;
    //是否选择了新头像
    private boolean isUpdateImg;
    /**
     * Change flags: each one is set only by its own editing path, and checkButton and the save
     * click read them. Only isUpdateNick is ever set back to false; the others stay true once set.
     */
    private boolean isUpdateAge;
    private boolean isUpdateNick;
    private boolean isUpdatesignature;
    private boolean isUpdateAdress;
    private boolean isUpdateVideo;

    /**
     * Values passed to updateUser. age holds the picked birth date as yyyy-MM-dd text, e.g.
     * 1990-01-01, not a number.
     */
    private String age;
    private String nick;
    private String signature;
    private String city;

    /**
     * Nickname loaded from the server. The watcher compares against it, so retyping the original
     * name counts as no change.
     */
    private String nickTemp;

    //上传头像的七牛云地址
    private String mFileName;

    //视频封面和视频连接
    private String poster;
    /**
     * Link to the current verification video, handed with poster to UserVideoAuthAct when the
     * video row is tapped.
     */
    private String video;

    /**
     * File name of a new video, taken from the RfreshUserVideo event and sent by updateUser; it
     * stays null unless that event arrives.
     */
    private String mVideoName;

    /**
     * Replaced as a whole by each album result; only its first entry is used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    //图片保存地址
    private String picPath;

    //头像弹框
    private UpdataDialog updataDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_userinfo;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView() {
        updataDialog = new UpdataDialog(mActivity);
        InputFilter noSpace = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only a source that is exactly one space is dropped. Returning null keeps any
                // other input unchanged, including multi-character text that contains spaces.
                if (source.equals(" ")) {
                    // 不准空格
                    return "";
                }
                return null;
            }
        };
        // Filters run in array order, so a typed space is removed before the 16-character cap is
        // checked.
        InputFilter.LengthFilter mLengthFilter = new InputFilter.LengthFilter(16);

        edt_nick.setFilters(new InputFilter[]{noSpace, mLengthFilter});
        // Starts disabled; only checkButton re-enables it, once a change flag is set.
        next_btn.setEnabled(false);
    }

    @Override
    public void initData() {
        getUserProfile();
    }

    @Override
    public void setListener() {
        edt_nick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: the server name is "Tom". Typing "Tomm" sets the flag and nick =
                // "Tomm". Going back to "Tom", or clearing the field, resets the flag and sets
                // nick to "".
                if (!TextUtils.equals(nickTemp, editable.toString()) && !TextUtils.isEmpty(editable.toString())) {
                    isUpdateNick = true;
                    nick = editable.toString();
                } else {
                    isUpdateNick = false;
                    nick = "";
                }
                checkButton();
            }
        });
    }

    /**
     * 判断是否可以点击点击按钮
     */
    private void checkButton() {
        // The enabled state and the colour always change together: #B17237 when enabled, #E5D1BF
        // when disabled.
        if (isUpdateImg || isUpdateAge || isUpdateNick || isUpdateAdress || isUpdateVideo || isUpdatesignature) {
            next_btn.setEnabled(true);
            next_btn.setTextColor(Color.parseColor("#B17237"));
        } else {
            next_btn.setEnabled(false);
            next_btn.setTextColor(Color.parseColor("#E5D1BF"));
        }
    }

    @OnClick({R.id.img_avatar, R.id.user_sign, R.id.video_authen, R.id.tv_age, R.id.next_btn, R.id.ll_address, R.id.iv_back})
    public void onclickView(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //上传头像
            case R.id.img_avatar:
                // Request code 1000; a grant leads to onPermissionSuccess, which opens the album.
                getPermission(1000, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                break;
            case R.id.user_sign:
                // The edited signature returns through onActivityResult under request code 1000.
                AppUtils.jumpForResult(mActivity, EditUserInfoSignAct.class, 1000, false);
                break;
            case R.id.video_authen:
                Bundle bundle = new Bundle();
                bundle.putString("from", "EditUserInfoAct");
                bundle.putString("poster", poster);
                bundle.putString("video", video);
                // Started without a request code, so nothing returns through onActivityResult;
                // this screen learns of a new video only through refreshVideo.
                AppUtils.jump2Next(mActivity, UserVideoAuthAct.class, bundle);
                break;
            //年龄选择
            case R.id.tv_age:
                // The picker is rebuilt on every tap, so its upper bound is always the current
                // day.
                initCustomTimePicker();
                pvTime.show();
                // Hides the keyboard left open by the nickname field.
                AppUtils.hideSoftInput(edt_nick);
                break;
            case R.id.ll_address:
                AppUtils.jumpForResult(mActivity, CityPickerActivity.class, 1001, false);
                break;
            case R.id.next_btn:
                // Rechecks the flags, even though the button is disabled while all of them are
                // false.
                if (isUpdateImg || isUpdateAge || isUpdateNick || isUpdateVideo || isUpdateAdress || isUpdatesignature) {
                    updateUser();
                }
                break;
        }
    }

    @Override

    public void onPermissionSuccess(int requestCode) {
        // Ignores requestCode; this class only requests code 1000.
        openAlbum();
    }

    @Override
    public void onPermissionFail(int requestCode) {
        ToastUtils.showToast("缺少相关权限");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVideo(Event.RfreshUserVideo video) {
        // Only events of type 2 are handled; any other type leaves every field unchanged.
        if (video.type == 2) {
            poster = video.getPoster();
            this.video = video.getLink();
            mVideoName = video.getFileName();
            isUpdateVideo = true;
            // An event with an empty poster falls back to the upload placeholder and hides the
            // play icon, but still sets isUpdateVideo.
            if (!TextUtils.isEmpty(poster)) {
                GlideApp.with(mGloabContext).load(poster).placeholder(R.mipmap.defalut_avatar).into(img_xx_poster);
                img_xx_poster.setBackgroundColor(getResources().getColor(R.color.transparent));
                img_xx_play.setVisibility(View.VISIBLE);
            } else {
                img_xx_poster.setBackgroundResource(R.mipmap.dengluzhuce_shangchuantouxiang);
                img_xx_play.setVisibility(View.GONE);
            }
            checkButton();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so no flag or value changes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 签名编辑返回
                case 1000:
                    // data is null when the signature screen closes through its back button, which
                    // sets RESULT_OK without an intent. The null check then keeps the old
                    // signature.
                    if (data != null) {
                        String content = data.getStringExtra("content");
                        isUpdatesignature = true;
                        signature = content;
                        checkButton();
                        tv_signature.setText(content);
                    }
                    break;
                // 图片选择返回
                case PictureConfig.CHOOSE_REQUEST:
                    if (data != null) {
                        selectList = PictureSelector.obtainMultipleResult(data);
                        // Only the first selected item is used, and its compressed file path is
                        // what gets uploaded.
                        picPath = selectList.get(0).getCompressPath();
                        // The flag is set by uploadimg's success callback, together with
                        // mFileName.
                        getToken();
                    }
                    break;
                // 城市选择返回
                case 1001:
                    if (data != null) {
                        String content = data.getStringExtra("city");
                        isUpdateAdress = true;
                        city = content;
                        checkButton();
                        tv_address.setText(content);
                    }
                    break;
            }
        }
    }

    /**
     * 年龄选择
     */
    public TimePickerView pvTime;

    private void initCustomTimePicker() {
        //获取默认时间
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January: the default selection is 1
        // January 1990.
        selectedDate.set(1990, 0, 1);

        //获取最小时间
        Calendar startDate = Calendar.getInstance();
        // Lower bound of the range: 1 January 1909.
        startDate.set(1909, 0, 1);

        //获取最大时间
        Calendar endDate = Calendar.getInstance();
        int cYear = endDate.get(Calendar.YEAR);
        int cMonth = endDate.get(Calendar.MONTH);
        int cDate = endDate.get(Calendar.DATE);
        // Upper bound is today, so a future birth date cannot be picked.
        endDate.set(cYear, cMonth, cDate);
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Formats the choice, e.g. 1990-01-01, and stores it both as the value to send and
                // as the shown text.
                String birthday = getTime(date);
                isUpdateAge = true;
                age = birthday;
                checkButton();
                tv_age.setText(birthday);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelColor(getResources().getColor(R.color.color_545455))
                .setSubmitColor(getResources().getColor(R.color.color_DFA977))
                .setDate(selectedDate)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Uses the device's default locale and time zone; for example, a picked date of 5 March
        // 2001 gives 2001-03-05.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void getUserProfile() {
        // subscription is overwritten by each request in this class, so it refers only to the most
        // recent call.
        subscription = Api.get().userProfile(mGloabContext, true, new HttpOnNextListener2<UserProfileData>() {
            @Override
            public void onNext(UserProfileData data) {
                // Verification status is requested only after the profile request has succeeded.
                getVerityVideo(); //获取视频认证状态
                //更新用户昵称,便于上传时候判断是否做了更新
                nickTemp = data.getNickname();
                // setText fires the nickname watcher, so nickTemp must be assigned first. In the
                // reverse order the watcher would compare against null and mark the nickname as
                // changed.
                edt_nick.setText(data.getNickname());
                tv_age.setText(data.getBirthday());
                tv_address.setText(data.getAddress());
                tv_signature.setText(data.getSignature());
                if (!TextUtils.isEmpty(data.getAvatar())) {
                    GlideApp.with(mGloabContext).load(data.getAvatar()).placeholder(R.mipmap.defalut_avatar).into(img_avatar);
                    img_avatar.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else {
                    img_avatar.setBackgroundResource(R.mipmap.dengluzhuce_shangchuantouxiang);
                }

                // A missing video object and an empty poster both show the placeholder; poster and
                // video then keep their earlier values.
                if (data.getVideo() == null || TextUtils.isEmpty(data.getVideo().getPoster())) {
                    img_xx_poster.setBackgroundResource(R.mipmap.dengluzhuce_shangchuantouxiang);
                    img_xx_play.setVisibility(View.GONE);
                } else {
                    poster = data.getVideo().getPoster();
                    video = data.getVideo().getLink();
                    GlideApp.with(mGloabContext).load(poster).placeholder(R.mipmap.defalut_avatar).into(img_xx_poster);
                    img_xx_poster.setBackgroundColor(getResources().getColor(R.color.transparent));
                    img_xx_play.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 更新用户信息
     */
    private void updateUser() {
        // Sends every stored value in one call. A field never edited goes out as null, and nick
        // goes out as "" once the watcher has seen the original name.
        subscription = Api.get().userUpdateProfile(mGloabContext, mFileName, mVideoName, signature, nick, "", city, age, new HttpOnNextListener2<Integer>() {
            @Override
            public void onNext(Integer data) {
                // Only a result of 1 counts as success; any other value leaves the screen open
                // with no message.
                if (data == 1) {
                    ToastUtils.showToast("个人信息更新成功");
                    if (!TextUtils.isEmpty(nick)) {
                        Share.get().saveUserNickname(nick);
                    }
                    if (!TextUtils.isEmpty(mFileName)) {
                        // Saves the uploaded file name from the upload response, not the url, as
                        // the local avatar.
                        Share.get().saveUserAvatar(mFileName);
                    }
                    // Posts a type-2 refresh event for subscribers before closing.
                    EventBus.getDefault().post(new Event.RfreshUserInfo(2));
                    finish();
                }
            }
        });
    }

    /**
     * 获取七牛云token
     */
    private void getToken() {
        // Requests a token of type "image"; the upload starts only when it arrives and uses
        // picPath, which was set just before.
        subscription = Api.get().getUploadToken(mGloabContext, "image", new HttpOnNextListener2<String>() {
            @Override
            public void onNext(String token) {
                uploadimg(token);
            }
        });
    }

    /**
     * 头像上传到七牛云
     *
     * @param token
     */
    private void uploadimg(String token) {
        updataDialog.show();
        // The extension keeps its dot: "/a/b/c.jpg" gives ".jpg".
        String extention = picPath.substring(picPath.lastIndexOf("."));

        // The key has the form uid_millis_.jpg, so two uploads by the same user at different
        // milliseconds get different keys.
        String key = Share.get().getUserUid() + "_" + System.currentTimeMillis() + "_" + extention;
        Map<String, String> params = new HashMap<>();
        // Custom x: parameter sent with the upload request.
        params.put("x:upload_type", "verify");
        UploadManager uploadManager = com.norsafen.yihuwanying.utils.QiniuUploads.manager();
        File localFile = new File(picPath);
        Logger.e(picPath);
        uploadManager.put(localFile, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // The dialog is closed and its bar reset on both success and failure.
                updataDialog.dismiss();
                updataDialog.setProgressBar(0);
                if (info.isOK()) {
                    Logger.e(res.toString());
                    Logger.e(info.toString());
                    // Clears the picture selector's cache directory after a successful upload.
                    PictureFileUtils.deleteCacheDirFile(mGloabContext);
                    // A successful response without a url field changes nothing: no flag is set
                    // and no file name is stored.
                    if (res.has("url")) {
                        try {
                            String url = res.getString("url");
                            mFileName = res.getString("name");
                            // Set together with mFileName, so updateUser never sends the avatar
                            // flag without a name.
                            isUpdateImg = true;
                            checkButton();
                            GlideApp.with(mActivity).load(url).placeholder(R.mipmap.defalut_avatar).into(img_avatar);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A failure is only logged; isUpdateImg and mFileName keep their previous
                    // values.
                    if (!TextUtils.isEmpty(info.error)) {
                        Logger.e(info.error);
                    }
                    if (res != null) {
                        Logger.e(res.toString());
                    }
                }
            }

        }, new UploadOptions(params, null, false, new UpProgressHandler() {
            @Override
            public void progress(final String key, final double percent) {
                Logger.e("上传进度：" + percent);
                // Progress is posted to the main looper so the dialog's bar is updated on the UI
                // thread.
                MainLooper.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        updataDialog.setProgressBar(percent);
                    }
                });

            }
        }, null));
    }

    //获取认证状态
    private void getVerityVideo() {
        subscription = Api.get().getVerityVideo(mGloabContext, false, new HttpOnNextListener2<VerityVideoData>() {
            @Override
            public void onNext(VerityVideoData data) {
                // The status label is shown only when verified equals 2; any other value hides it.
                if (data.getVerified() == 2) {
                    tv_auth_status.setVisibility(View.VISIBLE);
                } else {
                    tv_auth_status.setVisibility(View.GONE);
                }
            }
        });
    }
}
