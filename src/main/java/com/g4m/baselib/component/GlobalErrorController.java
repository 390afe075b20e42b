/*
 * Serves the servlet error path as a JSON endpoint. Every request forwarded here gets cross-domain
 * headers, has its error attributes logged, and receives the same system-error Response body.
 * getErrorPath and the request mapping share one constant, so the path Spring Boot forwards to and
 * the mapped handler stay in step. A status of 404 is logged at debug level; other errors are
 * logged at error level.
 */
package com.g4m.baselib.component;

import com.g4m.baselib.entity.Response;
import com.g4m.baselib.entity.WebConstants;
import com.g4m.baselib.tool.ClientInfo;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.web.servlet.error.ErrorAttributes;
import org.springframework.boot.web.servlet.error.ErrorController;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.ServletWebRequest;

/**
 * 全局错误处理
 */
@RestController
public class GlobalErrorController implements ErrorController {
    /**
     * Logger
     */
    private static final Logger log = LoggerFactory.getLogger(GlobalErrorController.class);

    private static final String RESPONSE_FIELD_STATUS = "status";

    private static final String RESPONSE_STATUS_404 = "404";

    /**
     * When no ErrorAttributes bean is injected, the handler skips logging but still answers with
     * the error body.
     */
    @Autowired
    private ErrorAttributes errorAttributes;

    private static final String PATH_DEFAULT = "/error";


    @Override
    public String getErrorPath() {
        return PATH_DEFAULT;
    }

    /**
     * The body is the system-error result whatever the original failure was, so clients cannot
     * tell a 404 from a 500 by the body alone.
     */
    @RequestMapping(value = PATH_DEFAULT, produces = "application/json")
    public Response handleError(HttpServletRequest request, HttpServletResponse httpServletResponse) {
        ClientInfo.addCrossDomain(request, httpServletResponse);


        if (errorAttributes != null) {
            // The true flag asks for the stack trace to be included in the map, so the error log
            // below carries it.
            Map<String, Object> errorBody = errorAttributes.getErrorAttributes(new ServletWebRequest(request), true);

            // The status is compared by its string form, so an Integer 404 and the string "404"
            // both count as not found.
            if (   errorBody != null
                && RESPONSE_STATUS_404.equals(errorBody.get(RESPONSE_FIELD_STATUS).toString())) {
                log.debug("requestError:{}", errorBody);
            } else {
                log.error("requestError:{}", errorBody);
            }
        }

        return Response.buildResponse(WebConstants.RESPONSE_RESULT_SYSTEM_ERROR);
    }
}
