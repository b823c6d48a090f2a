/*
 * String constants naming an ad request's outcome: cache hit or miss, unmet condition, no network,
 * local timeout, network failure or network success.
 */
package com.library.ad.core;

public final class RequestState {

  public final static String CACHE_SUCCESS = "cache_success"; // 从缓存中获取成功
  
  public final static String CACHE_FAILURE = "cache_failure"; // 从缓存中获取失败

  public final static String CONDITION_FAILURE = "condition_failure"; // 条件不符合
  
  public final static String LOCAL_NO_NETWORK = "local_no_network"; // 请求广告时本地无网络
  
  public final static String LOCAL_TIMEOUT = "local_timeout"; // 请求时本地超时
  
  public final static String NETWORK_FAILURE = "network_failure"; // 网络请求不成功
  
  public final static String NETWORK_SUCCESS = "network_success"; // 网络请求成功

  /**
   * The private constructor makes INSTANCE the only object; the constants are static and need no
   * instance.
   */
  public final static RequestState INSTANCE = new RequestState();

  private RequestState() {
  }
}
