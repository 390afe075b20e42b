/*
 * Checks that PublicDataHolder keeps the public parameters, the secret map and the current request
 * for one request. It checks that they can be read both by request and without one, and that clear
 * forgets all of them.
 */
package com.g4m.baselib.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class PublicDataHolderTest {

    @Test
    void holdsRequestDataUntilClear() throws InterruptedException {
        MockHttpServletRequest request = new MockHttpServletRequest();
        SnsNdkPublic snsNdkPublic = new SnsNdkPublic();
        PublicDataHolder.setSnsNdkPublic(request, snsNdkPublic);
        PublicDataHolder.setSnsNdkSecret(request, Collections.singletonMap("uid", "7"));
        PublicDataHolder.setHttpServletRequest(request);

        assertSame(snsNdkPublic, PublicDataHolder.getSnsNdkPublic(request));
        SnsNdkPublic[] inChild = new SnsNdkPublic[1];
        // A thread started after the values are set is expected to read the same public object
        // through the request-less getter.
        Thread child = new Thread(() -> inChild[0] = PublicDataHolder.getSnsNdkPublic());
        child.start();
        child.join();
        assertSame(snsNdkPublic, inChild[0]);
        // getStringFromS looks the key up in the map stored by setSnsNdkSecret.
        assertEquals("7", PublicDataHolder.getStringFromS(request, "uid"));
        assertSame(request, PublicDataHolder.getHttpServletRequest());

        // A single clear call is expected to empty both the per-request values and the
        // request-less ones.
        PublicDataHolder.clear(request);
        assertNull(PublicDataHolder.getSnsNdkPublic(request));
        assertNull(PublicDataHolder.getSnsNdkPublic());
        assertNull(PublicDataHolder.getStringFromS(request, "uid"));
        assertNull(PublicDataHolder.getHttpServletRequest());
    }
}
