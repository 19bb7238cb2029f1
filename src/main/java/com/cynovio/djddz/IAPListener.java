/*
 * Receives purchase SDK callbacks and passes their outcomes on. onInitFinish posts the init result
 * text to the supplied IAPHandler as message 10000. onBillingFinish maps a successful purchase's
 * Paycode to an item number for jniHelper.BuyAllObject, then calls it with -1 on every path. The
 * other listener callbacks do nothing.
 */
package com.cynovio.djddz;

import android.content.Context;
import android.os.Message;

import java.util.HashMap;

import org.cocos2dx.javascript.AppActivity;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;
	private AppActivity context;
	/**
	 * The context must be an AppActivity; any other Context makes this cast throw
	 * ClassCastException.
	 */
	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context = (AppActivity) context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}

	@Override
	public void onBillingFinish(String code, HashMap arg1) {
		Message msg = iapHandler.obtainMessage(10001);
		String result = "";
		// Only these three codes count as success; any other code skips item handling and only
		// builds the reason text.
		if ("1030000".equalsIgnoreCase(code) == true || "1020000".equalsIgnoreCase(code) == true
						|| "1090003".equalsIgnoreCase(code) == true) {
			if (arg1 != null) {
				String strPaycode = (String) arg1.get("Paycode");
				// A missing, empty or unmatched Paycode passes no item number, so only the -1 call
				// at the end runs.
				if (strPaycode != null && strPaycode.trim().length() != 0) {
					// For example, Paycode 30000892722110 gives item 9; numbers 8 and 10 to 14 are
					// never passed from here.
					if(strPaycode.equalsIgnoreCase("30000892722101"))
					{
						jniHelper.BuyAllObject(1);
					}
					else if(strPaycode.equalsIgnoreCase("30000892722102"))
					{
						jniHelper.BuyAllObject(2);
					}
					else if(strPaycode.equalsIgnoreCase("30000892722103"))
					{
						jniHelper.BuyAllObject(3);
					}
					else if(strPaycode.equalsIgnoreCase("30000892722104"))
					{
						jniHelper.BuyAllObject(4);
					}
					else if(strPaycode.equalsIgnoreCase("30000892722107"))
					{
						jniHelper.BuyAllObject(5);
					}
					else if(strPaycode.equalsIgnoreCase("30000892722108"))
					{
						jniHelper.BuyAllObject(6);
					}
					else if(strPaycode.equalsIgnoreCase("30000892722112"))
					{
						jniHelper.BuyAllObject(7);
					}
					else if(strPaycode.equalsIgnoreCase("30000892722110"))
					{
						jniHelper.BuyAllObject(9);
					}
					else if(strPaycode.equalsIgnoreCase("30000892722113"))
					{
						jniHelper.BuyAllObject(15);
					}
				}
			}
			else
			{
				result = "订购结果：" + Purchase.getReason(code);
			}
			
			System.out.println(result);
		}
		else
		{
			result = "订购结果：" + Purchase.getReason(code);
		}

		// 还原未支付状态
		jniHelper.BuyAllObject(-1);
	}

	@Override
	public void onInitFinish(String code) {
		// Code 10000 marks init results, apart from the 10001 that onBillingFinish uses.
		Message msg = iapHandler.obtainMessage(10000);
		String result = "初始化结果：" + Purchase.getReason(code);
		msg.obj = result;
		msg.sendToTarget();

	}

	@Override
	public void onQueryFinish(String code, HashMap arg1) {
	}

	@Override
	public void onUnsubscribeFinish(String code) {
	}
}
