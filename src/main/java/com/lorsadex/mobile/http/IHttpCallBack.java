package com.lorsadex.mobile.http;

/**
 * The answer of an HttpUtils request, on the main thread.
 */
public interface IHttpCallBack {

    <T> void onSuccess(String requestTag, T response);

    <T> void onFailed(String requestTag, T error);
}
