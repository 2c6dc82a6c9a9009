/*
 * Plays a local video full screen from a path passed in the launch Intent and can upload that same
 * file to Qiniu cloud storage. Lifecycle callbacks drive playback: onStart loads and starts the
 * video, onPause records the position and stops, and onResume seeks back to it. Tapping the upload
 * icon checks the file size and asks the server for an upload token, then sends the file through
 * one of three upload methods chosen by the uploadType extra. A successful upload posts an
 * EventBus event and closes the screen, while failure paths clear the mIsUpload flag so the user
 * can retry.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.BaseResponse;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.share.Event;
import com.zenviren.network.share.Share;
import com.zenviren.network.util.FileTools;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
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
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaybackActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_updata)
    ImageView iv_updata;
    private String filePath;
    private String videoTitle = "";
    private String proId;
    /**
     * Set true when a token request starts and cleared on token failure or upload failure, so
     * repeated taps do not start parallel uploads; on success the activity finishes instead of
     * clearing it.
     */
    private boolean mIsUpload = false;
    /**
     * -1 means there is no saved position, so onResume only seeks after an onPause has stored a
     * real position.
     */
    private int mPositionWhenPaused = -1;
    private String column = "";
    private UpdataDialog updataDialog;
    private String videoType;
    private String professionId = "";
    private String uploadType;
    private String verify_id;
    /**
     * Computed once in initView from FileTools.getFileSize; the upload button compares it with 100
     * in whatever unit that method returns.
     */
    private double size;

    @Override
    protected int getLayoutId() {
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_playback;
    }

    @Override
    public void initView() {
        // Keys read with a default come back as empty strings when missing, while pro_id, filePath
        // and column come back null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            proId = getIntent().getExtras().getString("pro_id");
            filePath = getIntent().getExtras().getString("filePath");
            column = getIntent().getExtras().getString("column");
            videoType = getIntent().getExtras().getString("type", "");
            professionId = getIntent().getExtras().getString("professionId", "");
            uploadType=getIntent().getExtras().getString("uploadType","");
            verify_id=getIntent().getExtras().getString("verify_id","");
        }
        mVideoView.setBackgroundColor(Color.BLACK);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnPreparedListener(this);
        size = FileTools.getFileSize(new File(filePath));
        updataDialog = new UpdataDialog(mGloabContext);
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.start();
                iv_play.setVisibility(View.GONE);
            }
        });

        iv_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Oversized files only get a toast; no token is requested and mIsUpload stays
                // unchanged.
                if (size > 100) {
                    ToastUtils.showToast("上传视频不能大于100MB");
                } else {
                    if (!mIsUpload) {
                        getToken(uploadType);
                    }
                }


            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onStart() {
        // The path is set again on every start because onPause calls stopPlayback, which releases
        // the player and requires the source to be loaded again.
        mVideoView.setVideoPath(filePath);
        mVideoView.start();
        super.onStart();
    }

    @Override
    public void onPause() {
        // The position must be read before stopPlayback, because stopping releases the player.
        mPositionWhenPaused = mVideoView.getCurrentPosition();
        mVideoView.stopPlayback();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // After these are cleared, callbacks that arrive late cannot reach the views through these
        // fields.
        mVideoView = null;
        iv_play = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // onStart has already set the path and started playback, so this seek resumes from the
        // saved point and then resets the sentinel so a later resume without a pause does not
        // seek.
        if (mPositionWhenPaused >= 0) {
            mVideoView.seekTo(mPositionWhenPaused);
            mPositionWhenPaused = -1;
        }
        super.onResume();
    }

    /**
     * 播放完毕的回调
     *
     * @param mp 媒体播放的播放器
     */
    public void onCompletion(MediaPlayer mp) {

        // This check covers a completion callback that arrives after onDestroy has nulled the
        // field.
        if (iv_play != null) {
            iv_play.setVisibility(View.VISIBLE);
        }
    }

    //获取播放媒体的判断回调事件
    public void onPrepared(MediaPlayer mp) {
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // The view stays black from initView until the first frame is actually drawn,
                // which avoids a flash before rendering. Returning true marks only this event as
                // handled.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    mVideoView.setBackgroundColor(Color.TRANSPARENT);
                    return true;
                }
                return false;
            }
        });
    }

    /*七牛上传视频*/

    private void getToken(String upload_type) {
        // The dialog is shown and the flag is set before the network call, so every callback below
        // has to undo both.
        updataDialog.show();
        mIsUpload = true;
        // The three known upload types all request a token for "video". Any other value passes the
        // original argument through unchanged.
        if (uploadType.equals("profession")) {
            upload_type = "video";
        } else if (uploadType.equals("verify_video")) {
            upload_type="video";
        }else if (uploadType.equals("user_verify")){
            upload_type="video";
        }
        subscription = Api.get().getUploadToken(mGloabContext, upload_type, new HttpOnNextListener2<String>() {
            @Override
            public void onNext(String token) {
                // This dispatches on the field, not on the remapped argument, so each known type
                // reaches its own upload method. For any other value nothing is uploaded.
                if (uploadType.equals("profession")) {
                    uploadImage(token);
                } else if (uploadType.equals("verify_video")) {
                    uploadVerifyVideo(token);
                } else if (uploadType.equals("user_verify")) {
                    uploadUserVerity(token);
                }

            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                // On failure the dialog is closed and reset to 0, and the flag is cleared so the
                // upload button works again.
                updataDialog.dismiss();
                updataDialog.setProgressBar(0);
                mIsUpload = false;

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                updataDialog.dismiss();
                updataDialog.setProgressBar(0);
                mIsUpload = false;
            }
        });
    }

    private void uploadImage(String uploadToken) {
        Logger.e("uploadImage =column=" + column);
        Logger.e("uploadImage =upload_type=" + uploadType);
        Logger.e("uploadImage =profession=" + professionId);
        Logger.e("uploadImage =pro_id=" + proId);
        // Keys with the x: prefix are sent to Qiniu as custom variables along with the file.
        Map<String, String> params = new HashMap<>();
        params.put("x:column", column);
        params.put("x:upload_type", uploadType);
        params.put("x:bucket", "video");
        params.put("x:profession", professionId);
        params.put("x:pro_id", proId);

        UploadManager uploadManager = com.norsafen.yihuwanying.utils.QiniuUploads.manager();
        final File file = new File(filePath);
        // The extension keeps its dot, so "/a/b.mp4" gives ".mp4". The path must contain a dot, or
        // substring(-1) throws.
        final String extension = filePath.substring(filePath.lastIndexOf("."));
        // The object key is the user id, an underscore, the current millis and the extension, for
        // example uid 42 at millis 123456 with ".mp4" gives "42_123456.mp4".
        final String fileName = Share.get().getUserUid() + "_" + System.currentTimeMillis() + extension;
        // Passing null as the mime type and false to the UploadOptions flag leaves Qiniu's
        // defaults for those options. The progress handler is the only callback besides
        // completion.
        uploadManager.put(file, fileName, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                updataDialog.dismiss();
                updataDialog.setProgressBar(0);
                // The dialog is dismissed before this branch, so it closes on success and on
                // failure alike.
                if (info.isOK()) {
                    Logger.e(response.toString());
                    Logger.e(info.toString());
                    PictureFileUtils.deleteCacheDirFile(PlaybackActivity.this);
                    // A missing "poster" makes get throw JSONException, which is caught and
                    // printed. In that case no event is posted and the activity stays open.
                    if (response.has("content")) {
                        try {
                            String content = (String) response.get("content");
                            String poster = (String) response.get("poster");
                            if (!TextUtils.isEmpty(content)) {
                                // Code 1 marks this event as coming from the profession upload, as
                                // opposed to code 2 used by uploadVerifyVideo.
                                Event.RfreshUserVideo event = new Event.RfreshUserVideo(1);
                                event.setLink(content);
                                event.setPoster(poster);
                                event.setFileName(fileName);
                                EventBus.getDefault().post(event);
                                // The screen closes only when a non-empty link came back.
                                // Otherwise it stays open with mIsUpload still true.
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                } else {
                    if (!TextUtils.isEmpty(info.error)) {
                        Logger.e(info.error);
                    }
                    // Clearing the flag lets the user tap upload again after a failed transfer.
                    mIsUpload = false;
                    if (response != null) {
                        Logger.e(response.toString());
                    }
                }
            }
        }, new UploadOptions(params, null, false,
                new UpProgressHandler() {
                    public void progress(String key, final double percent) {
                        Logger.e("上传进度：" + percent);
                        // Progress is handed to MainLooper as a Runnable rather than touching the
                        // dialog directly from the upload callback.
                        MainLooper.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                updataDialog.setProgressBar(percent);
                            }
                        });

                    }
                }, null));
    }

    private void uploadVerifyVideo(String uploadToken) {
        Logger.e("上传视频认证");
        final File file = new File(filePath);
        // The key is built the same way as in uploadImage, and here it is also sent as the x:key
        // variable.
        final String extension = filePath.substring(filePath.lastIndexOf("."));
        final String fileName = Share.get().getUserUid() + "_" + System.currentTimeMillis() + extension;
        Map<String, String> params = new HashMap<>();
        params.put("x:endUser", Share.get().getUserUid());
        params.put("x:upload_type", uploadType);
        params.put("x:bucket", "video");
        params.put("x:key", fileName);

        UploadManager uploadManager = com.norsafen.yihuwanying.utils.QiniuUploads.manager();
        uploadManager.put(file, fileName, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                updataDialog.dismiss();
                updataDialog.setProgressBar(0);
                if (info.isOK()) {
                    Logger.e(response.toString());
                    Logger.e(info.toString());
                    PictureFileUtils.deleteCacheDirFile(PlaybackActivity.this);
                    // This path reads v_link and v_poster instead of content and poster. A missing
                    // v_poster is caught the same way.
                    if (response.has("v_link")) {
                        try {
                            String link = (String) response.get("v_link");
                            String poster = (String) response.get("v_poster");
                            if (!TextUtils.isEmpty(link)) {
                                // Code 2 marks this event as coming from the verification video
                                // upload.
                                Event.RfreshUserVideo event = new Event.RfreshUserVideo(2);
                                event.setLink(link);
                                event.setPoster(poster);
                                event.setFileName(fileName);
                                EventBus.getDefault().post(event);
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                } else {
                    if (!TextUtils.isEmpty(info.error)) {
                        Logger.e(info.error);
                    }
                    mIsUpload = false;
                    if (response != null) {
                        Logger.e(response.toString());
                    }
                }
            }
        }, new UploadOptions(params, null, false,
                new UpProgressHandler() {
                    public void progress(String key, final double percent) {
                        Logger.e("上传进度：" + percent);
                        MainLooper.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                updataDialog.setProgressBar(percent);
                            }
                        });

                    }
                }, null));
    }

    private void uploadUserVerity(String uploadToken) {
        Logger.e("上传用户形象视频");
        Logger.e("上传用户形象视频 =upload_type= " + uploadType);
        Logger.e("上传用户形象视频 =verify_id=" + verify_id);
        final File file = new File(filePath);
        final String extension = filePath.substring(filePath.lastIndexOf("."));
        final String fileName = Share.get().getUserUid() + "_" + System.currentTimeMillis() + extension;
        Map<String, String> params = new HashMap<>();
        // x:upload_type is the literal "user_verify" here. This method only runs when the field
        // has that value, so the two are the same.
        params.put("x:upload_type", "user_verify");
        params.put("x:bucket", "video");
        params.put("x:verify_id",verify_id);

        params.put("x:key", fileName);

        UploadManager uploadManager = com.norsafen.yihuwanying.utils.QiniuUploads.manager();
        uploadManager.put(file, fileName, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                updataDialog.dismiss();
                updataDialog.setProgressBar(0);
                if (info.isOK()) {
                    Logger.e(response.toString());
                    Logger.e(info.toString());
                    PictureFileUtils.deleteCacheDirFile(PlaybackActivity.this);
                    // This path does not read the response; any successful upload posts
                    // RfreshUserInfo(3) and closes the screen.
                    EventBus.getDefault().post(new Event.RfreshUserInfo(3));
                    finish();
                } else {
                    if (!TextUtils.isEmpty(info.error)) {
                        Logger.e(info.error);
                    }
                    mIsUpload = false;
                    if (response != null) {
                        Logger.e(response.toString());
                    }
                }
            }
        }, new UploadOptions(params, null, false,
                new UpProgressHandler() {
                    public void progress(String key, final double percent) {
                        Logger.e("上传进度：" + percent);
                        MainLooper.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                updataDialog.setProgressBar(percent);
                            }
                        });

                    }
                }, null));
    }
}
