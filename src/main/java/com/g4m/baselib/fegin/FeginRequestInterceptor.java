/*
 * Spring MVC interceptor that sets up and tears down per-request data. preHandle parses the JSON
 * header "p" into SnsNdkPublic and binds the request to the thread through FeginPublicDataHolder,
 * then always lets the request proceed. afterCompletion clears that data and the MDC, so nothing
 * carries over to the next request served by the same thread.
 */
package com.g4m.baselib.fegin;

import com.alibaba.fastjson.JSONObject;
import com.g4m.baselib.entity.SnsNdkPublic;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.lang.Nullable;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * 单次请求拦截器(fegin 服务拦截器)
 */
@Component
public class FeginRequestInterceptor implements HandlerInterceptor {

    private static final Logger log = LoggerFactory.getLogger(FeginRequestInterceptor.class);

    @Override
    public boolean preHandle(HttpServletRequest httpRequest, HttpServletResponse response, Object handler) {
        initLocalByRequest(httpRequest);
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response,
                                Object handler, @Nullable Exception ex) throws Exception {
        FeginPublicDataHolder.clear(request);
        // MDC values are thread-local, so clearing them here keeps them from reaching the next
        // request on this thread.
        MDC.clear();
    }

    /**
     * 保存一些数据到当前请求的变量中，方便取用
     */
    private void initLocalByRequest(HttpServletRequest servletRequest) {
        String p = servletRequest.getHeader("p");
        if (StringUtils.isNotBlank(p)) {
            try {
                // Malformed JSON throws and is swallowed, which leaves the attribute unset, so
                // getSnsNdkPublic returns null for this request.
                SnsNdkPublic snsNdkPublic =  JSONObject.parseObject(p, SnsNdkPublic.class);
                if (snsNdkPublic != null) {
                    FeginPublicDataHolder.setSnsNdkPublic(servletRequest, snsNdkPublic);
                }
            } catch (Exception ignore) {
            }
        }
        // Runs whether or not the header was present or parsed, so the request is bound to the
        // thread in every case.
        FeginPublicDataHolder.setHttpServletRequest(servletRequest);
    }
}
