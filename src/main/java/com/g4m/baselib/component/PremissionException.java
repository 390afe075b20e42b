/*
 * Checked exception for a request that lacks permission; GlobalExceptionHandlerController answers
 * it with the need-login result. Each constructor passes its arguments straight to Exception.
 */
package com.g4m.baselib.component;

public class PremissionException   extends Exception {
    public PremissionException() {
        super();
    }

    public PremissionException(String message) {
        super(message);
    }

    public PremissionException(String message, Throwable cause) {
        super(message, cause);
    }

    public PremissionException(Throwable cause) {
        super(cause);
    }

    public PremissionException(String message, Throwable cause,
                          boolean enableSuppression,
                          boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
