/*
 * Holds one lazily created wrapper. init binds it to the activity and registers the billing
 * listener, so init must run first, because the other methods use activity and listener. Login and
 * logout keep the player id in SharedHelper storage and answer the script layer with a message. A
 * buy hands its paycode to Purchase, and the result returns through the listener.
 */
package org.cocos2dx.javascript;

import com.cynovio.djddz.IAPHandler;
import com.cynovio.djddz.IAPListener;

import java.util.HashMap;
import java.util.UUID;

import mm.purchasesdk.Purchase;

/****************************************
 * 单机版SDK：账号存在本地，计费走 Purchase
 ***************************************/
public class SDKWrapper {

    private static SDKWrapper mInstance;

    public static SDKWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new SDKWrapper();
        }
        return mInstance;
    }

    private AppActivity activity;
    private IAPListener listener;

    /** 初始化计费 */
    public void init(AppActivity activity) {
        this.activity = activity;
        // The same listener object is given to Purchase.init and to every order in sdkBuy, so all
        // billing callbacks reach it.
        listener = new IAPListener(activity, new IAPHandler(activity));
        Purchase.getInstance().init(activity, listener);
    }

    /** 登陆：没有账号时新建一个 */
    public void sdkLogin(HashMap<String, String> params) {
        SharedHelper helper = new SharedHelper(activity);
        String uid = helper.read("uid");
        // isEmpty assumes read gives "" rather than null for an unsaved key, as GameTest expects.
        // An empty id means there is no account, which is also what logout stores.
        if (uid.isEmpty()) {
            // The new random id is saved, so later logins reuse it until logout.
            uid = UUID.randomUUID().toString();
            helper.save("uid", uid);
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("OperationName", "login");
        map.put("uid", uid);
        JSBManger.JavaToJS(map);
    }

    /** 注销：清除本地账号 */
    public void sdkLogout(HashMap<String, String> params) {
        // Saving "" instead of removing the key makes the next login create a fresh id.
        new SharedHelper(activity).save("uid", "");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("OperationName", "logout");
        JSBManger.JavaToJS(map);
    }

    /** 买商品 */
    public void sdkBuy(HashMap<String, String> params) {
        // A message without a Paycode entry passes null here. The outcome arrives through the
        // listener callback, not as a return value.
        Purchase.getInstance().order(activity, params.get("Paycode"), listener);
    }

    /** 退出游戏 */
    public void sdkExit(HashMap<String, String> params) {
        activity.finish();
    }
}
