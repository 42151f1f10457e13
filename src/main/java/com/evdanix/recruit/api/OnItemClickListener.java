package com.evdanix.recruit.api;

/** A click on an item of a recruit list: its position, the item (tag) and which part (type). */
public interface OnItemClickListener {

    void OnItemClick(int position, Object tag, int type);
}
