/*
 * Wraps a bare status code as the reply body of SDK endpoints; buildResponse creates one with that
 * result set.
 */
package com.g4m.baselib.entity;

import lombok.Data;

/**
 * sdk接口返回结构
 */
@Data
public class SdkResponse {
    /**
     * 状态码, one of WebConstants.RESPONSE_RESULT_*
     */
    private int result;

    public static SdkResponse buildResponse(int result) {
        SdkResponse response = new SdkResponse();
        response.setResult(result);
        return response;
    }
}
