/*
 * Generated ButterKnife binder that fills PlaybackActivity's four view fields from the inflated
 * layout and clears them again on unbind. The binding must be created after the activity's content
 * view exists, or the required lookups fail.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;

public class PlaybackActivity_ViewBinding implements Unbinder {
  private PlaybackActivity target;

  @UiThread
  public PlaybackActivity_ViewBinding(PlaybackActivity target) {
    // An activity binding searches the window's decor view, which contains the whole inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaybackActivity_ViewBinding(PlaybackActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name if the id is absent or the view has a
    // different type.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_updata = Utils.findRequiredViewAsType(source, R.id.iv_updata, "field 'iv_updata'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaybackActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated call hits the check above.
    this.target = null;

    target.mVideoView = null;
    target.iv_play = null;
    target.iv_back = null;
    target.iv_updata = null;
  }
}
