/*
 * Wraps a bare status code as a reply body; buildResponse creates one with the given result set.
 */
package com.g4m.baselib.entity;

import lombok.Data;

/**
 * 通用返回结构
 */
@Data
public class Response {
    /**
     * 状态码, one of WebConstants.RESPONSE_RESULT_*
     */
    private int result;

    public static Response buildResponse(int result) {
        Response response = new Response();
        response.setResult(result);
        return response;
    }
}
