/*
 * Checks that addCrossDomain writes cross-origin headers only when the request carries an Origin
 * header, echoing its value and allowing credentials.
 */
package com.g4m.baselib.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

class ClientInfoTest {

    @Test
    void addCrossDomainEchoesOriginOnlyWhenGiven() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        MockHttpServletResponse response = new MockHttpServletResponse();
        // Without an Origin header, no cross-origin header is set.
        ClientInfo.addCrossDomain(request, response);
        assertNull(response.getHeader("Access-Control-Allow-Origin"));

        // The same response object is reused, so the headers checked next come from this second
        // call.
        request.addHeader("Origin", "http://a.example");
        ClientInfo.addCrossDomain(request, response);
        assertEquals("http://a.example", response.getHeader("Access-Control-Allow-Origin"));
        assertEquals("true", response.getHeader("Access-Control-Allow-Credentials"));
    }
}
