/*
 * Integer result codes for web responses. Success is 1, while the error codes reuse the HTTP
 * status numbers 400, 401, 404 and 500.
 */
package com.g4m.baselib.entity;

public class WebConstants {

    /**
     * 成功状态码
     */
    public static final int RESPONSE_RESULT_SUCCESS = 1;

    /**
     * 资源不存在
     */
    public static final int RESPONSE_RESULT_NO_RESOURCE = 404;

    /**
     * 参数错误
     */
    public static final int RESPONSE_RESULT_PARAM_ERROR = 400;

    /**
     * 无权限，需要登录
     */
    public static final int RESPONSE_RESULT_NEED_LOGIN = 401;

    /**
     * 服务器错误
     */
    public static final int RESPONSE_RESULT_SYSTEM_ERROR = 500;
}
