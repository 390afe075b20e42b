/*
 * Keeps per-request data in two places: the parsed SnsNdkPublic as a servlet request attribute,
 * and the current HttpServletRequest in a Hystrix request variable bound to the thread's
 * HystrixRequestContext. The getter and the setter for the request both create that context when
 * it is missing. clear must run when the request ends, because it removes the attributes and shuts
 * the context down. FeginRequestInterceptor calls clear from afterCompletion.
 */
package com.g4m.baselib.fegin;

import com.g4m.baselib.entity.SnsNdkPublic;
import com.netflix.hystrix.strategy.concurrency.HystrixRequestContext;
import com.netflix.hystrix.strategy.concurrency.HystrixRequestVariableDefault;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 单次请求上下文
 */
public class FeginPublicDataHolder {

    private static final Logger log = LoggerFactory.getLogger(FeginPublicDataHolder.class);

    /**
     * Its value is kept per HystrixRequestContext, so each thread sees only the request set in its
     * own current context.
     */
    private final static HystrixRequestVariableDefault<HttpServletRequest> HYSTRIX_REQUEST_CONTEXT = new HystrixRequestVariableDefault<>();

    public static SnsNdkPublic getSnsNdkPublic(HttpServletRequest httpRequest) {
        // Returns null both when the attribute is absent and when it holds an object of another
        // type.
        Object snsNdkPublicObj = httpRequest.getAttribute("snsNdkPublic");
        if (snsNdkPublicObj instanceof SnsNdkPublic) {
            return (SnsNdkPublic) snsNdkPublicObj;
        }
        return null;
    }

    public static void setSnsNdkPublic(HttpServletRequest httpRequest, SnsNdkPublic snsNdkPublic) {
        httpRequest.setAttribute("snsNdkPublic", snsNdkPublic);
    }

    /**
     * 清理
     */
    public static void clear(HttpServletRequest httpRequest) {
        if (httpRequest != null) {
            httpRequest.removeAttribute("snsNdkHeader");
            httpRequest.removeAttribute("snsNdkPublic");
        }
        // After shutdown the thread counts as uninitialised, so the next get or set creates a
        // fresh, empty context.
        if (HystrixRequestContext.isCurrentThreadInitialized()) {
            HystrixRequestContext.getContextForCurrentThread().shutdown();
        }
    }

    /**
     * On a thread where no request was set, a new context is created and null is returned instead
     * of an error being raised.
     */
    public static HttpServletRequest getHttpServletRequest() {
        initHystrixRequestContext();
        return HYSTRIX_REQUEST_CONTEXT.get();
    }

    public static void setHttpServletRequest(HttpServletRequest httpRequest) {
        initHystrixRequestContext();
        HYSTRIX_REQUEST_CONTEXT.set(httpRequest);
    }

    private static void initHystrixRequestContext() {
        if (!HystrixRequestContext.isCurrentThreadInitialized()) {
            HystrixRequestContext.initializeContext();
        }
    }
}
