/*
 * Lets the user pick an order's start as a day (today, tomorrow, the day after), hour and minute,
 * plus a duration of 1 to 5 hours in half-hour steps, and returns them to the caller. initView
 * fills the four wheels and preselects a start 32 minutes from now. Each wheel listener updates
 * one of day, hour, min or duration and redraws the end time from showEndData. On next_btn,
 * getStartTime turns the choice into a timestamp. That timestamp must be at least 30 minutes ahead
 * of now before the start stamp, label and duration are returned.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zenviren.network.share.Share;
import com.luck.picture.lib.PictureSelector;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.utils.GlideApp;
import com.norsafen.yihuwanying.utils.StringUtils;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 订单时间选择页面
 */
public class OrderEditDateAct extends BaseActivity {
    @BindView(R.id.img_official)
    ImageView img_official;

    @BindView(R.id.tv_show_info)
    TextView tv_show_info;

    @BindView(R.id.picker_min)
    WheelPicker picker_min;//分钟

    @BindView(R.id.picker_hour)
    WheelPicker picker_hour;//小时

    @BindView(R.id.picker_day)
    WheelPicker picker_day;//天


    @BindView(R.id.picker_duration)
    WheelPicker picker_duration;//时长

    /**
     * Each label list has a matching number list at the same index, so a wheel position maps
     * straight to its value.
     */
    private List<String> picker_min_lsit = new ArrayList<>();//分钟
    private List<Integer> picker_min_num = new ArrayList<>();//分钟

    private List<String> picker_hour_lsit = new ArrayList<>();//小时
    private List<Integer> picker_hour_num = new ArrayList<>();//小时

    private List<String> picker_day_lsit = new ArrayList<>();//天

    private List<String> picker_duration_lsit = new ArrayList<>();//时长
    private List<Float> picker_duration_num = new ArrayList<>();//时长

    /**
     * Kept in step with the wheels by the listeners. showEndData, showStartData and getStartTime
     * read these four fields rather than the pickers.
     */
    private float duration = 1;//要选择的时长

    private int hour = 0;

    private int min = 0;

    private String day = "今天";


    /**
     * Day text from StringUtils.getToday, refreshed by showStartData and getStartTime before use.
     */
    private String mToday;


