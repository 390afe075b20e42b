/*
 * Builds a dynamic proxy that stands in for a failed remote client. newMapperProxy binds the
 * failure cause and a logger to a fresh handler. Every method then called on the proxy logs that
 * cause according to its kind and returns a system-error SdkResponse. Each interface method must
 * declare a return type that SdkResponse fits, or the proxy call fails with a ClassCastException.
 */
package com.g4m.baselib.component;

import com.g4m.baselib.entity.SdkResponse;
import com.g4m.baselib.entity.WebConstants;
import com.netflix.hystrix.exception.HystrixTimeoutException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.RejectedExecutionException;

import org.slf4j.Logger;

public class SdkFeginFactoryProxy implements InvocationHandler {

	private Throwable throwable;
	private Logger logger;

	/*
	 * Logs the fallback cause and answers every call with a 500 response.
	 */
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		try {
			// Order matters: RejectedExecutionException is itself a RuntimeException, so it must
			// be tested before the general RuntimeException branch. Only timeouts include the
			// declaring class name and are logged at debug level.
			if (throwable instanceof HystrixTimeoutException) {
				logger.debug("feginRetry,class:{},methed:{},调用超时:{}",
					method.getDeclaringClass().getName(),  method.getName(),throwable.getMessage());
			}else if( throwable instanceof RejectedExecutionException) {
				logger.error("feginReject:{},请求线程池满:{}",
					method.getName(),throwable.getMessage());
			}else if( throwable instanceof RuntimeException) {
				logger.error("feginRuntimeError:{},发生熔断:{}",
					method.getName(),throwable);
			}else {
				logger.error("feginError:{},发生错误:{}",
					method.getName(),throwable);
			}
            return SdkResponse.buildResponse(WebConstants.RESPONSE_RESULT_SYSTEM_ERROR);
        } catch (final Exception e) {
            return SdkResponse.buildResponse(WebConstants.RESPONSE_RESULT_SYSTEM_ERROR);
        }
    }

	/**
	 * The interface's own class loader defines the proxy class. The cast to T is unchecked but
	 * holds because the proxy implements exactly that one interface.
	 */
	public static <T> T newMapperProxy(final Class<T> mapperInterface, Throwable throwable,Logger logger) {
        final ClassLoader classLoader = mapperInterface.getClassLoader();
        final Class<?>[] interfaces = {mapperInterface};
		SdkFeginFactoryProxy proxy = new SdkFeginFactoryProxy();
		proxy.setThrowable(throwable);
		proxy.setLogger(logger);
        return (T) Proxy.newProxyInstance(classLoader, interfaces, proxy);
    }

	public Throwable getThrowable() {
		return throwable;
	}

	public void setThrowable(Throwable throwable) {
		this.throwable = throwable;
	}

	public Logger getLogger() {
		return logger;
	}

	public void setLogger(Logger logger) {
		this.logger = logger;
	}
}
