/*
 * Shows the string in each message's obj as a short toast. It runs on the main thread because the
 * handler is bound to the main looper.
 */
package com.cynovio.djddz;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/** 在主线程把计费结果提示给玩家 */
public class IAPHandler extends Handler {
	private Context context;

	public IAPHandler(Context context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be a String or null, because any other type throws ClassCastException here.
		Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
	}
}
