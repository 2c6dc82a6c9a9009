/*
 * Shows each material as an image tile. A tile with a picture path shows that picture and a delete
 * button. A tile with an empty path shows a default picture and no delete button. A play icon
 * appears when the type is "2". Taps on the tile and on its delete button are registered as child
 * clicks, so the adapter's item-child-click listener receives them.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.models.ProMaterialBean;
import com.norsafen.yihuwanying.utils.GlideApp;
import com.orhanobut.logger.Logger;

import java.util.List;

public class ProMaterialAdapter extends BaseQuickAdapter<ProMaterialBean, BaseViewHolder> {

    public ProMaterialAdapter(@Nullable List<ProMaterialBean> data) {
        super(R.layout.item_material, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProMaterialBean item) {
        // Registered on every bind, whether or not the delete button ends up visible.
        helper.addOnClickListener(R.id.img_material_1);
        helper.addOnClickListener(R.id.img_material_1_del);
        if (!TextUtils.isEmpty(item.getPicPath())) {
            // override makes Glide load the picture at 500 by 500 pixels instead of the view's
            // measured size.
            GlideApp.with(mContext).load(item.getPicPath()).placeholder(R.mipmap.defalut_dodo_bg).override(500,500).into((ImageView) helper.getView(R.id.img_material_1));
            helper.setGone(R.id.img_material_1_del, true);
        } else {
            // setGone with false hides the delete button, since an empty tile has nothing to
            // remove.
            helper.setGone(R.id.img_material_1_del, false);
            GlideApp.with(mContext).load(R.mipmap.gerenzhuye_xingxiangzhao_xuantian).placeholder(R.mipmap.defalut_dodo_bg).into((ImageView) helper.getView(R.id.img_material_1));
        }
        // The play icon shows only for type "2"; an empty type hides it too.
        if (!TextUtils.isEmpty(item.getType())) {
            Logger.d("类型==getType=" + item.getType());
            if (item.getType().equals("2")) {
                helper.setGone(R.id.img_material_1_play, true);
            } else {
                helper.setGone(R.id.img_material_1_play, false);
            }
        } else {
            helper.setGone(R.id.img_material_1_play, false);
        }
    }
}
