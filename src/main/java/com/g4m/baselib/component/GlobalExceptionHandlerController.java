/*
 * Turns exceptions thrown from any controller into a JSON Response, adding cross-domain headers to
 * each one. Spring picks the most specific matching handler. A PremissionException therefore gets
 * the need-login result, while any other Exception is logged with its full stack trace and gets
 * the system-error result.
 */
package com.g4m.baselib.component;

import com.g4m.baselib.entity.Response;
import com.g4m.baselib.entity.WebConstants;
import com.g4m.baselib.tool.ClientInfo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 全局错误处理
 */
@ControllerAdvice
@ResponseBody
public class GlobalExceptionHandlerController {
    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandlerController.class);

    /**
     * Catch-all handler. The stack trace is flattened to a single string so it fits one log
     * placeholder alongside the request URI.
     */
    @ExceptionHandler(value = Exception.class)
    public Response exceptionHandler(
        HttpServletRequest request, HttpServletResponse httpServletResponse, Exception e
    ) {
        log.error("服务器内部错误:{},uri:{}", ExceptionUtils.getStackTrace(e), request.getRequestURI());
        ClientInfo.addCrossDomain(request, httpServletResponse);
        return Response.buildResponse(WebConstants.RESPONSE_RESULT_SYSTEM_ERROR);
    }

    /**
     * Logged only at debug level, unlike the catch-all, and answered with the need-login code
     * rather than a system error.
     */
    @ExceptionHandler(value = PremissionException.class)
    public Response permissionExceptionHandler(
        HttpServletRequest request,HttpServletResponse response,PremissionException e
    ) {
        log.debug("PermissionException:{},uri:{}", ExceptionUtils.getStackTrace(e), request.getRequestURI());
        ClientInfo.addCrossDomain(request, response);
        return Response.buildResponse(WebConstants.RESPONSE_RESULT_NEED_LOGIN);
    }
}
