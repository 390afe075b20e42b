/*
 * Boots a sample web service over the baselib package and registers the library's request and
 * security interceptors. It exposes endpoints that exercise the library's error handling, its
 * holder of per-request public parameters, its paging types and its fallback proxy. Requests pass
 * through both interceptors before reaching ExampleController, whose handlers either throw to let
 * the library shape the error reply or return library types built from the request.
 */
package com.g4m.baselib.example;

import com.g4m.baselib.component.PremissionException;
import com.g4m.baselib.component.SdkFeginFactoryProxy;
import com.g4m.baselib.entity.RequestPager;
import com.g4m.baselib.entity.ResponseListData;
import com.g4m.baselib.entity.SdkResponse;
import com.g4m.baselib.entity.SnsNdkPublic;
import com.g4m.baselib.fegin.FeginPublicDataHolder;
import com.g4m.baselib.fegin.FeginRequestInterceptor;
import com.g4m.baselib.fegin.FeginSecurityInterceptor;
import com.netflix.hystrix.exception.HystrixTimeoutException;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Example service: scans baselib, registers its interceptors and serves a few endpoints that use it.
 */
@SpringBootApplication(scanBasePackages = "com.g4m.baselib")
public class ExampleApplication implements WebMvcConfigurer {

    /**
     * Both interceptors are required injections from the scan of com.g4m.baselib, so startup fails
     * if the library does not provide them as beans.
     */
    @Autowired
    private FeginRequestInterceptor feginRequestInterceptor;

    @Autowired
    private FeginSecurityInterceptor feginSecurityInterceptor;

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Spring calls preHandle in registration order, so the request interceptor runs before the
        // security one.
        registry.addInterceptor(feginRequestInterceptor);
        registry.addInterceptor(feginSecurityInterceptor);
    }

    /**
     * A Feign-style client of another service.
     */
    public interface ExampleClient {
        /**
         * Called only through the fallback proxy in ExampleController.
         */
        SdkResponse hello();
    }

    /**
     * A service's controller using baselib.
     */
    @RestController
    public static class ExampleController {
        private static final Logger log = LoggerFactory.getLogger(ExampleController.class);

        @GetMapping("/example/fail")
        public String fail() {
            // Always throws, so the reply comes from the library's exception handling; the tests
            // expect result 500.
            throw new RuntimeException("example failure");
        }

        @GetMapping("/example/secret")
        public String secret() throws PremissionException {
            // Throws the library's permission exception, which the tests expect to become result
            // 401.
            throw new PremissionException("not logged in");
        }

        @GetMapping("/example/public")
        public SnsNdkPublic publicParameters() {
            // Returns the public parameters held for the request being served; the tests expect no
            // body when the p header is not valid JSON.
            return FeginPublicDataHolder.getSnsNdkPublic(FeginPublicDataHolder.getHttpServletRequest());
        }

        @GetMapping("/example/list")
        public ResponseListData<Integer> list(RequestPager pager, @RequestParam int total) {
            // Serves the numbers 1 to total as if from a store by skipping the pager's offset and
            // taking one page; for example, total 45, page 2 and limit 20 skip 20 and return 21 to
            // 40.
            List<Integer> rows = IntStream.rangeClosed(1, total).skip(pager.getStartNum()).limit(pager.getLimit())
                .boxed().collect(Collectors.toList());
            // The four-argument constructor selects page mode, so the reply carries totalPage and
            // hasMore but no cursor.
            return new ResponseListData<>(total, pager.getPage(), pager.getLimit(), rows);
        }

        @GetMapping("/example/fallback")
        public SdkResponse fallback() {
            // Builds a proxy as if a timed-out call had fallen back, so hello returns the
            // library's failure response.
            return SdkFeginFactoryProxy.newMapperProxy(ExampleClient.class, new HystrixTimeoutException(), log).hello();
        }
    }
}
