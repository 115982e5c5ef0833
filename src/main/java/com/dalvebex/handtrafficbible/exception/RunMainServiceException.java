/*
 * Unchecked exception that carries a detail message together with the cause that triggered it.
 */
package com.dalvebex.handtrafficbible.exception;

/**
 * 启动服务主类异常类
 */
public class RunMainServiceException extends RuntimeException {
    private static final long serialVersionUID = -188741541520601476L;
    public RunMainServiceException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
