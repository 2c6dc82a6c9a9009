/*
 * Keeps a per-city list of places used before. The list lives in the order_place_history
 * preferences under the city name, as newline-joined titles, newest first. initData loads it into
 * mHistory, the text watcher filters it and marks the exact match, and a row tap copies its title
 * into the input. submit moves the place to the front of the stored list, then posts the result
 * and finishes.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.network.share.Event;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.models.order.SearchAddressInfo;
import com.norsafen.yihuwanying.ui.adapter.AddressAdapter;
import com.norsafen.yihuwanying.ui.adapter.SearchAdapter;
import com.norsafen.yihuwanying.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 选择地点: the user types the place (or picks one used before in this city) and may add a remark
 * through OrderPlaceMarkActivity. The result goes to OrdersFragment as Event.RfreshOrderPlace.
 * Extras (OrdersFragment): latitude, longitude, cityCode, city; only city is used here.
 */
public class OrderSelectPlaceActivity extends BaseActivity {

    /**
     * Request code for the remark screen, checked in onActivityResult; it differs from
     * BaseActivity's album and video codes.
     */
    private static final int REQUEST_REMARK = 1001;
    /**
     * Cap on stored titles per city, counting the one just submitted.
     */
    private static final int MAX_HISTORY = 10;

    private EditText et_place;
    private TextView tv_remark;
    private ListView lv_address;
    /**
     * Set from the extra in initData; used both as the preferences key and as each entry's
     * addressName.
     */
    private String city;
    /**
     * Starts empty and is replaced only by a non-null result, so the posted event never carries
     * null.
     */
    private String remark = "";
    /** Places used before in this city, newest first; the search list holds the same objects. */
    private ArrayList<SearchAddressInfo> mHistory = new ArrayList<>();
    /**
     * Rebuilt from mHistory on every non-empty edit; it holds only the matching entries, in
     * history order.
     */
    private ArrayList<SearchAddressInfo> mSearchList = new ArrayList<>();
    private AddressAdapter mAddressAdapter;
    private SearchAdapter mSearchAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_select_place;
    }

    @Override
    public void initView() {
        et_place = findViewById(R.id.et_place);
        tv_remark = findViewById(R.id.tv_remark);
        lv_address = findViewById(R.id.lv_address);
        // The adapters wrap the lists themselves, so changing a list and calling
        // notifyDataSetChanged refreshes the view. They are built here, before initData fills
        // mHistory.
        mAddressAdapter = new AddressAdapter(mGloabContext, mHistory);
        mSearchAdapter = new SearchAdapter(mGloabContext, mSearchList);
        lv_address.setAdapter(mAddressAdapter);
    }

    @Override
    public void initData() {
        city = getIntent().getStringExtra("city");
        if (city == null) city = "";
        ((TextView) findViewById(R.id.tv_city)).setText(city);
        String saved = history().getString(city, "");
        // Titles are split on newlines and blank pieces are skipped: "A\nB" gives A then B.
        for (String title : saved.split("\n")) {
            if (!TextUtils.isEmpty(title)) mHistory.add(newInfo(title));
        }
        mAddressAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
        et_place.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString().trim();
                // Runs before the empty check, so clearing the input also clears every mark.
                // Typing "A" marks only an entry titled exactly "A".
                for (SearchAddressInfo info : mHistory) info.isChoose = info.title.equals(text);
                if (TextUtils.isEmpty(text)) {
                    lv_address.setAdapter(mAddressAdapter);
                    return;
                }
                mSearchList.clear();
                for (SearchAddressInfo info : mHistory) {
                    // Case-sensitive substring match: with history [Park Road, Park Lane, Mall],
                    // typing "Park" lists the first two.
                    if (info.title.contains(text)) mSearchList.add(info);
                }
                // Swaps adapters only when needed, so typing more letters keeps the search list in
                // place and just refreshes it.
                if (lv_address.getAdapter() != mSearchAdapter) lv_address.setAdapter(mSearchAdapter);
                mSearchAdapter.notifyDataSetChanged();
            }
        });
        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both adapters return null from getItem, so the row is read from the shown list.
                ArrayList<SearchAddressInfo> list = lv_address.getAdapter() == mSearchAdapter ? mSearchList : mHistory;
                String title = list.get(position).title;
                // setText fires afterTextChanged, which marks the tapped entry and narrows the
                // search list to titles that contain it.
                et_place.setText(title);
                et_place.setSelection(title.length());
            }
        });
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.ll_remark:
                        Intent intent = new Intent(mActivity, OrderPlaceMarkActivity.class);
                        intent.putExtra("item", remark);
                        startActivityForResult(intent, REQUEST_REMARK);
                        break;
                    case R.id.next_btn:
                        submit();
                        break;
                }
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(click);
        findViewById(R.id.ll_remark).setOnClickListener(click);
        findViewById(R.id.next_btn).setOnClickListener(click);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OrderPlaceMarkActivity's back returns RESULT_OK without data: the remark stays.
        if (requestCode == REQUEST_REMARK && resultCode == RESULT_OK && data != null
                && data.getStringExtra("content") != null) {
            remark = data.getStringExtra("content");
            tv_remark.setText(remark);
        }
    }

    private void submit() {
        String place = et_place.getText().toString().trim();
        if (TextUtils.isEmpty(place)) {
            ToastUtils.showToast("请输入地点");
            return;
        }
        // History is written before posting and finishing. mHistory itself is not updated, because
        // the activity closes right after and the next open reloads from preferences.
        saveHistory(place);
        EventBus.getDefault().post(new Event.RfreshOrderPlace(place, remark, city));
        finish();
    }

    /** Moves the place to the front of this city's history, keeping at most MAX_HISTORY entries. */
    private void saveHistory(String place) {
        // Example: history [A, B, C] with place B gives "B\nA\nC". With ten stored titles and a
        // new place, nine old titles are kept and the oldest is dropped.
        StringBuilder sb = new StringBuilder(place);
        // n counts the titles already in the builder, starting at 1 for the new place.
        int n = 1;
        for (SearchAddressInfo info : mHistory) {
            if (n >= MAX_HISTORY) break;
            // An existing copy of the place is skipped and not counted, so the place appears only
            // once, at the front.
            if (info.title.equals(place)) continue;
            sb.append('\n').append(info.title);
            n++;
        }
        history().edit().putString(city, sb.toString()).apply();
    }

    private SharedPreferences history() {
        return getSharedPreferences("order_place_history", Context.MODE_PRIVATE);
    }

    private SearchAddressInfo newInfo(String title) {
        SearchAddressInfo info = new SearchAddressInfo();
        info.title = title;
        // Every entry carries the current city as its addressName, and isChoose starts false.
        info.addressName = city;
        return info;
    }
}
