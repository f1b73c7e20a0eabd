package com.pritatix.xswc;

import android.util.Log;

import com.pritatix.sdk.callback.IPritaTixCallback;
import com.unity3d.player.UnityPlayer;

/**
 * 渠道回调类
 * 
 */
public class PritatixCallback implements IPritaTixCallback
{
	@Override
	public void loginCallBack(String response)
	{
		// Each callback forwards the raw response to the Unity GameObject named PritatixSdk, so
		// renaming that object or its methods stops delivery.
		UnityPlayer.UnitySendMessage("PritatixSdk","LoginCallBack", response);
		Log.d( "==loginCallBack==" , response);
	}
	
	@Override
	public void payCallBack(String response) 
	{
		UnityPlayer.UnitySendMessage("PritatixSdk","PayCallBack", response);
		Log.d( "==payCallBack==" , response);
		
	}
	
	@Override
	public void quitCallBack(String response)
	{
		UnityPlayer.UnitySendMessage("PritatixSdk","QuitCallBack", response);
		Log.d( "==quitCallBack==" , response);		
	}

	@Override
	public void loginOutCallBack(String response)
	{
		// The Unity method here is LogoutCallBack, not the Java name.
		UnityPlayer.UnitySendMessage("PritatixSdk","LogoutCallBack", response);
		Log.d( "==loginOutCallBack==" , response);	
	}

}
