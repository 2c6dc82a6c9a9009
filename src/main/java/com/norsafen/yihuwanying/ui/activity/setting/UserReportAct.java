/*
 * Collects a report about another user, made of a description of up to 150 characters plus photos,
 * and submits it to the server. Photo slots live in proList and are drawn by mAdapter in a
 * three-column grid. An entry with an empty picPath is the "add" slot, and an entry with a
 * non-empty linkurl counts as an uploaded photo. Picking runs from a tap on the add slot, through
 * the picker dialog and the 1001 permission request, to onActivityResult, then getToken and
 * uploadImage, which writes the result into the slot at selectPosition. userReport then sends the
 * text and the joined linkurl values. selectPosition is shared by the tap handler, the delete
 * confirmation and the upload callback, so it must still name the tapped slot when the upload
 * finishes.
 */
package com.norsafen.yihuwanying.ui.activity.setting;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.share.Share;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.models.ProMaterialBean;
import com.norsafen.yihuwanying.ui.adapter.ProMaterialAdapter;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户举报
 */
public class UserReportAct extends BaseActivity {
    /**
     * Grid of photo slots, three per row, backed by proList.
     */
    @BindView(R.id.material_list)
    RecyclerView material_list;

    /**
     * Slots shown in the grid: picPath is the image shown for the slot (empty for the add slot),
     * and linkurl is the uploaded name that is counted and submitted.
     */
    private List<ProMaterialBean> proList = new ArrayList<>();
    private ProMaterialAdapter mAdapter;
    /**
     * Result of the last picker call; only its first item is used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Local path of the compressed image chosen last, read by uploadImage.
     */
    private String picPath;
    /**
     * Adapter position of the last tapped slot; the delete confirmation and the upload result both
     * act on this index.
     */
    private int selectPosition;

    @BindView(R.id.next_btn)
    TextView next_btn;
    @BindView(R.id.et_info)
    EditText et_info;
    @BindView(R.id.remark_len)
    TextView remark_len;
    @BindView(R.id.tv_count)
    TextView tv_count;

    /**
     * Read in initView, so the starting intent must carry an extras bundle with this key, or
     * getExtras() returns null and the call throws.
     */
    private String report_user_id;//举报的用户id

