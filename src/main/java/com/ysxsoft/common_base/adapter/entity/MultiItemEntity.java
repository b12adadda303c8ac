/*
 * Gives BaseQuickAdapter the view type that picks an item's registered layout.
 */
package com.ysxsoft.common_base.adapter.entity;

public interface MultiItemEntity {
    int getItemType();
}
