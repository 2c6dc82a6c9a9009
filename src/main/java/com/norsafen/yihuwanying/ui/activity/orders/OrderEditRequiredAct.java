/*
 * Lets the user set an order's staffing requirements (wanted professions, gender and headcount)
 * and hands them back to the caller as a result Intent. initView attaches an adapter to the list
 * and then fetches the profession groups, which are appended to mList. The adapter's selection
 * callback writes each group's chosen item positions back into the matching bean. onClickView
 * handles all buttons: the gender and headcount buttons only change sexType and count, and the
 * next button reads the selection state in mList to build the returned extras.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.ProListData;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.callback.OnselectFlow;
import com.norsafen.yihuwanying.ui.adapter.OrderJobAdapter;
import com.norsafen.yihuwanying.widgets.MeasureListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 编辑订单-职业要求
 */

public class OrderEditRequiredAct extends BaseActivity {

    @BindView(R.id.list_view)
    MeasureListView list_view;
    @BindView(R.id.tv_job_btn)
    TextView tv_job_btn;//全部职业
    @BindView(R.id.nv_tv)
    TextView nv_tv;   //女
    @BindView(R.id.nan_tv)
    TextView nan_tv;  //男
    @BindView(R.id.other_tv)
    TextView other_tv;//不限
    @BindView(R.id.count_tv)
    TextView count_tv;//数量
    @BindView(R.id.next_btn)
    TextView next_btn;//下一步按钮

    /**
     * Profession groups from the server; each bean carries select (-1 when loaded, 1 when any item
     * is chosen, 0 when cleared) and selectPos, the chosen item indices within that group's items.
     */
    private List<ProListData.ListBean> mList = new ArrayList<>();
    private OrderJobAdapter mAdapter;
    /**
     * Sent back as the gender extra; starts at 0 and changes only through the three gender
     * buttons.
     */
    private int sexType=0;//性别：0-女，1-男，2-不限

