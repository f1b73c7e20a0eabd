/*
 * Stand-in for the channel SDK's account, payment and quit callback; the SDK itself is not served
 * anywhere.
 */
package com.pritatix.sdk.callback;

public interface IPritaTixCallback {
	void loginCallBack(String response);

	void payCallBack(String response);

	void quitCallBack(String response);

	void loginOutCallBack(String response);
}
