/*
 * Shows a chosen city, how many people are available there and a poster. It lets the user pick
 * another city, open a help page or go on to the next order screen. The presenter fetches the
 * count whenever the city is set or the fragment resumes. showComingNum stores it in cityNum,
 * which decides whether the continue button moves on or shows a notice.
 */
package com.norsafen.yihuwanying.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviren.network.response.data.ComingCityData;
import com.zenviren.network.share.Share;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseMvpLazyFragment;
import com.norsafen.yihuwanying.mvpviews.ComingView;
import com.norsafen.yihuwanying.presents.ComingPresentImp;
import com.norsafen.yihuwanying.ui.activity.orders.OrderJiadaoActivity;
import com.norsafen.yihuwanying.ui.activity.setting.CityPickerActivity;
import com.norsafen.yihuwanying.ui.activity.setting.WebShowActivity;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.GlideApp;
import com.norsafen.yihuwanying.widgets.dialog.TipsNormalDialog;

public class RightNowFragment extends BaseMvpLazyFragment<ComingView, ComingPresentImp> implements ComingView {



    @BindView(R.id.tv_select_city)
    TextView tv_select_city;

    @BindView(R.id.img_jiadao_bg)
    ImageView img_jiadao_bg;


    @BindView(R.id.tv_coming_num)
    TextView tv_coming_num;


    /**
     * Starts at 0, so the continue button shows the notice until a count above zero arrives.
     */
    private int cityNum = 0;

    public static RightNowFragment newInstance() {
        return new RightNowFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rightnow;
    }

    @Override
    protected void initView() {
        // Starts from the stored city; with none stored the label keeps its layout text and no
        // count is requested.
        setCity(Share.get().getBaiduCity());
        String officialJiaDao = Share.get().getOfficialJiaDao();
        if (!TextUtils.isEmpty(officialJiaDao)) {
            // The placeholder shows while loading; with no stored image URL the layout's own image
            // stays.
            GlideApp.with(mActivity).load(officialJiaDao).placeholder(R.mipmap.jiadao_bg).into(img_jiadao_bg);

        }
    }



    /**
     * Requests the count again for the shown city; does nothing if the view is not bound yet or
     * the label is empty.
     */
    public void refresh(){
      if (tv_select_city != null) {
          String city = tv_select_city.getText().toString();
          if (!TextUtils.isEmpty(city)) {
              presenter.getComingNum(city);
          }
      }
    }

    /**
     * Repeats the refresh request so the count is current each time the fragment comes back.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (tv_select_city != null) {
            String city = tv_select_city.getText().toString();
            if (!TextUtils.isEmpty(city)) {
                presenter.getComingNum(city);
            }
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public void setListener() {

    }

    /**
     * @param view 点击事件
     */
    @OnClick({R.id.img_wanfa_btn, R.id.jiadao_btn,R.id.tv_select_city})
    public void ViewOnClick(View view) {
        switch (view.getId()) {
            case R.id.img_wanfa_btn:
                Bundle bundle = new Bundle();
                bundle.putString("link", "http://help.example/app_page/payhelp.html");
                AppUtils.jump2Next(mActivity, WebShowActivity.class, bundle);
                break;
            case R.id.jiadao_btn:
                // A count of 0 shows a notice dialog instead of moving on to the next screen.
                if (cityNum > 0) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("city",tv_select_city.getText().toString());
                    AppUtils.jump2Next(mActivity, OrderJiadaoActivity.class,bundle1,false);
                } else {
                    TipsNormalDialog dialog = new TipsNormalDialog(mContext);
                    dialog.show();
                    dialog.setTextTitle("提示");
                    dialog.setTextMsg("当前城市服务者不足，你可以选择其他城市");
                    dialog.setTextOK("我知道了");
                    dialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
                    dialog.showTipsdialog();
                }
                break;
            case R.id.tv_select_city:
                // Opens the city picker under request code 1001.
                AppUtils.jumpForResult(mActivity, CityPickerActivity.class, 1001, false);
                break;
            default:
                break;
        }

    }

    @Override
    public ComingPresentImp initPresenter() {

        return new ComingPresentImp(mActivity);
    }


    /**
     * Updates the label and requests its count; null or empty input and an unbound label are
     * ignored.
     */
    public void setCity(String city) {
        if (tv_select_city != null && !TextUtils.isEmpty(city)) {
            tv_select_city.setText(city);
            presenter.getComingNum(city);
        }
    }
    @Override
    public void showComingNum(ComingCityData comingCityData) {
        // Stores the count for the continue button and shows it with a person suffix, e.g. 12
        // shows as "12人".
        cityNum = comingCityData.getUser_count();
        tv_coming_num.setText(comingCityData.getUser_count()+"人");

    }

    /**
     * Failures leave the last count and label as they were.
     */
    @Override
    public void showFail(int status, String msg) {

    }
}
