/* Stand-in for XHttp2's ProgressLoadingSubscriber: built without a loader, as the app builds it, so it
   shows nothing and only reports the result. */
package com.xuexiang.xhttp2.subsciber;

public abstract class ProgressLoadingSubscriber<T> extends BaseSubscriber<T> {
}
