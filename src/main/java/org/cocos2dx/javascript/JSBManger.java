/*
 * Carries JSON messages between the Cocos JavaScript layer and Android. jsTOJava parses an
 * incoming JSON object into string pairs and hands them to the SDKWrapper method chosen by the
 * OperationName field. JavaToJS turns a map back into JSON and runs a cc.JSBManger.javaToJS call
 * on the GL thread. init must be given the activity before JavaToJS runs, because the static app
 * field is what posts that call.
 */
package org.cocos2dx.javascript;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/****************************************
 * js调用java简单工厂
 ***************************************/
public class JSBManger {

    private static JSBManger mInstance;

    public static JSBManger getInstance() {
        if (mInstance == null) {
            mInstance = new JSBManger();
        }
        return mInstance;
    }

    private static AppActivity app;

    /** 初始化 */
    public static void init(AppActivity app) {
        JSBManger.app = app;
    }


    /****************************************
     * 将请求数据转化为HashMap
     ****************************************/
    protected static HashMap<String, String> JsonParseToHashMap(String jsonString) {
        JSONObject jsonObject = JSONObject.parseObject(jsonString);
        Set<String> set = jsonObject.keySet();
        java.util.Iterator<String> it = set.iterator();
        HashMap<String, String> map = new HashMap<String, String>();
        while (it.hasNext()) {
            String key = it.next();
            // Each value is read back with getString, so every value ends up in the map as a
            // string.
            map.put(key, jsonObject.getString(key));
        }
        return map;
    }

    /** js发出消息，安卓层响应动作 */
    public static void jsTOJava(String msg) {
        try {
            // 解析收到的json数据
            HashMap<String, String> params = JsonParseToHashMap(msg);
            // A missing OperationName gives null, and switching on null throws
            // NullPointerException, which the catch below turns into a log line.
            String operationName = params.get("OperationName");
            System.out.println("安卓层收到消息如下数据为：" + operationName);
            /**4个方法进行匹配*/
            switch (operationName) {
                case "login":
                    /** 去登陆 */
                    SDKWrapper.getInstance().sdkLogin(params);
                    break;
                case "logout":
                    /** 注销 */
                    SDKWrapper.getInstance().sdkLogout(params);
                    break;
                case "buy":
                    /** 买商品 */
                    SDKWrapper.getInstance().sdkBuy(params);
                    break;
                case "exit":
                    /** 退出游戏 */
                    SDKWrapper.getInstance().sdkExit(params);
                    break;
                // Unknown operation names are ignored without any log.
                default:
                    break;
            }
        } catch (Exception e) {
            System.out.println("安卓层取js传递json出错，请检查");
        }
    }

    /****************************************
     * 安卓发出消息js，js响应
     ****************************************/
    protected static void JavaToJS(HashMap<String, String> map) {
        try {
            // 转义反斜杠和单引号，使json能安全放入js单引号字符串
            String json = JSON.toJSONString(map).replace("\\", "\\\\").replace("'", "\\'");
            final String funcJs = String.format(
                    "cc.JSBManger.javaToJS('%s');", json);
            // The script is evaluated on the GL thread rather than the caller's thread; if init
            // was never called, app is null and the catch below logs a failure.
            app.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    System.out.println("安卓层发消息js，数据为：" + funcJs);
                    Cocos2dxJavascriptJavaBridge.evalString(funcJs);
                }
            });
        } catch (Exception e) {
            System.out.println("安卓层发消息js，发送失败请检查");
        }
    }

}
