/*
 * Declares a single callback with no arguments and no result, which implementers supply to load
 * more items.
 */
package com.garvirex.mobqrpos.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
