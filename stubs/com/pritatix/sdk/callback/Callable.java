/*
 * Stand-in for the channel SDK's one-shot result callback; the SDK itself is not served anywhere.
 */
package com.pritatix.sdk.callback;

public interface Callable<T> {
	void call(T result);
}
