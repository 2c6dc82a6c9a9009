/*
 * Displays another user's profession record read-only: an image, the history text and up to three
 * materials. initData reads proId and proName from the intent, sets the title and asks
 * Api.getProfessionShow for the record. showData then fills the views and hands each material to
 * showMaterial. showMaterial hides empty slots and sets a tap action that previews a picture or
 * plays a video.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.edituser;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.ProfessShowData;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.utils.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 职业展示: another user's profession (image photo, history text, up to three materials), read-only.
 * Extras (MyUserInfoActivity): proId = the user's profession record id, proName = its name.
 */
public class JobDetailAct extends BaseActivity {

    private ImageView img_avatar;
    private TextView tv_history;
    /**
     * Fixed at three slots, indexed 0 to 2 to match material_1 to material_3.
     */
    private ImageView[] materials = new ImageView[3];
    private int proId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_detail;
    }

    @Override
    public void initView() {
        img_avatar = findViewById(R.id.img_avatar);
        tv_history = findViewById(R.id.tv_history);
        materials[0] = findViewById(R.id.iv_material_1);
        materials[1] = findViewById(R.id.iv_material_2);
        materials[2] = findViewById(R.id.iv_material_3);
    }

    @Override
    public void initData() {
        // Defaults to 0 when the extra is absent, and that 0 is still sent as "0".
        proId = getIntent().getIntExtra("proId", 0);
        String proName = getIntent().getStringExtra("proName");
        ((TextView) findViewById(R.id.tv_title)).setText(proName == null ? "" : proName);
        // Same request JobPictureAct makes for a saved profession: the record id as pro_id, and
        // profession "0" because no profession type id is passed.
        subscription = Api.get().getProfessionShow(mGloabContext, proId + "", "0", new HttpOnNextListener2<ProfessShowData>() {
            @Override
            public void onNext(ProfessShowData data) {
                showData(data);
            }
        });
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

    private void showData(ProfessShowData data) {
        if (!TextUtils.isEmpty(data.getAvatar())) {
            // Without an avatar URL the view keeps whatever the layout gives it.
            GlideApp.with(mActivity).load(data.getAvatar()).placeholder(R.mipmap.defalut_dodo_bg).into(img_avatar);
        }
        // A null or empty history shows a fixed placeholder text instead of a blank view.
        tv_history.setText(TextUtils.isEmpty(data.getHistory()) ? "暂无职业经历" : data.getHistory());
        ProfessShowData.Material1Bean m1 = data.getMaterial_1();
        ProfessShowData.Material2Bean m2 = data.getMaterial_2();
        ProfessShowData.Material3Bean m3 = data.getMaterial_3();
        // Each missing material bean becomes all-null arguments, which showMaterial treats as an
        // empty slot.
        showMaterial(0, m1 == null ? null : m1.getV_type(), m1 == null ? null : m1.getV_link(), m1 == null ? null : m1.getV_poster());
        showMaterial(1, m2 == null ? null : m2.getV_type(), m2 == null ? null : m2.getV_link(), m2 == null ? null : m2.getV_poster());
        showMaterial(2, m3 == null ? null : m3.getV_type(), m3 == null ? null : m3.getV_link(), m3 == null ? null : m3.getV_poster());
    }

    /**
     * A picture ("1") shows and previews its link; a video shows its poster and plays its link.
     * An empty slot stays hidden.
     */
    private void showMaterial(int index, final String type, final String link, String poster) {
        ImageView view = materials[index];
        // Both a link and a type are required; the poster is not checked, so a video with no
        // poster still becomes visible.
        if (TextUtils.isEmpty(link) || TextUtils.isEmpty(type)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        // Any type other than "1" is treated as a video; for example, type "2" loads the poster
        // here and opens the player on tap.
        GlideApp.with(mActivity).load("1".equals(type) ? link : poster).placeholder(R.mipmap.defalut_dodo_bg).centerCrop().into(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(type)) {
                    // The preview takes a list, so the single link is wrapped as one LocalMedia
                    // and opened at index 0.
                    List<LocalMedia> list = new ArrayList<>();
                    LocalMedia media = new LocalMedia();
                    media.setPath(link);
                    list.add(media);
                    PictureSelector.create(mActivity).themeStyle(R.style.picture_white_style).openExternalPreview(0, list);
                } else {
                    PictureSelector.create(mActivity).externalPictureVideo(link);
                }
            }
        });
    }
}
