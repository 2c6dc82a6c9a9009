/*
 * Single-method listener, so an anonymous class or lambda can implement it.
 */
package com.norsafen.yihuwanying.callback;

import java.util.Set;

/**
 * 标签流选择回调：id 为所属分类，selectPosSet 为选中的标签下标
 */
public interface OnselectFlow {
    void onSelected(String id, Set<Integer> selectPosSet);
}
