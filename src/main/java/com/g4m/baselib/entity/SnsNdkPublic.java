/*
 * Holds the public client parameters that FeginRequestInterceptor parses from the JSON in the
 * request header "p" and then stores as a request attribute. Lombok @Data generates the accessors,
 * and fastjson fills the fields by name through those setters. The hand-written setChannel takes
 * the place of the generated one, so every parsed channel value passes through its cleanup. The
 * constants supply string values for checking the OS, the user-agent and the device model.
 */
package com.g4m.baselib.entity;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

/**
 * sns_ndk_public请求协议
 */
@Data
public class SnsNdkPublic {

    public static final String OS_IOS = "ios";
    public static final String OS_ANDROID = "android";

    /**
     * 浏览器USER-AGENT
     */
    public static final String HEADER_USER_AGENT = "user-agent";

    // user-agent类型
    public static final String HEADER_USER_AGENT_ANDROID = "adr";
    public static final String HEADER_USER_AGENT_IPAD = "ipad";
    public static final String HEADER_USER_AGENT_IPOD = "ipod";
    public static final String HEADER_USER_AGENT_IPHONE = "iphone";
    /**
     * OS_PC sits among the user-agent constants and has the same value "pc" as DM_PC.
     */
    public static final String OS_PC = "pc";

    // 设备类型
    public static final String DM_H5 = "H5";
    public static final String DM_PC = "pc";

    /**
     * 用戶device token
     */
    private String did;

    /**
     * 设备名称
     */
    private String dname;

    /**
     * 屏幕长度
     */
    private String sl;

    /**
     * 系统版本号
     */
    private String sv;

    private String os;

    /**
     * 应用版本号
     */
    private String av;

    /**
     * build版本号
     */
    private String bv;

    /**
     * 机型
     */
    private String dm;

    /**
     * 设备型号
     */
    private String dmid;

    /**
     * 安卓id值(适用于安卓操作系统)
     */
    private String daid;

    /**
     * 网络类型
     */
    private int network;

    /**
     * 屏幕宽度
     */
    private int dw;

    /**
     * 屏幕高度
     */
    private int dh;

    /**
     * 经度
     */
    private double lon;

    /**
     * 纬度
     */
    private double lag;

    /**
     * 渠道号
     */
    private String channel;

    /**
     * 手机imei
     */
    private String imei;

    /**
     * 设备安装sdk应用的uuid
     */
    private String sdkid;

    /**
     * 设备指纹信息
     */
    private String fpp;

    /**
     * 设备指纹信息
     */
    private String fp;

    /**
     * Left out when fastjson serialises this object, but still filled in when JSON is parsed into
     * it.
     */
    @JSONField(serialize = false)
    private String ak;

    /**
     * 玩家业务层id,非http请求的,并可能客户端为空置
     */
    public long userId;

    /**
     * 用户id和token验证是否有效
     */
    public boolean userTokenIsValid = true;

    /**
     * Null or blank input is stored unchanged. Otherwise trim runs first, and then embedded
     * newlines and tabs are removed. For example, " a\tb\n " trims to "a\tb" and is then stored as
     * "ab".
     */
    public void setChannel(String channel) {
        // 去除渠道号首尾空白以及其中的换行符和制表符
        if (StringUtils.isNotBlank(channel)) {
            channel = channel.trim();
            channel = channel.replace("\n", "");
            channel = channel.replace("\t", "");
        }
        this.channel = channel;
    }

}
