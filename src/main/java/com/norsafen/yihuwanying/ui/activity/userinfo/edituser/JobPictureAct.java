/*
 * Edits a profession showcase made of one main image (the avatar) and three material slots, each
 * of which holds either an image or a video. Each pick records in picPositoin which target is
 * being filled: 0 is the avatar and 1 to 3 are the slots. Images come back through
 * onActivityResult, fetch an upload token and are uploaded to Qiniu, and the completion handler
 * writes the result into that target. Videos are handed to PlaybackActivity and return through the
 * RfreshUserVideo event. Both the grid model proList and mProfessShowData are kept in step, and
 * the next button passes mProfessShowData on to JobContentAct once an avatar is set.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.edituser;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.ProfessShowData;
import com.zenviren.network.share.Event;
import com.zenviren.network.share.Share;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.models.ProMaterialBean;
import com.norsafen.yihuwanying.ui.activity.userinfo.PlaybackActivity;
import com.norsafen.yihuwanying.ui.adapter.ProMaterialAdapter;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.GlideApp;
import com.norsafen.yihuwanying.utils.MainLooper;
import com.norsafen.yihuwanying.utils.ToastUtils;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：职业形象照
 */
public class JobPictureAct extends BaseActivity {


    @BindView(R.id.next_btn)
    TextView next_btn;
    /**
     * Large preview of the uploaded avatar; it is shown together with img_material_del while
     * ll_img (the empty placeholder) is hidden, and the three are always switched as a group.
     */
    @BindView(R.id.img_xxz_big)
    ImageView img_xxz_big;
    @BindView(R.id.img_material_del)
    ImageView img_material_del;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    @BindView(R.id.tv_history)
    TextView tv_history;
    /**
     * Shown only when the server returns non-empty history text in getMyJobDetail.
     */
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.material_list)
    RecyclerView material_list;

    private PickPictureDialog mPickPicture;
    /**
     * Result of the last picker call; only its first entry is read, so only a single selection is
     * used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Path of the compressed copy of the last chosen image; uploadImage reads it to build the File
     * and the storage key's extension.
     */
    private String picPath;
    private UpdataDialog updataDialog;
    /**
     * Target of the pending pick or upload: 0 means the avatar, 1 to 3 mean material slots at
     * proList index 0 to 2. It is set before the dialog opens and read later by the async upload
     * callback and the video event, so a new pick overwrites it.
     */
    private int picPositoin; //上传图像位置
    /**
     * Profession id from the "proId" extra, defaulting to 0; it is sent as a string both to the
     * server and in the upload parameters.
     */
    private int profession;
    /**
     * Model that is serialized to JobContentAct. Its avatar holds the uploaded file name, and each
     * material's v_link, v_poster and v_type mirror the matching proList entry.
     */
    private ProfessShowData mProfessShowData;
    /**
     * Server column name ("material_1" to "material_3") for the slot last clicked; it is only
     * forwarded to PlaybackActivity for video uploads.
     */
    private String column;
    /**
     * Backing list of the three-column grid; index i is material slot i+1, picPath is what the
     * tile shows, and type "1" or "2" decides image preview or video playback.
     */
    private List<ProMaterialBean>proList=new ArrayList<>();
    private ProMaterialAdapter mAdapter;
    /**
     * User profession record id from the "user_proId" extra; it may be null when the extra is
     * absent.
     */
    private String pro_id;
    /**
     * Caller tag; only the value "MyUserInfoActivity" triggers loading existing data.
     */
    private String from;

    /**
     * Returning true asks the base activity to register with EventBus, which onEventBusCome needs
     * in order to receive finished video uploads.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_picture;
    }

    /**
     * Builds the material grid and wires slot taps: the delete icon clears a slot, and the tile
     * either opens the picker (when empty) or previews its content.
     */
    @Override
    public void initView() {
        // Seeds three empty image-type slots so the grid shows three tiles before or without
        // server data; getMyJobDetail later replaces them.
        for(int i=0;i<3;i++){
            ProMaterialBean bean=new ProMaterialBean();
            bean.setPicPath("");
            bean.setPosition(i);
            bean.setType("1");
            proList.add(bean);
        }
        updataDialog = new UpdataDialog(mActivity);
        mAdapter=new ProMaterialAdapter(proList);
        GridLayoutManager manager=new GridLayoutManager(mGloabContext,3);
        material_list.setLayoutManager(manager);
        material_list.setAdapter(mAdapter);
        // position is final so the delete dialog's callback, which runs later, still refers to the
        // tapped slot.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()){
                    case R.id.img_material_1_del:
                        // Confirmation dialog; nothing is cleared unless sure() is called.
                        final TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
                        dialog.show();
                        dialog.showTipsGuanzhudialog();
                        dialog.setTextMsg("确定删除吗？");
                        dialog.setTextCancel("取消");
                        dialog.setTextOK("删除");
                        dialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                            @Override
                            public void sure() {

                                // The slot is cleared only when the model exists; both the model's
                                // material fields and the tile are emptied and the type is reset
                                // to image, so the tile shows as empty again.
                                if(mProfessShowData!=null){
                                    if(position==0){
                                        if(mProfessShowData.getMaterial_1()!=null){
                                            mProfessShowData.getMaterial_1().setV_link("");
                                            mProfessShowData.getMaterial_1().setV_poster("");
                                            mProfessShowData.getMaterial_1().setV_type("");
                                        }
                                        proList.get(0).setPicPath("");
                                        proList.get(0).setLinkurl("");
                                        proList.get(0).setType("1");
                                        mAdapter.notifyDataSetChanged();
                                    }else if(position==1){
                                        if(mProfessShowData.getMaterial_2()!=null){
                                            mProfessShowData.getMaterial_2().setV_link("");
                                            mProfessShowData.getMaterial_2().setV_poster("");
                                            mProfessShowData.getMaterial_2().setV_type("");
                                        }
                                        proList.get(1).setPicPath("");
                                        proList.get(1).setLinkurl("");
                                        proList.get(1).setType("1");
                                        mAdapter.notifyDataSetChanged();
                                    }else if(position==2){

                                        if(mProfessShowData.getMaterial_3()!=null){
                                            mProfessShowData.getMaterial_3().setV_link("");
                                            mProfessShowData.getMaterial_3().setV_poster("");
                                            mProfessShowData.getMaterial_3().setV_type("");
                                        }
                                        proList.get(2).setPicPath("");
                                        proList.get(2).setLinkurl("");
                                        proList.get(2).setType("1");
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }

                            }

                            @Override
                            public void cancel() {
                            }
                        });
                        break;
                    // Tapping a tile: empty tiles open the picker; filled tiles preview an image
                    // or play a video.
                    case R.id.img_material_1:
                        // Stored as position+1 because 0 is reserved for the avatar; for example,
                        // tapping the second tile gives picPositoin 2, which uploadImage maps to
                        // "material_2".
                        picPositoin=position+1;
                        if(position==0){
                            column="material_1";
                        }else if(position==1){
                            column="material_2";
                        }else if(position==2){
                            column="material_3";
                        }
                        // This local is separate from the picPath field and only holds what the
                        // tile currently shows.
                        String picPath=proList.get(position).getPicPath();
                        if(TextUtils.isEmpty(picPath)){
                            // The dialog is created once and shared with the avatar button. Its
                            // callbacks only request permissions with code 1001 for the album or
                            // 1002 for video, and onPermissionSuccess then routes by that code.
                            if (mPickPicture == null) {
                                mPickPicture = new PickPictureDialog(mGloabContext);
                                mPickPicture.setSelectType(new PickPictureDialog.SelectType() {
                                    @Override
                                    public void selectPicture() {

                                        getPermission(1001, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

                                    }

                                    @Override
                                    public void selectVideo() {
                                        getPermission(1002, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

                                    }
                                });

                            }

                            // Slot picks offer both album and video, unlike the avatar button,
                            // which offers only the album.
                            mPickPicture.show();
                            mPickPicture.showPicture();
                            mPickPicture.showPictureText("选相册");
                            mPickPicture.showVideo();
                            mPickPicture.showVideoText("选视频");
                        }else{
                            //判断是否是视频或者图片查看用default
                            String type=proList.get(position).getType();
                            // Image tiles are previewed by wrapping the shown URL in a single
                            // LocalMedia entry.
                            if(type.equals("1")){
                                List<LocalMedia> list = new ArrayList<>();
                                LocalMedia media = new LocalMedia();
                                media.setPath(picPath);
                                list.add(media);
                                PictureSelector.create(mActivity).themeStyle(R.style.picture_white_style).openExternalPreview(position, list);
                            }else if(type.equals("2")){                       //查看视频用外部播放器专用
                                String linkurl=proList.get(position).getLinkurl();
                                if(!TextUtils.isEmpty(linkurl)){
                                    PictureSelector.create(mActivity).externalPictureVideo(linkurl);
                                }
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Reads the extras and either loads the saved showcase or starts a blank model, so
     * mProfessShowData is set before any upload result arrives in the blank case.
     */
    @Override
    public void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            profession = getIntent().getExtras().getInt("proId", 0);
            pro_id=getIntent().getExtras().getString("user_proId");
            from=getIntent().getExtras().getString("from");
        }

        // Only callers that pass "MyUserInfoActivity" get server data; every other caller,
        // including one with no extras, starts blank.
        if(!TextUtils.isEmpty(from)&&from.equals("MyUserInfoActivity")){
            getMyJobDetail();
        }else{
            // A blank model with all three materials pre-created, so that later upload callbacks
            // find non-null material beans to fill.
            mProfessShowData = new ProfessShowData();                                           //避免为空
            mProfessShowData.setProfession(profession + "");
            mProfessShowData.setMaterial_1(new ProfessShowData.Material1Bean());
            mProfessShowData.setMaterial_2(new ProfessShowData.Material2Bean());
            mProfessShowData.setMaterial_3(new ProfessShowData.Material3Bean());
        }
    }

    @Override
    public void setListener() {

    }

    /**
     * The request codes match those passed to getPermission in the picker callbacks: 1001 opens
     * the album and 1002 opens video selection.
     */
    @Override
    public void onPermissionSuccess(int requestCode) {
        super.onPermissionSuccess(requestCode);
        if (requestCode == 1001) {
            openAlbum();
        } else if (requestCode == 1002) {
            openVideoSelect();
        }
    }

    @Override
    public void onPermissionFail(int requestCode) {
        super.onPermissionFail(requestCode);
        ToastUtils.showToast("缺少相应权限");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent Data) {
        super.onActivityResult(requestCode, resultCode, Data);
        // Cancelled pickers return without changing any state.
        if (resultCode == mActivity.RESULT_OK) {

            // 189：选择视频，188：选择图片
            if (requestCode == 189) {
                // Video branch (code 189): the chosen file is not uploaded here. Its path and the
                // target column are handed to PlaybackActivity, and the result comes back through
                // onEventBusCome.
                selectList = PictureSelector.obtainMultipleResult(Data);   //获取视频路径
                final String filePath = selectList.get(0).getPath();
                Bundle bundle=new Bundle();
                Logger.e(filePath);
                bundle.putString("column",column);
                bundle.putString("pro_id",pro_id);
                bundle.putString("professionId",profession+"");
                bundle.putString("filePath",filePath);
                bundle.putString("uploadType","profession");
                AppUtils.jump2Next(mActivity, PlaybackActivity.class,bundle);
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                selectList = PictureSelector.obtainMultipleResult(Data); //返回图片路径
                picPath = selectList.get(0).getCompressPath();
                getToken();
            }

        }
    }

    /**
     * Receives the finished video upload; it runs on the main thread so the grid can be updated
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event.RfreshUserVideo video) {
        // Only events with type 1 are handled; the poster URL becomes the tile image and the link
        // becomes the playback URL, with the type set to "2" (video).
        if (video.type == 1) {
            String url = video.getPoster();
            String name = video.getLink();
            Logger.d("视频连接 name==" + name);
            Logger.d("视频连接 url==" + url);
            // picPositoin still holds the slot chosen before PlaybackActivity opened; a value of 0
            // (avatar) matches no branch, so the event is ignored.
            if(picPositoin==1){
                proList.get(0).setPicPath(url);
                proList.get(0).setLinkurl(name);
                proList.get(0).setType("2");
                ProfessShowData.Material1Bean bean = mProfessShowData.getMaterial_1();
                if(bean!=null){
                    bean.setV_link(name);
                    bean.setV_poster(url);
                    bean.setV_type("2");
                }
                mAdapter.notifyDataSetChanged();
            } else if(picPositoin==2){
                proList.get(1).setPicPath(url);
                proList.get(1).setLinkurl(name);
                proList.get(1).setType("2");
                ProfessShowData.Material2Bean bean = mProfessShowData.getMaterial_2();
                if(bean!=null){
                    bean.setV_link(name);
                    bean.setV_poster(url);
                    bean.setV_type("2");
                }
                mAdapter.notifyDataSetChanged();
            } else if(picPositoin==3){
                proList.get(2).setPicPath(url);
                proList.get(2).setLinkurl(name);
                proList.get(2).setType("2");
                ProfessShowData.Material3Bean bean = mProfessShowData.getMaterial_3();
                if(bean!=null){
                    bean.setV_link(name);
                    bean.setV_poster(url);
                    bean.setV_type("2");
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles back, the avatar picker, avatar deletion and continuing to the next step.
     */
    @OnClick({R.id.iv_back, R.id.ll_xx_btn, R.id.img_material_del, R.id.next_btn})
    public void onclickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.next_btn:
                // Continuing requires an uploaded avatar; materials are optional. The whole model
                // is passed as a Serializable extra.
                if(mProfessShowData==null|| TextUtils.isEmpty(mProfessShowData.getAvatar())){
                    ToastUtils.showToast("请上传职业形象照");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("picture", mProfessShowData);
                AppUtils.jump2Next(mActivity, JobContentAct.class, bundle);
                break;
            case R.id.ll_xx_btn:
                if (mPickPicture == null) {
                    mPickPicture = new PickPictureDialog(mGloabContext);
                    mPickPicture.setSelectType(new PickPictureDialog.SelectType() {
                        @Override
                        public void selectPicture() {

                            getPermission(1001, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

                        }

                        @Override
                        public void selectVideo() {
                            getPermission(1002, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

                        }
                    });

                }
                // Marks the pick as targeting the avatar, so uploadImage uses column "avatar".
                picPositoin = 0;
                mPickPicture.show();
                // The avatar may only be an image, so the video option is not shown here.
                mPickPicture.showOnlyPicture();
                mPickPicture.showPictureText("选相册");
                break;
            case R.id.img_material_del:
                final TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
                dialog.show();
                dialog.showTipsGuanzhudialog();
                dialog.setTextMsg("确定删除吗？");
                dialog.setTextCancel("取消");
                dialog.setTextOK("删除");
                dialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                    @Override
                    public void sure() {

                        // Clears only the avatar name in the model and restores the empty
                        // placeholder; the next button takes the text color used when no avatar is
                        // set.
                        if (mProfessShowData != null) {

                            mProfessShowData.setAvatar("");
                            ll_img.setVisibility(View.VISIBLE);
                            img_material_del.setVisibility(View.GONE);
                            img_xxz_big.setVisibility(View.GONE);
                            next_btn.setTextColor(Color.parseColor("#E5D1BF"));
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                });
                break;
        }

    }


    /**
     * First step of an image upload: it requests an upload token for the "image" bucket and passes
     * it on to uploadImage in the callback.
     */
    private void getToken() {
        subscription = Api.get().getUploadToken(mGloabContext, "image", new HttpOnNextListener2<String>() {
            @Override
            public void onNext(String token) {
                uploadImage(token);
            }
        });
    }

    /**
     * Uploads the file at picPath to Qiniu with a progress dialog; picPositoin chooses both the
     * "x:column" parameter and where the result is written.
     */
    private void uploadImage(String uploadToken) {
        updataDialog.show();
        Map<String, String> params = new HashMap<>();
        Logger.e("picPositin ==" + picPositoin);
        Logger.e("profession ==" + profession);
        // Maps the target to a server column: 0 is "avatar" and 1 to 3 are "material_1" to
        // "material_3"; any other value sends no column.
        if (picPositoin == 0) {

            params.put("x:column", "avatar");
        } else if (picPositoin == 1) {
            params.put("x:column", "material_1");

        } else if (picPositoin == 2) {
            params.put("x:column", "material_2");

        } else if (picPositoin == 3) {

            params.put("x:column", "material_3");
        }
        params.put("x:upload_type", "profession");
        params.put("x:bucket", "image");
        params.put("x:profession", profession + "");
        params.put("x:pro_id",pro_id);
        // Keys prefixed with "x:" are sent as Qiniu custom variables along with the file.
        UploadManager uploadManager = com.norsafen.yihuwanying.utils.QiniuUploads.manager();
        File file = new File(picPath);
        Logger.e(picPath);
        // The extension keeps its dot, so picPath must contain one; for "/x/photo.jpg" it yields
        // ".jpg".
        String extension = picPath.substring(picPath.lastIndexOf("."), picPath.length());
        // The storage key is the user id, the current millis and the extension joined by
        // underscores, for example "<uid>_<millis>_.jpg".
        uploadManager.put(file, Share.get().getUserUid() + "_" + System.currentTimeMillis() + "_" + extension, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // The dialog is dismissed and its progress reset to 0 before the result is
                // checked, so both success and failure leave it ready for the next upload.
                updataDialog.dismiss();
                updataDialog.setProgressBar(0.00);
                if (info.isOK()) {
                    Logger.e(response.toString());
                    Logger.e(info.toString());
                    //删除缓存
                    PictureFileUtils.deleteCacheDirFile(JobPictureAct.this);
                    if (response.has("url")) {
                        try {
                            String url = response.getString("url");
                            // Both "url" and "name" must be present; a missing "name" throws
                            // JSONException, which is caught here, and then nothing is updated.
                            String name=response.getString("name");

                            // The avatar stores the returned name in the model but loads the url
                            // for display, and it switches the UI to the filled state only when
                            // the url is non-empty.
                            if (picPositoin == 0) {

                                if (!TextUtils.isEmpty(url)) {
                                    mProfessShowData.setAvatar(name);
                                    GlideApp.with(mActivity).load(url).placeholder(R.mipmap.defalut_dodo_bg).into(img_xxz_big);
                                    ll_img.setVisibility(View.GONE);
                                    img_material_del.setVisibility(View.VISIBLE);
                                    img_xxz_big.setVisibility(View.VISIBLE);
                                    next_btn.setTextColor(Color.parseColor("#B17237"));
                                }
                            } else if(picPositoin==1){
                                // For slots, the url goes to the tile picPath and to v_poster,
                                // while the name goes to linkurl and v_link; the type "1" marks an
                                // image.
                                proList.get(0).setPicPath(url);
                                proList.get(0).setLinkurl(name);
                                proList.get(0).setType("1");
                                ProfessShowData.Material1Bean bean = mProfessShowData.getMaterial_1();
                                if(bean!=null){
                                    bean.setV_link(name);
                                    bean.setV_poster(url);
                                    bean.setV_type("1");
                                }
                                mAdapter.notifyDataSetChanged();
                            } else if(picPositoin==2){
                                proList.get(1).setPicPath(url);
                                proList.get(1).setLinkurl(name);
                                proList.get(1).setType("1");
                                ProfessShowData.Material2Bean bean = mProfessShowData.getMaterial_2();
                                if(bean!=null){
                                    bean.setV_link(name);
                                    bean.setV_poster(url);
                                    bean.setV_type("1");
                                }
                                mAdapter.notifyDataSetChanged();
                            } else if(picPositoin==3){

                                proList.get(2).setPicPath(url);
                                proList.get(2).setLinkurl(name);
                                proList.get(2).setType("1");
                                ProfessShowData.Material3Bean bean = mProfessShowData.getMaterial_3();
                                if(bean!=null){
                                    bean.setV_link(name);
                                    bean.setV_poster(url);
                                    bean.setV_type("1");
                                }
                                mAdapter.notifyDataSetChanged();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                } else {
                    if (!TextUtils.isEmpty(info.error)) {
                        Logger.e(info.error);
                    }
                    if (response != null) {
                        Logger.e(response.toString());
                    }
                }
            }
        }, new UploadOptions(params, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, final double percent) {
                Logger.e("上传进度：" + percent);
                // Progress is reported off the main thread, so each update is posted to the main
                // looper before it touches the dialog.
                MainLooper.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        updataDialog.setProgressBar(percent);
                    }
                });

            }
        }, null));
    }


    /**
     * @description 获取职业展示详情（形象照与素材）
     */

    public void getMyJobDetail() {
        // Loads the saved showcase and replaces mProfessShowData with it; the avatar UI, the
        // history row and all three grid tiles are rebuilt from the response.
        subscription = Api.get().getProfessionShow(mGloabContext, pro_id + "", profession + "", new HttpOnNextListener2<ProfessShowData>() {
            @Override
            public void onNext(ProfessShowData showData) {

                // The response object becomes the model itself, so the material beans created
                // below for missing slots are added to it directly.
                mProfessShowData = showData;
                if (!TextUtils.isEmpty(showData.getAvatar())) {
                    GlideApp.with(mActivity).load(showData.getAvatar()).placeholder(R.mipmap.defalut_dodo_bg).into(img_xxz_big);
                    ll_img.setVisibility(View.GONE);
                    img_material_del.setVisibility(View.VISIBLE);
                    img_xxz_big.setVisibility(View.VISIBLE);
                    next_btn.setTextColor(Color.parseColor("#B17237"));
                } else {
                    ll_img.setVisibility(View.VISIBLE);
                    img_material_del.setVisibility(View.GONE);
                    img_xxz_big.setVisibility(View.GONE);
                    next_btn.setTextColor(Color.parseColor("#E5D1BF"));
                }

                // The history row appears only for non-empty history text.
                if (!TextUtils.isEmpty(showData.getHistory())) {
                    ll_history.setVisibility(View.VISIBLE);
                    tv_history.setText(showData.getHistory());
                } else {
                    ll_history.setVisibility(View.GONE);
                }

                // Clearing first and then adding once per material keeps proList at exactly three
                // entries in slot order.
                proList.clear();
                ProfessShowData.Material1Bean bean1 = showData.getMaterial_1();
                if (bean1 != null) {
                    ProMaterialBean bean = new ProMaterialBean();
                    // Any type other than "1" shows the poster image; images show the link itself.
                    // For example, v_type "2" with poster P and link L gives picPath P and linkurl
                    // L.
                    if(!bean1.getV_type().equals("1")){
                        bean.setPicPath(bean1.getV_poster());
                    }else{
                        bean.setPicPath(bean1.getV_link());
                    }

                    bean.setLinkurl(bean1.getV_link());
                    bean.setType(bean1.getV_type());
                    proList.add(bean);
                }else{
                    // A missing material becomes an empty image tile plus a fresh bean in the
                    // model, so upload and delete callbacks can write into it.
                    ProMaterialBean bean = new ProMaterialBean();
                    bean.setPicPath("");
                    bean.setType("1");
                    proList.add(bean);
                    mProfessShowData.setMaterial_1(new ProfessShowData.Material1Bean());
                }
                ProfessShowData.Material2Bean bean2 = showData.getMaterial_2();
                if (bean2 != null) {
                    ProMaterialBean bean = new ProMaterialBean();
                    if(!bean2.getV_type().equals("1")){
                        bean.setPicPath(bean2.getV_poster());
                    }else{
                        bean.setPicPath(bean2.getV_link());
                    }

                    bean.setLinkurl(bean2.getV_link());
                    bean.setType(bean2.getV_type());
                    proList.add(bean);
                }else{
                    ProMaterialBean bean = new ProMaterialBean();
                    bean.setPicPath("");
                    bean.setType("1");
                    proList.add(bean);
                    mProfessShowData.setMaterial_2(new ProfessShowData.Material2Bean());
                }
                ProfessShowData.Material3Bean bean3 = showData.getMaterial_3();
                if (bean3 != null) {
                    ProMaterialBean bean = new ProMaterialBean();
                    if(!bean3.getV_type().equals("1")){
                        bean.setPicPath(bean3.getV_poster());
                    }else{
                        bean.setPicPath(bean3.getV_link());
                    }

                    bean.setLinkurl(bean3.getV_link());
                    bean.setType(bean3.getV_type());
                    proList.add(bean);
                }else{
                    ProMaterialBean bean = new ProMaterialBean();
                    bean.setPicPath("");
                    bean.setType("1");
                    proList.add(bean);
                    mProfessShowData.setMaterial_3(new ProfessShowData.Material3Bean());
                }

                // A single refresh after all three entries have been rebuilt.
                mAdapter.notifyDataSetChanged();

            }
        });
    }
}
