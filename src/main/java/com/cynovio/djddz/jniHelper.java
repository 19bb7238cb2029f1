/*
 * Reports a purchase result to the script layer as a "buy" message whose result field is the given
 * number as text.
 */
package com.cynovio.djddz;

import java.util.HashMap;

import org.cocos2dx.javascript.JSBManger;

/** 把购买结果交给js层 */
public class jniHelper extends JSBManger {

	/** 物品编号，-1 为未支付 */
	public static void BuyAllObject(int result) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("OperationName", "buy");
		map.put("result", String.valueOf(result));
		JavaToJS(map);
	}
}
