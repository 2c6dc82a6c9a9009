/*
 * Shows a user's photos and videos in a three-column grid, previews an item when it is tapped, and
 * lets the profile owner enter an edit mode to multi-select and delete items. initData reads
 * profile_user_id from the intent and calls getInfo, which rebuilds mData from the server list and
 * shows the edit button only when the logged-in uid matches that id. Each bean's select field
 * holds the shared selection state: 0 outside edit mode, 2 unselected in edit mode, 1 selected.
 * The grid click handler, the edit toggle, the delete button and getInfo all read or write that
 * field. Deleting sends the selected ids to the server, then reloads through getInfo and notifies
 * other screens over EventBus.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.UserPictureData;
import com.zenviren.network.share.Event;
import com.zenviren.network.share.Share;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.models.UserPictureBean;
import com.norsafen.yihuwanying.ui.adapter.UserPictureOrVideoAdapter;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.norsafen.yihuwanying.widgets.RecyclerItemDecoration;
import com.norsafen.yihuwanying.widgets.dialog.TipsNormalDialog;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserPictrueOrVideoAct extends BaseActivity {
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.next_btn)
    TextView next_btn;
    @BindView(R.id.tv_people)
    TextView tv_people;

    /**
     * Id of the profile whose media is listed; it comes from the launching intent's extras, stays
     * null if none were passed, and is sent as is to the photo-list request.
     */
    private String profile_user_id;

    /**
     * Backing list shared with the adapter; each change to it is followed by notifyDataSetChanged
     * so the grid redraws.
     */
    private List<UserPictureBean> mData = new ArrayList<>();
    private UserPictureOrVideoAdapter mAdapter;
    /**
     * Edit-mode switch: 1 means normal viewing, 0 means edit mode. getInfo reads it so that beans
     * reloaded after a delete keep select 2 while the screen is still in edit mode.
     */
    private int deleteFlag = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_picture_list;
    }

    @Override
    protected boolean isEmptyLayout() {
        return true;
    }

    @Override
    public void initView() {
        // Stays hidden until getInfo finds at least one item and confirms the viewer owns this
        // profile.
        next_btn.setVisibility(View.GONE);
        mAdapter = new UserPictureOrVideoAdapter(mData);
        // The x5 spacing is applied between cells by the item decoration, which is given the same
        // span count of 3 as the layout manager.
        int spacingInPixels = (int) getResources().getDimension(R.dimen.x5);
        int spanCount = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(mGloabContext, spanCount);
        recyclerView.addItemDecoration(new RecyclerItemDecoration(spacingInPixels, spanCount));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        /*
         * 点击图片预览，点击选择框多选
         */
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Tapping the image opens a preview. A picture is wrapped in a one-element
                    // LocalMedia list and opened at index 0; any other type is treated as a video
                    // and played from its content path.
                    case R.id.avatar_img:
                        UserPictureBean bean = mData.get(position);
                        if (bean.getItemType() == UserPictureBean.PICTURE) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(bean.getContent());
                            List<LocalMedia> mediaList = new ArrayList<>();
                            mediaList.add(localMedia);
                            PictureSelector.create(mActivity)
                                    .themeStyle(R.style.picture_white_style).openExternalPreview(0, mediaList);
                        } else {
                            PictureSelector.create(mActivity).externalPictureVideo(bean.getContent());
                        }
                        break;
                    // Toggling a selection box: the tapped bean goes from 1 to 2, and from any
                    // other value (2, or 0) to 1. The number of beans at 1 then drives the bottom
                    // bar. For example, selecting items 0 and 4 gives a count of 2, which shows
                    // the bar and the count text; deselecting both hides the bar again.
                    case R.id.rl_select:
                        //多选
                        for (int i = 0; i < mData.size(); i++) {
                            if (position == i) {
                                if (mData.get(i).getSelect() == 1) {
                                    mData.get(i).setSelect(2);
                                } else {
                                    mData.get(i).setSelect(1);
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();

                        int count = 0;
                        for (UserPictureBean bean1 : mData) {
                            if (bean1.getSelect() == 1) {
                                count++;
                            }
                        }
                        if (count > 0) {
                            bottom.setVisibility(View.VISIBLE);
                            tv_people.setText("已选" + count + "张");
                        } else {
                            bottom.setVisibility(View.GONE);
                            tv_people.setText("已选" + 0 + "张");
                        }
                        break;
                }
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.next_btn, R.id.tv_pay})
    public void onclickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.next_btn:
                //编辑后删除
                if (deleteFlag == 1) {
                    deleteFlag = 0;
                    next_btn.setText("完成");
                    //批量删除
                    for (UserPictureBean bean : mData) {
                        bean.setSelect(2);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    deleteFlag = 1;
                    next_btn.setText("编辑");
                    bottom.setVisibility(View.GONE);
                    tv_people.setText("已选" + 0 + "张");
                    for (UserPictureBean bean : mData) {
                        bean.setSelect(0);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // Delete button: it shows a toast and stops when no bean is at select 1. Otherwise it
            // asks for confirmation, and only the confirm choice calls delete(); cancel does
            // nothing and leaves the selections as they were.
            case R.id.tv_pay:
                //删除
                int count = 0;
                for (UserPictureBean bean : mData) {
                    if (bean.getSelect() == 1) {
                        count++;
                    }
                }
                if (count <= 0) {
                    ToastUtils.showToast("请选择照片或者视频");
                    return;
                }
                TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
                dialog.show();
                dialog.showTipsGuanzhudialog();
                dialog.setTextMsg("确定删除照片或者视频? ");
                dialog.setTextCancel("取消");
                dialog.setTextOK("确定");
                dialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                    @Override
                    public void sure() {
                        delete();
                    }

                    @Override
                    public void cancel() {

                    }
                });

                break;
        }
    }


    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        // Extras are read only when present, but getInfo runs either way.
        if (getIntent() != null && getIntent().getExtras() != null) {//外间跳转进入
            profile_user_id = getIntent().getExtras().getString("profile_user_id");
        }
        getInfo();
    }

    private void getInfo() {
        subscription = Api.get().userPhotoList(mGloabContext, profile_user_id, new HttpOnNextListener2<UserPictureData>() {
            @Override
            public void onNext(UserPictureData data) {
                // mData is cleared before rebuilding, so each call replaces the list instead of
                // appending to it; this is what lets delete() refresh the grid by calling getInfo.
                mData.clear();
                if (data != null && data.getPhoto() != null && data.getPhoto().size() > 0) {
                    // The edit button appears only when the logged-in uid equals the profile id.
                    if (Share.get().getUserUid().equals(profile_user_id)) {
                        next_btn.setVisibility(View.VISIBLE);
                    }

                    // Each server PhotoBean is copied field by field into a UserPictureBean. Its
                    // select value follows the current edit mode: 2 while editing, 0 otherwise.
                    int size = data.getPhoto().size();
                    for (int i = 0; i < size; i++) {
                        UserPictureBean bean = new UserPictureBean();
                        UserPictureData.PhotoBean photoBean = data.getPhoto().get(i);

                        bean.setType(photoBean.getType());
                        bean.setContent(photoBean.getContent());
                        bean.setId(photoBean.getId());
                        bean.setPoster(photoBean.getPoster());
                        bean.setStatus(photoBean.getStatus());
                        if (deleteFlag == 0) {
                            bean.setSelect(2);
                        } else {
                            bean.setSelect(0);
                        }
                        mData.add(bean);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // An empty result (null data, a null list or zero photos) hides the edit button
                // and attaches the shared empty view with a no-media message.
                if (mData.isEmpty()) {
                    next_btn.setVisibility(View.GONE);
                    mEmptyTextView.setText("暂无形象照或视频");
                    mAdapter.setEmptyView(mEmptyView);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 删除图片
     */
    public void delete() {

        // Builds a comma-separated list of the ids of beans at select 1. For example, ids 12 and
        // 30 give "12,30,", and the trailing comma is then cut to leave "12,30". The cut relies on
        // at least one id having been appended, which the delete-button handler checks before it
        // shows the dialog.
        StringBuffer stringBuffer = new StringBuffer();
        for (UserPictureBean bean : mData) {
            if (bean.getSelect() == 1) {
                stringBuffer.append(bean.getId());
                stringBuffer.append(",");
            }
        }
        stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
        Logger.e("批量删除 ===" + stringBuffer.toString());
        subscription = Api.get().jobDeleteImg(mGloabContext, stringBuffer.toString(), new HttpOnNextListener2<Integer>() {
            @Override
            public void onNext(Integer integer) {
                // Only a server result of 1 counts as success: the list is then reloaded via
                // getInfo, the bottom bar is hidden, and RfreshUserInfo(3) is posted on the
                // default EventBus. Any other result leaves the list unchanged.
                if (integer == 1) {
                    // 删除成功
                    getInfo();
                    bottom.setVisibility(View.GONE);
                    EventBus.getDefault().post(new Event.RfreshUserInfo(3));
                }
            }
        });

    }

}
