/*
 * Checks that a fallback proxy built by SdkFeginFactoryProxy answers an interface call with an
 * SdkResponse whose result is 500, both when the cause is a Hystrix timeout and when it is a plain
 * runtime exception.
 */
package com.g4m.baselib.component;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.g4m.baselib.entity.SdkResponse;
import com.netflix.hystrix.exception.HystrixTimeoutException;

import org.junit.jupiter.api.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SdkFeginFactoryProxyTest {

    interface Client {
        SdkResponse call(String arg);
    }

    private static final Logger log = LoggerFactory.getLogger(SdkFeginFactoryProxyTest.class);

    @Test
    void everyCauseAnswers500() {
        for (Throwable cause : new Throwable[] {new HystrixTimeoutException(), new RuntimeException("down")}) {
            // A fresh proxy is built for each cause, so each cause is checked on its own.
            Client client = SdkFeginFactoryProxy.newMapperProxy(Client.class, cause, log);
            assertEquals(500, client.call("x").getResult());
        }
    }
}
