// Stand-in for the PullToRefresh library (com.jwenfeng): only what this app calls.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
