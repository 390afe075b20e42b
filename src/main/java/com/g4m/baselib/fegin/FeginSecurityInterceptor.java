/*
 * Spring MVC interceptor whose preHandle returns true for every request, so every request passes
 * through without any check.
 */
package com.g4m.baselib.fegin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * fegin接口安全拦截器
 */
@Component
public class FeginSecurityInterceptor implements HandlerInterceptor {

    @Override
    public boolean preHandle(HttpServletRequest httpRequest, HttpServletResponse httpResponse, Object handler) {
        return true;
    }
}