    /**
     * Shown when an upload starts, fed progress while it runs, and dismissed and reset to 0 when
     * it completes.
     */
    private UpdataDialog updataDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_report;
    }

    /**
     * Created on the first tap of an empty slot and reused for later taps.
     */
    private PickPictureDialog mPickPicture;

    @Override
    public void initView() {
        // Runs once, so the list starts with exactly one empty picture slot (type "1") at position
        // 0.
        for (int i = 0; i < 1; i++) {
            ProMaterialBean bean = new ProMaterialBean();
            bean.setPicPath("");
            bean.setPosition(i);
            bean.setType("1");
            proList.add(bean);
        }

        report_user_id = getIntent().getExtras().getString("report_user_id");

        // setListener installs its own filter array with the same 150 limit; whichever of the two
        // runs later replaces the other.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(150);
        et_info.setFilters(new InputFilter[]{lengthFilter});

        //新建一个上传进度对话框
        updataDialog = new UpdataDialog(mActivity);
        mAdapter = new ProMaterialAdapter(proList);
        GridLayoutManager manager = new GridLayoutManager(mGloabContext,3);
        material_list.setLayoutManager(manager);
        material_list.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the switch because the dialog callbacks and the later upload read
                // it after this handler has returned.
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.img_material_1:
                        String picPath = proList.get(position).getPicPath();
                        // An empty path marks the add slot, so a tap opens the picker instead of a
                        // preview.
                        if (TextUtils.isEmpty(picPath)) {
                            if (mPickPicture == null) {
                                mPickPicture = new PickPictureDialog(mGloabContext);
                                mPickPicture.setSelectType(new PickPictureDialog.SelectType() {
                                    @Override
                                    public void selectPicture() {
                                        // Both dialog choices request code 1001, so
                                        // onPermissionSuccess takes the album branch for either
                                        // one.
                                        getPermission(1001,
                                                Manifest.permission.CAMERA,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE);
                                    }

                                    @Override
                                    public void selectVideo() {
                                        getPermission(1001,
                                                Manifest.permission.CAMERA,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE);
                                    }
                                });
                            }
                            // The dialog is set up again after each show so that it offers only
                            // the album picture option.
                            mPickPicture.show();
                            mPickPicture.showPicture();
                            mPickPicture.showPictureText("选相册");
                            mPickPicture.showOnlyPicture();


                        } else {
                            // A filled slot previews its content: type "1" as an image from
                            // picPath, type "2" as a video from linkurl, and only when linkurl is
                            // non-empty.
                            String type = proList.get(position).getType();
                            if (type.equals("1")) {
                                List<LocalMedia> selectList = new ArrayList<>();
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(picPath);
                                selectList.add(localMedia);
                                //预览照片
                                PictureSelector.create(mActivity)
                                        .themeStyle(R.style.picture_white_style)
                                        .openExternalPreview(position, selectList);

                            } else if (type.equals("2")) {
                                //视频预览
                                String linkurl = proList.get(position).getLinkurl();
                                if (!TextUtils.isEmpty(linkurl)) {
                                    //预览视频
                                    PictureSelector.create(mActivity)
                                            .externalPictureVideo(linkurl);
                                }
                            }

                        }


                        break;
                    // Deletion needs confirmation; the slot removed is the one at selectPosition.
                    case R.id.img_material_1_del:
                        TipsNormalDialog mTipsdialog = new TipsNormalDialog(mActivity);
                        mTipsdialog.show();
                        mTipsdialog.showTipsGuanzhudialog();
                        mTipsdialog.setTextMsg("确定删除吗？");
                        mTipsdialog.setTextCancel("取消");
                        mTipsdialog.setTextOK("删除");
                        mTipsdialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                            @Override
                            public void sure() {
                                // With more than one entry the slot is removed; a lone entry is
                                // cleared in place, so the list never becomes empty. For example,
                                // [A, add] with A deleted becomes [add], and [A, B, C] with B
                                // deleted becomes [A, C] and then gains an add slot below.
                                if (proList.size() > 1) {
                                    proList.remove(selectPosition);
                                } else {
                                    proList.get(selectPosition).setPicPath("");
                                    proList.get(selectPosition).setLinkurl("");
                                }
                                // with three pictures there was no add slot: deleting one brings it back
                                if (!TextUtils.isEmpty(proList.get(proList.size() - 1).getLinkurl())) {
                                    ProMaterialBean bean = new ProMaterialBean();
                                    bean.setPicPath("");
                                    bean.setType("1");
                                    proList.add(bean);
                                }

                                // Only entries with a non-empty linkurl are counted, so the add
                                // slot never counts toward the x/3 label.
                                int select_num = 0;//已选中视频/照片个数
                                if (!proList.isEmpty()) {
                                    for (ProMaterialBean item : proList) {
                                        if (!TextUtils.isEmpty(item.getLinkurl())) {
                                            select_num++;
                                        }
                                    }
                                }
                                tv_count.setText("添加照片（" + select_num + "/3）");

                                // A full refresh is needed because removal shifts the positions of
                                // later slots.
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void cancel() {

                            }
                        });


                        break;
                }
            }
        });


    }

    @Override
    public void initData() {


    }

    @Override
    public void setListener() {
        //禁止输入空格
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().equals(" ")) {
                    return "";
                }
                return null;
            }
        };

        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(150);

        // The space filter and the 150-character limit both apply.
        et_info.setFilters(new InputFilter[]{inputFilter, lengthFilter});

        et_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows length/150, and the button colour only hints that there is
                // text; the button stays clickable, and userReport checks for empty text itself.
                if (TextUtils.isEmpty(s.toString())) {
                    remark_len.setText("0/150");
                    next_btn.setTextColor(Color.parseColor("#E5D1BF"));

                } else {
                    String toString = s.toString();
                    remark_len.setText(toString.length() + "/150");
                    next_btn.setTextColor(Color.parseColor("#B17237"));

                }
            }
        });

    }


    @OnClick({R.id.iv_back, R.id.next_btn})
    public void onclickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.next_btn:

                userReport();
                break;
        }
    }

    @Override
    public void onPermissionSuccess(int requestCode) {
        super.onPermissionSuccess(requestCode);
        // 1001 opens the album picker and 1002 opens video selection.
        if (requestCode == 1001) {
            //有选择图片权限
            openAlbum();
        } else if (requestCode == 1002) {
            //有视频选择权限
            openVideoSelect();
        }
    }

    @Override
    public void onPermissionFail(int requestCode) {
        super.onPermissionFail(requestCode);
        // Any denied request shows the same toast and is not retried.
        ToastUtils.showToast("缺少相应权限");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picker results are ignored, as are request codes other than
        // CHOOSE_REQUEST.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //图片选择成功回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is uploaded, and its compressed path is what
                    // gets sent.
                    picPath = selectList.get(0).getCompressPath();
                    //获取上传凭证
                    getToken();
                    break;
            }
        }

    }

    /**
     * 获取凭证
     */
    private void getToken() {
        // The token request is held in subscription; the token goes straight to uploadImage, so an
        // upload happens only after a token arrives.
        subscription = Api.get().getUploadToken(mGloabContext, "image", new HttpOnNextListener2<String>() {
            @Override
            public void onNext(String token) {
                uploadImage(token);
            }
        });
    }


    /**
     * 上传图片
     *
     * @param token uptoken
     */
    private void uploadImage(String token) {
        updataDialog.show();

        //自定义参数
        Map<String, String> params = new HashMap<>();
        // Qiniu passes keys with the "x:" prefix through as custom variables of the upload.
        params.put("x:upload_type", "report");

        UploadManager uploadManager = com.norsafen.yihuwanying.utils.QiniuUploads.manager();
        File data = new File(picPath);

        Logger.e(picPath);

        // Takes the extension including its dot, so picPath must contain a '.'; otherwise
        // lastIndexOf gives -1 and substring throws.
        String lastPath = picPath.substring(picPath.lastIndexOf("."));
        // Object key is uid_millis_ext; for example, uid "42", time 1000 and ".jpg" give
        // "42_1000_.jpg".
        uploadManager.put(data, Share.get().getUserUid() + "_" + System.currentTimeMillis() + "_" + lastPath,
                token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // Runs on success and on failure alike, so the dialog always closes and
                        // the next upload starts from 0.
                        updataDialog.dismiss();
                        updataDialog.setProgressBar(0);


                        if (info.isOK()) {
                            Logger.e(response.toString());
                            Logger.e(info.toString());
                            // The response must carry "url" and "name": url becomes picPath for
                            // display and name becomes linkurl for submission. Without "url", the
                            // slot stays unchanged.
                            if (response.has("url")) {
                                try {
                                    final String url = response.getString("url");
                                    final String name = response.getString("name");


                                    proList.get(selectPosition).setPicPath(url);
                                    proList.get(selectPosition).setLinkurl(name);

                                    // The list and views are changed inside a runnable posted to
                                    // the main looper.
                                    MainLooper.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {

                                            tv_count.setText("添加照片（" + proList.size() + "/3）");
                                            //如果小于3个，添加1个空的添加位
                                            if (proList.size()<3){
                                                ProMaterialBean bean = new ProMaterialBean();
                                                bean.setPicPath("");
                                                bean.setType("1");
                                                proList.add(bean);
                                            }

                                            int select_num = 0;//已选中视频/照片个数
                                            if (!proList.isEmpty()) {
                                                for (ProMaterialBean item : proList) {
                                                    if (!TextUtils.isEmpty(item.getLinkurl())) {
                                                        select_num++;
                                                    }
                                                }
                                            }
                                            // Replaces the size-based text set above with the
                                            // count of uploaded entries.
                                            tv_count.setText("添加照片（" + select_num + "/3）");
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    });
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }


                        } else {
                            //获取返回的错误信息
                            if (!TextUtils.isEmpty(info.error)) {
                                Logger.e(info.error);
                            }

                            // A network error leaves no response.
                            if (response != null) {
                                Logger.e(response.toString());
                            }
                        }
                    }
                }, new UploadOptions(params, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, final double percent) {
                        Logger.e("上传进度：" + percent);
                        //进度条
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
     * 用户举报
     */
    private void userReport() {
        // Validation order is text first, then at least one uploaded photo; each failure shows a
        // toast and sends nothing.
        String info = et_info.getText().toString();
        if (TextUtils.isEmpty(info)) {
            ToastUtils.showToast("请输入内容");
            return;
        }
        // Joins non-empty linkurl values with commas and then drops the trailing comma; for
        // example, ["a.jpg", "", "b.jpg"] gives "a.jpg,b.jpg".
        StringBuffer sbProImg = new StringBuffer();
        boolean isSelectPhoto = false;
        if (!proList.isEmpty()) {
            for (ProMaterialBean item : proList) {
                if (!TextUtils.isEmpty(item.getLinkurl())) {
                    sbProImg.append(item.getLinkurl());
                    sbProImg.append(",");
                    isSelectPhoto = true;
                }
            }
            if (sbProImg.length() > 0) {
                sbProImg.delete(sbProImg.length() - 1, sbProImg.length());
            }
        }
        if (!isSelectPhoto) {
            ToastUtils.showToast("至少上传一张图片");
            return;
        }

        subscription = Api.get().userReport(mGloabContext, report_user_id, info,
                sbProImg.toString(), new HttpOnNextListener2<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> data) {
                        String status = data.get("info");
                        // Any reply whose "info" is missing or not "success" returns silently,
                        // with no message to the user.
                        if (status == null || !status.equals("success")) {
                            return;
                        }
                        TipsNormalDialog mTipsdialog = new TipsNormalDialog(mActivity);
                        mTipsdialog.show();
                        mTipsdialog.setTextTitle("举报提醒");
                        mTipsdialog.setTextMsg("举报成功，我们会尽快处理的~~");
                        mTipsdialog.setTextOK("我知道了");
                        mTipsdialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
                        mTipsdialog.showTipsdialog();
                        // Confirming the success dialog closes the screen.
                        mTipsdialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                            @Override
                            public void sure() {
                                finish();
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    }
                });
    }

}
