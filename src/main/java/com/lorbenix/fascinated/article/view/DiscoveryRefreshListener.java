package com.lorbenix.fascinated.article.view;

import com.lorbenix.fascinated.pull.common.util.PullState;

/**
 * 刷新监听，开始刷新，刷新完毕和刷新取消回调。
 */
public interface DiscoveryRefreshListener {

  /**
   * 刷新
   */
  void onRefresh(DiscoveryRefreshLayout refreshLayout);

  /**
   * 加载更多
   */
  void onLoadMore(DiscoveryRefreshLayout refreshLayout);

  /**
   * 刷新完成
   */
  void onRefreshComplete(DiscoveryRefreshLayout refreshLayout);

  /**
   * 加载更多完成
   */
  void onLoadComplete(DiscoveryRefreshLayout refreshLayout);

  /**
   * 取消刷新
   */
  void onRefreshCancel(DiscoveryRefreshLayout refreshLayout);

  /**
   * 通知外部当前状态改变
   * 
   * @param isProcess
   *          是否在刷新操作
   */
  void onStateChanged(DiscoveryRefreshLayout refreshLayout, boolean isProcess, byte state, PullState loadingState);
}
