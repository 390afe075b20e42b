/*
 * Checks that fastjson parsing of SnsNdkPublic strips surrounding whitespace from channel and
 * keeps ak readable while leaving it out of serialized JSON.
 */
package com.g4m.baselib.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.alibaba.fastjson.JSON;

import org.junit.jupiter.api.Test;

class SnsNdkPublicTest {

    @Test
    void parsedChannelIsCleanedAndAkIsNotWritten() {
        // The channel value has a leading space and a trailing newline.
        SnsNdkPublic snsNdkPublic = JSON.parseObject("{\"did\":\"d1\",\"channel\":\" c1\\n\",\"ak\":\"k\"}", SnsNdkPublic.class);
        assertEquals("d1", snsNdkPublic.getDid());
        assertEquals("c1", snsNdkPublic.getChannel());
        assertEquals("k", snsNdkPublic.getAk());
        assertFalse(JSON.toJSONString(snsNdkPublic).contains("\"ak\""));
    }
}
