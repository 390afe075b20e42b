/*
 * Keeps per-request data in three places. Request attributes hold the public parameters and the
 * secret map. An inheritable thread-local holds the public parameters for code without the
 * request. A Hystrix request variable holds the HttpServletRequest itself. setSnsNdkPublic writes
 * both the attribute and the thread-local, while the no-argument getter reads only the
 * thread-local. clear undoes all three and should run when a request ends. Getters return null
 * when nothing of the expected type was stored.
 */
package com.g4m.baselib.entity;

import com.netflix.hystrix.strategy.concurrency.HystrixRequestContext;
import com.netflix.hystrix.strategy.concurrency.HystrixRequestVariableDefault;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 公用数据容器
 */
public class PublicDataHolder {
    /**
     * 日志实例
     */
    private static final Logger log = LoggerFactory.getLogger(PublicDataHolder.class);

    /**
     * HystrixRequestVariableDefault
     */
    private static final HystrixRequestVariableDefault<HttpServletRequest> HYSTRIX_REQUEST_CONTEXT = new HystrixRequestVariableDefault<>();

    /**
     * InheritableThreadLocal
     */
    @SuppressWarnings("checkstyle:VisibilityModifier")
    private static final InheritableThreadLocal<SnsNdkPublic> INHERITABLE_THREAD_LOCAL_PUBLIC = new InheritableThreadLocal<SnsNdkPublic>();

    /**
     * 获取公共参数
     *
     * @return SnsNdkPublic
     */
    public static SnsNdkPublic getSnsNdkPublic() {
        return INHERITABLE_THREAD_LOCAL_PUBLIC.get();
    }

    /**
     * 获取公共参数
     *
     * @param httpRequest
     *            HttpServletRequest
     * @return SnsNdkPublic
     */
    public static SnsNdkPublic getSnsNdkPublic(final HttpServletRequest httpRequest) {
        // instanceof is false for null, so a missing attribute yields null rather than an
        // exception.
        final Object snsNdkPublicObj = httpRequest.getAttribute("snsNdkPublic");
        if (snsNdkPublicObj instanceof SnsNdkPublic) {
            return (SnsNdkPublic) snsNdkPublicObj;
        }

        return null;
    }

    /**
     * 设置公共参数
     *
     * @param httpRequest
     *            HttpServletRequest
     * @param snsNdkPublic
     *            SnsNdkPublic
     */
    public static void setSnsNdkPublic(final HttpServletRequest httpRequest, final SnsNdkPublic snsNdkPublic) {
        httpRequest.setAttribute("snsNdkPublic", snsNdkPublic);
        // Only child threads created after this call inherit the value. Threads that already
        // exist, such as pooled ones, keep whatever they held before.
        INHERITABLE_THREAD_LOCAL_PUBLIC.set(snsNdkPublic);
    }

    /**
     * 从安全参数获取对应的值
     *
     * @param httpRequest
     *            HttpServletRequest
     * @param key
     *            String
     * @return String
     */
    public static String getStringFromS(final HttpServletRequest httpRequest, final String key) {
        final Object snsNdkSecretObj = httpRequest.getAttribute("snsNdkSecret");
        // Only the Map type is checked at runtime; the String key and value types are assumed.
        if (snsNdkSecretObj instanceof Map<?, ?>) {
            final Map<String, String> snsNdkSecret = (Map<String, String>) snsNdkSecretObj;
            return snsNdkSecret.get(key);
        }

        return null;
    }

    /**
     * 设置对应的安全参数
     *
     * @param httpRequest
     *            HttpServletRequest
     * @param snsNdkSecret
     *            Map
     */
    public static void setSnsNdkSecret(final HttpServletRequest httpRequest, final Map<String, String> snsNdkSecret) {
        httpRequest.setAttribute("snsNdkSecret", snsNdkSecret);
    }

    /**
     * 清除数据
     *
     * @param httpRequest
     *            HttpServletRequest
     */
    public static void clear(final HttpServletRequest httpRequest) {
        // Servlet threads are reused, so a value left here would show up in the next request
        // handled on the same thread.
        INHERITABLE_THREAD_LOCAL_PUBLIC.remove();

        if (httpRequest != null) {
            // Removes the header attribute too, along with the two attributes this class sets.
            httpRequest.removeAttribute("snsNdkHeader");
            httpRequest.removeAttribute("snsNdkPublic");
            httpRequest.removeAttribute("snsNdkSecret");
        }

        // Guarded because getContextForCurrentThread returns null when no context was initialised
        // on this thread.
        if (HystrixRequestContext.isCurrentThreadInitialized()) {
            HystrixRequestContext.getContextForCurrentThread().shutdown();
        }
    }

    /**
     * 获取当前请求
     * @return HttpServletRequest
     */
    public static HttpServletRequest getHttpServletRequest() {
        // Creates the context on demand, so no separate setup call is needed. On a thread with a
        // fresh, empty context the getter returns null.
        initHystrixRequestContext();

        return HYSTRIX_REQUEST_CONTEXT.get();
    }

    /**
     * 设置当前请求
     * @param httpRequest
     *            HttpServletRequest
     */
    public static void setHttpServletRequest(HttpServletRequest httpRequest) {
        initHystrixRequestContext();

        HYSTRIX_REQUEST_CONTEXT.set(httpRequest);
    }

    /**
     * 初始化HystrixRequestContext
     */
    private static void initHystrixRequestContext() {
        if (!HystrixRequestContext.isCurrentThreadInitialized()) {
            HystrixRequestContext.initializeContext();
        }
    }
}