    /**
     * Sent back as PeopleNum; the minus button keeps it at least 1, and the plus button has no
     * upper limit.
     */
    private int count=1;//人数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_edit_required;
    }

    @Override
    public void initView() {
        next_btn.setTextColor(Color.parseColor("#B17237"));
        mAdapter=new OrderJobAdapter(mGloabContext);
        // mList is handed to the adapter while still empty; getProList adds rows to it later and
        // refreshes with notifyDataSetChanged.
        mAdapter.setList(mList);
        list_view.setAdapter(mAdapter);

        // The adapter calls this with a group id and that group's chosen item positions. The id is
        // compared as a string against each bean's id, and the first match stores the set and gets
        // select 1 or 0 depending on whether the set is empty; a non-matching id changes nothing.
        mAdapter.setSelectFlow(new OnselectFlow() {
            @Override
            public void onSelected(String id, Set<Integer> set) {
                for (int i = 0; i <mList.size() ; i++) {
                    ProListData.ListBean bean = mList.get(i);
                    if(TextUtils.equals(""+bean.getId(),id)){
                        bean.setSelectPos(set);
                        if(set.size()>0){
                            bean.setSelect(1);
                        }else {
                            bean.setSelect(0);
                        }
                        break;
                    }
                }

                // Scans all groups so the button styling reflects whether any group still has a
                // choice, not just the one that changed; -1 and 0 both count as unselected.
                boolean isSelect=false;
                for (int i = 0; i <mList.size() ; i++) {
                    int select = mList.get(i).getSelect();
                    if (select==1){
                        isSelect=true;
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
                // With a choice present, the all-professions button takes the unselected style;
                // with none, it is shown as the active choice.
                if(isSelect){//选中
                    next_btn.setTextColor(Color.parseColor("#B17237"));
                    tv_job_btn.setBackgroundResource(R.drawable.shape_fff7ee_x20_bg);
                    tv_job_btn.setTextColor(getResources().getColor(R.color.color_B17237));
                }else {//未选中
                    next_btn.setTextColor(Color.parseColor("#E5D1BF"));
                    //全部职业
                    tv_job_btn.setBackgroundResource(R.drawable.shape_b17237_bg);
                    tv_job_btn.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        // Fetched after the adapter exists, so the response handler can refresh it.
        getProList();

    }

    @OnClick({R.id.iv_back,R.id.next_btn,R.id.tv_job_btn,R.id.nan_tv,R.id.nv_tv,R.id.other_tv,R.id.jia_btn,R.id.jian_btn})
    public void onClickView(View view){
        int id = view.getId();
        if(id==R.id.iv_back){
            // Back still reports RESULT_OK but with no data Intent, so the caller gets no extras.
            setResult(RESULT_OK);
            finish();
        }else if(id==R.id.next_btn){//下一步
            StringBuilder sbName=new StringBuilder();
            StringBuilder sbId=new StringBuilder();
            boolean isAdd=false;
            // Builds parallel comma-separated name and id strings from every item position in
            // selected groups. Example: a group with items A (id 5), B (id 7), C (id 9) and
            // positions {0, 2} yields "A,C" and "5,9". The order follows the set's iteration
            // order, and both strings share it because they are appended together.
            if(mList!=null&&mList.size()>0) {
                for (int i = 0; i < mList.size(); i++) {
                    ProListData.ListBean bean = mList.get(i);
                    int select = bean.getSelect();
                    if(select==1){
                        Set<Integer> mSets = bean.getSelectPos();
                        if(mSets.size()>0){
                            Iterator<Integer> iterator = mSets.iterator();
                            List<ProListData.ListBean.ItemsBean> itemList = bean.getItems();
                            if(itemList!=null&&itemList.size()>0){
                                while (iterator.hasNext()){
                                    int index=iterator.next();
                                    // Positions beyond the group's item count are skipped, so a
                                    // stale index cannot throw.
                                    if(index<itemList.size()){
                                        String itemName = itemList.get(index).getName();
                                        sbName.append(itemName);
                                        sbName.append(",");

                                        sbId.append(itemList.get(index).getId());
                                        sbId.append(",");
                                        isAdd=true;
                                    }
                                }
                            }
                        }
                    }
                }
                // Only when something was appended is there a trailing comma to drop; on an empty
                // builder, delete would get a negative start and throw.
                if(isAdd){
                    sbName.delete(sbName.length()-1,sbName.length());
                    sbId.delete(sbId.length()-1,sbId.length());
                }
            }
            // No valid item anywhere means any profession, and the id string becomes "-1".
            if(!isAdd){//不限
                sbName.append("职业不限");
                sbId.append(-1+"");
            }

            Intent intent=new Intent();
            intent.putExtra("gender",sexType);
            intent.putExtra("proName",sbName.toString());
            intent.putExtra("proId",sbId.toString());
            intent.putExtra("PeopleNum",count);
            setResult(RESULT_OK,intent);
            finish();
        }else if(id==R.id.nan_tv){//男
            // Each gender button sets sexType, gives itself the active style and resets the other
            // two.
            sexType=1;
            nan_tv.setBackgroundResource(R.drawable.shape_b17237_bg);
            nan_tv.setTextColor(getResources().getColor(R.color.white));
            nv_tv.setBackgroundResource(R.drawable.shape_fff7ee_x20_bg);
            nv_tv.setTextColor(getResources().getColor(R.color.color_B17237));
            other_tv.setBackgroundResource(R.drawable.shape_fff7ee_x20_bg);
            other_tv.setTextColor(getResources().getColor(R.color.color_B17237));
        }else if(id==R.id.nv_tv){//女
            sexType=0;
            nv_tv.setBackgroundResource(R.drawable.shape_b17237_bg);
            nv_tv.setTextColor(getResources().getColor(R.color.white));
            nan_tv.setBackgroundResource(R.drawable.shape_fff7ee_x20_bg);
            nan_tv.setTextColor(getResources().getColor(R.color.color_B17237));
            other_tv.setBackgroundResource(R.drawable.shape_fff7ee_x20_bg);
            other_tv.setTextColor(getResources().getColor(R.color.color_B17237));
        }else if(id==R.id.other_tv){//不限
            sexType=2;
            other_tv.setBackgroundResource(R.drawable.shape_b17237_bg);
            other_tv.setTextColor(getResources().getColor(R.color.white));
            nv_tv.setBackgroundResource(R.drawable.shape_fff7ee_x20_bg);
            nv_tv.setTextColor(getResources().getColor(R.color.color_B17237));
            nan_tv.setBackgroundResource(R.drawable.shape_fff7ee_x20_bg);
            nan_tv.setTextColor(getResources().getColor(R.color.color_B17237));
        }else if(id==R.id.jian_btn){//减少人数，最少为1
            count--;
            // Clamps at 1: from count 1, a tap goes to 0 and is reset to 1.
            if(count<=0){
                count=1;
            }
            count_tv.setText(""+count);
        }else if(id==R.id.jia_btn){//增加人数
            count++;
            count_tv.setText(""+count);
        }else if(id==R.id.tv_job_btn){//全部职业
            // Does nothing before the list has loaded.
            if(mAdapter==null||mList.isEmpty()){
                return;
            }
            // Sets every group to select 0 with a fresh empty position set, so the next button
            // then returns "-1".
            for (int i = 0; i <mList.size() ; i++) {
                ProListData.ListBean bean = mList.get(i);
                bean.setSelect(0);
                bean.setSelectPos(new HashSet<Integer>());
            }
            mAdapter.notifyDataSetChanged();
            //全部职业
            tv_job_btn.setBackgroundResource(R.drawable.shape_b17237_bg);
            tv_job_btn.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void initData() {

    }

    /***
     * 获取职业列表
     */
    private void getProList(){
        // Requests the profession list with argument 2; each returned group starts with select -1
        // before being appended. A null result or a null list leaves mList unchanged.
        subscription= Api.get().getProfessionList(mGloabContext,2, new HttpOnNextListener2<ProListData>() {
            @Override
            public void onNext(ProListData result) {
                if(result!=null&&result.getList()!=null){
                    for (int i = 0; i <result.getList().size() ; i++) {
                        ProListData.ListBean bean = result.getList().get(i);
                        bean.setSelect(-1);
                        mList.add(bean);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void setListener() {

    }
}
