/*
 * Click callback where only onSituationClick, given an item position, must be implemented.
 */
package com.galravo.insurance.listener;

public interface OnItemClickListener {

    default void onItemClick() {
    }

    void onSituationClick(int position);
}
