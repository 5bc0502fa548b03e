/*
 * Single-method callback through which an adapter reports a tapped position.
 */
package com.prisanex.free.firewalp;

/**
 * Told which adapter position was tapped.
 */
interface ItemClickListener {
    void onItemClick(int position);
}
