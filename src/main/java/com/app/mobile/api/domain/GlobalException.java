/*
 * Unchecked exception for setup errors, such as an empty route path or reading the application
 * context before it has been assigned.
 */
package com.app.mobile.api.domain;

/**
 * Description: 全局异常
 *
 */
public class GlobalException extends RuntimeException {
    public final static String APPLICATION_CONTEXT_IS_NULL = "Application context is null. Maybe you neither configured your xxxLib.initialize(Context) method.";

    private static final long serialVersionUID = 1L;

    public GlobalException(String message) {
        super(message);
    }

    public GlobalException(String message, Throwable cause) {
        super(message, cause);
    }
}
