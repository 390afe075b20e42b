/*
 * Starts ExampleApplication on a random port and drives it over real HTTP. Through the JSON bodies
 * and headers it checks how the library answers unknown paths, thrown exceptions, the p
 * public-parameter header, paging and fallback calls.
 */
package com.g4m.baselib.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

@SpringBootTest(classes = ExampleApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ExampleApplicationTest {

    static {
        // HttpURLConnection drops an Origin header unless restricted headers are allowed.
        System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
    }

    @Autowired
    private TestRestTemplate rest;

    /**
     * Sends a GET with one extra header and decodes the JSON body into a Map, where small numbers
     * come back as Integer.
     */
    private ResponseEntity<Map> get(String path, String header, String value) {
        HttpHeaders headers = new HttpHeaders();
        headers.add(header, value);
        return rest.exchange(path, HttpMethod.GET, new HttpEntity<>(headers), Map.class);
    }

    @Test
    void unknownPathAnswers500WithCrossDomain() {
        // Even the not-found path is expected to reply with result 500 and the echoed Origin.
        ResponseEntity<Map> response = get("/nope", "Origin", "http://a.example");
        assertEquals(500, response.getBody().get("result"));
        assertEquals("http://a.example", response.getHeaders().getAccessControlAllowOrigin());
    }

    @Test
    void controllerExceptionsAnswerByType() {
        assertEquals(500, rest.getForObject("/example/fail", Map.class).get("result"));
        // The exception type decides the result code: a plain runtime error gives 500, and the
        // permission exception gives 401.
        assertEquals(401, rest.getForObject("/example/secret", Map.class).get("result"));
    }

    @Test
    void publicHeaderIsParsed() {
        Map body = get("/example/public", "p", "{\"did\":\"d1\",\"channel\":\" c1\\n\"}").getBody();
        assertEquals("d1", body.get("did"));
        assertEquals("c1", body.get("channel"));
        // An unparsable p header leaves no public object, so the endpoint's body is empty.
        assertNull(get("/example/public", "p", "not json").getBody());
    }

    @Test
    void listPages() {
        // 45 rows at 20 per page make 3 pages; page 2 holds 20 rows starting at 21, and page mode
        // leaves out the cursor.
        Map body = rest.getForObject("/example/list?total=45&page=2&limit=20", Map.class);
        assertEquals(3, body.get("totalPage"));
        assertEquals(1, body.get("hasMore"));
        assertEquals(20, body.get("count"));
        assertEquals(21, ((List) body.get("list")).get(0));
        assertFalse(body.containsKey("cursor"));
    }

    @Test
    void fallbackAnswers500() {
        assertEquals(500, rest.getForObject("/example/fallback", Map.class).get("result"));
    }
}
