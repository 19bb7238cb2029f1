/*
 * Saves and reads string values in the app-private preferences file "my_sp". save and read need
 * the Context passed to the second constructor.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存键值对到 sp
 */
public class SharedHelper {

	public SharedHelper() {}

	public SharedHelper(Context context) {
		this.mContext = context;
	}

	/** 保存 */
	public void save(String key, String value) {
		SharedPreferences sp = mContext.getSharedPreferences(
				"my_sp", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// commit writes synchronously before save returns.
		editor.commit();
	}

	/** 读取 */
	public String read(String key) {
		SharedPreferences sp = mContext.getSharedPreferences(
				"my_sp", Context.MODE_PRIVATE);
		// A key that was never saved reads as an empty string.
		return sp.getString(key, "");
	}

	private Context mContext;

}
