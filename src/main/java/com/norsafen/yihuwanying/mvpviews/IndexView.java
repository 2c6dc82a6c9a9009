/*
 * Receives the mall list from IndexPresentImp, or a failure that carries no code or message.
 */
package com.norsafen.yihuwanying.mvpviews;

import com.zenviren.network.response.data.IndexData;

import java.util.List;

/**
 * Description : 商家列表
 */
public interface IndexView {


    void showIndex(List<IndexData> indexData);


    void showFail();

}