    @Override
    public void initView() {

        picker_day_lsit = Arrays.asList("今天", "明天", "后天");

        // One pass fills 60 zero-padded minute labels and, for i below 24, the 24 hour labels; for
        // example, 7 becomes "07".
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                picker_min_lsit.add("0" + i);
            } else {
                picker_min_lsit.add(i + "");
            }
            picker_min_num.add(i);
            if (i < 24) {
                if (i < 10) {
                    picker_hour_lsit.add("0" + i);
                } else {
                    picker_hour_lsit.add(i + "");
                }
                picker_hour_num.add(i);
            }
        }

        for (int i = 1; i < 10; i++) {
            // i from 1 to 9 gives 1.0, 1.5, up to 5.0 hours. The label uses the float's text, such
            // as "1.5 小时".
            float num = 1 + (i - 1) * 0.5f;
            picker_duration_num.add(num);
            picker_duration_lsit.add(num + " 小时");
        }

        Calendar calendar = Calendar.getInstance();//获取系统日历
        hour = calendar.get(Calendar.HOUR_OF_DAY);

        min = calendar.get(Calendar.MINUTE);


        // Moves the default start 32 minutes ahead, which stays beyond the 30-minute minimum
        // checked on next_btn. For example, 10:40 gives min 72, so hour becomes 11 and min becomes
        // 12.
        if ((min + 32) >= 60) {
            hour = hour + 1;
            min = (min + 32) - 60;
        } else {
            min = (min + 32);
        }

        int hour_index = 0;
        for (int i = 0; i < picker_hour_num.size(); i++) {
            if (picker_hour_num.get(i) == hour) {
                hour_index = i;
                break;
            }
        }


        int min_index = 0;
        for (int i = 0; i < picker_min_num.size(); i++) {
            if (picker_min_num.get(i) == min) {
                min_index = i;
                break;
            }
        }

        picker_min.setData(picker_min_lsit);
        picker_hour.setData(picker_hour_lsit);
        picker_duration.setData(picker_duration_lsit);
        picker_day.setData(picker_day_lsit);

        // Positions are set without animation. Only hour and minute are moved here (day only past
        // midnight, below), while day and duration rely on day = "今天" and duration = 1.
        picker_hour.setSelectedItemPosition(hour_index, false);
        picker_min.setSelectedItemPosition(min_index, false);

        day = "今天";
        // From 23:28 on the default start falls past midnight: hour 24 matched no entry, so the
        // hour wheel is at 00 and the day wheel moves to tomorrow.
        if (hour == 24) {
            hour = 0;
            day = "明天";
            picker_day.setSelectedItemPosition(1, false);
        }
        // Shows the end for the default one-hour duration; for example, a start of 11:12 ends at
        // 今天 12:12.
        tv_show_info.setText(showEndData() + "结束");

    }


    @Override
    public void onResume() {
        super.onResume();
        // Loaded on each resume. With no poster URL, the image keeps whatever the layout shows.
        String officialPoster = Share.get().getOfficialPoster();
        if (!TextUtils.isEmpty(officialPoster)) {
            GlideApp.with(mActivity).load(officialPoster)
                    .centerCrop()
                    .placeholder(R.mipmap.defalut_dodo_bg)
                    .into(img_official);
        }
    }

    @Override
    public void initData() {


    }

    @Override
    public void setListener() {


        picker_duration.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }


            @Override
            public void onWheelScrollStateChanged(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                // Index i matches the label list, so position 3 yields 2.5 hours.
                duration = picker_duration_num.get(i);
                tv_show_info.setText(showEndData() + "结束");
            }
        });

        picker_day.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }


            @Override
            public void onWheelScrollStateChanged(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                // Changing the day keeps hour and minute, so only the day part of the end label
                // moves.
                day = picker_day_lsit.get(i);
                tv_show_info.setText(showEndData() + "结束");
            }
        });

        picker_hour.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }


            @Override
            public void onWheelScrollStateChanged(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                hour = picker_hour_num.get(i);
                tv_show_info.setText(showEndData() + "结束");
            }
        });

        picker_min.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                min = picker_min_num.get(i);
                tv_show_info.setText(showEndData() + "结束");
            }
        });

    }

    @OnClick({R.id.cancel_btn, R.id.next_btn, R.id.ll_official_play})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                // Returns RESULT_OK with no intent, so the caller has to check data for null to
                // tell a cancel from a choice.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.next_btn:
                // getStartTime must return a numeric string or parseLong throws. current is in
                // seconds, so 1800 means 30 minutes, and the stamp is compared in that unit.
                long selectTime = Long.parseLong(getStartTime());
                long current = System.currentTimeMillis() / 1000;
                Logger.e("selectTime==" + selectTime);
                Logger.e("current==" + current);
                if (selectTime - current < 1800) {
                    ToastUtils.showToast("选择时间要大于当前30分钟");
                    return;
                }
                Intent intent = new Intent();
                // getStartTime is called again here, recomputing the same stamp from the unchanged
                // fields.
                intent.putExtra("startTime", getStartTime());
                intent.putExtra("showDate", showStartData());
                intent.putExtra("duration", duration);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.ll_official_play://视频预览
                String officialLink = Share.get().getOfficialLink();
                Logger.e("视频预览==officialPoster==" + officialLink);
                if (!TextUtils.isEmpty(officialLink)) {
                    // Opens the official video link in PictureSelector's external video player;
                    // nothing happens without a link.
                    PictureSelector.create(mActivity).externalPictureVideo(officialLink);
                }
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_edit_date;
    }

    /**
     * Adds the duration to the chosen start and labels the end. For example, 22:45 plus 1.5 h
     * gives m = 90, so hours is 23 and t_min is 75. That carries to 00:15 on 明天 when day is 今天.
     */
    private String showEndData() {
        String current_day = "";
        int hours = 0;
        int t_min = 0;
        String show_data = "";
        // One hour adds just the hour. Other durations split into whole hours and leftover minutes
        // of at most 30.
        if (duration == 1) {
            hours = hour + 1;
            t_min = min;
        } else {
            int m = (int) (duration * 60);
            int m_min = m % 60;
            int m_hour = m / 60;
            hours = hour + m_hour;
            t_min = min + m_min;
        }

        if (t_min > 59) {
            t_min = t_min - 60;
            hours++;
        }
        // A single wrap suffices, because hours is at most 23 + 5 + 1 = 29.
        if (hours > 23) {
            hours = hours - 24;
            if (day.equals("今天")) {
                current_day = "明天";
            } else if (day.equals("明天")) {
                current_day = "后天";
            } else if (day.equals("后天")) {
                // Past 后天 the fixed labels run out, so the label comes from
                // StringUtils.getToday(3).
                current_day = StringUtils.getToday(3);
            }
        } else {
            current_day = day;
        }
        if (hours < 10) {
            show_data = current_day + "  0" + hours;
        } else {
            show_data = current_day + "  " + hours;
        }

        if (t_min < 10) {
            show_data = show_data + ":0" + t_min;
        } else {
            show_data = show_data + ":" + t_min;
        }
        return show_data;
    }

    /**
     * Builds the start's display label from day rather than mToday, for example "明天  08:05", with
     * two spaces and zero-padded fields.
     */
    private String showStartData() {

        String show_data = "";

        if (day.equals("今天")) {
            mToday = StringUtils.getToday(0);
        } else if (day.equals("明天")) {
            mToday = StringUtils.getToday(1);
        } else if (day.equals("后天")) {
            mToday = StringUtils.getToday(2);
        }

        if (hour < 10) {
            show_data = day + "  0" + hour;
        } else {
            show_data = day + "  " + hour;
        }

        if (min < 10) {
            show_data = show_data + ":0" + min;
        } else {
            show_data = show_data + ":" + min;
        }
        return show_data;
    }

    /**
     * 获取开始时间
     */
    private String getStartTime() {

        if (day.equals("今天")) {
            mToday = StringUtils.getToday(0);
        } else if (day.equals("明天")) {
            mToday = StringUtils.getToday(1);
        } else if (day.equals("后天")) {
            mToday = StringUtils.getToday(2);
        }

        // The day text from getToday plus "  HH:mm" must match the format that dateToStamp parses.
        String show_data = mToday;

        if (hour < 10) {
            show_data = show_data + "  0" + hour;
        } else {
            show_data = show_data + "  " + hour;
        }

        if (min < 10) {
            show_data = show_data + ":0" + min;
        } else {
            show_data = show_data + ":" + min;
        }

        return StringUtils.dateToStamp(show_data);

    }

}
