package com.cynovio.djddz;

public class ComplieCondition {
    /**
     * 是否为测试模式 是 true 否 false
     */
    public static final boolean isDebug     = true;

    /*
     * danji 单机计费屏蔽版
     */
    public static final String  currentPlatform = "danji";

    /**
     * 屏蔽支付接入平台：danji  单机版   jingdian  经典版     danji2015  单机2015版本
     */
    public static final String platform1       = "danji";
    public static final String platform2       = "jingdian";
    public static final String platform3       = "danji2015";

    // 为 1 时 单机，为0 时 经典
    public static int           currentPhoneType;

    // 为 100 时 短代，为 200 时 WO+    为 25 时 短代，为 26 时 WO+
    public static final int currentPhone = 25;
}
