/* Stand-in for BRVAH's MultiItemEntity (library not served by any registry): an item that tells
 * BaseMultiItemQuickAdapter which registered layout it uses. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
