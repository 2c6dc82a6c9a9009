/*
 * Template for full-screen pages. onCreate first runs the inherited set-up (context fields,
 * AppManager entry), then sets the layout from getLayoutId and binds ButterKnife. Next it may
 * build the empty view and register on EventBus, and only then calls initView, initData and
 * setListener in that order, so bound views and event delivery are ready from initView on.
 * onDestroy unbinds and unregisters before the parent cancels the subscription and leaves
 * AppManager. The static EventBus helpers are shared with the fragment bases.
 */
package com.norsafen.yihuwanying.base.basemvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.norsafen.yihuwanying.R;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity 基类：setContentView(getLayoutId()) 后绑定 ButterKnife，再依次 initView / initData / setListener。
 * 提供空布局、EventBus 注册、相册/视频选择；上下文字段、权限和 subscription 在 BaseSuportActivity。
 */
public abstract class BaseActivity extends BaseSuportActivity {
    /** 图片选择的请求码（188），结果在 onActivityResult 中读取 */
    private static final int REQUEST_ALBUM = PictureConfig.CHOOSE_REQUEST;
    /** 视频选择的请求码 */
    private static final int REQUEST_VIDEO = 189;

    /** isEmptyLayout() 为 true 时创建（无父布局，交给列表的 setEmptyView） */
    protected View mEmptyView;
    protected ImageView mEmptyImageView;
    protected TextView mEmptyTextView;
    /** 刷新按钮，默认隐藏 */
    protected View mRefreshBtn;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // content that was just set.
        unbinder = ButterKnife.bind(this);
        if (isEmptyLayout()) {
            mEmptyView = LayoutInflater.from(this).inflate(R.layout.view_base_empty, null);
            mEmptyImageView = mEmptyView.findViewById(R.id.iv_base_empty);
            mEmptyTextView = mEmptyView.findViewById(R.id.tv_base_empty);
            mRefreshBtn = mEmptyView.findViewById(R.id.btn_base_refresh);
        }
        if (isRegisterEventBus()) {
            registerEventBus(this);
        }
        initView();
        initData();
        setListener();
    }

    /**
     * Registers only when not yet registered, so a second call for the same subscriber does
     * nothing and EventBus does not throw.
     */
    static void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    static void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    protected abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void setListener();

    protected boolean isEmptyLayout() {
        return false;
    }

    /**
     * Read at both create and destroy, so an override should return the same value each time, or
     * the subscriber stays registered.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 从相册选图片（压缩），结果请求码 188
     */
    public void openAlbum() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .forResult(REQUEST_ALBUM);
    }

    /**
     * 选择一个视频，结果请求码 189
     */
    public void openVideoSelect() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .selectionMode(PictureConfig.SINGLE)
                .forResult(REQUEST_VIDEO);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (isRegisterEventBus()) {
            unregisterEventBus(this);
        }
        super.onDestroy();
    }
}
