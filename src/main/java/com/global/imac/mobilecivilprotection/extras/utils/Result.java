/*
 * Immutable outcome of an operation: a success flag, optional data and a message, built only
 * through the success and error factories. isError is always the negation of isSuccess.
 */
package com.global.imac.mobilecivilprotection.extras.utils;

public class Result<T> {
    private final boolean success;
    private final T data;
    private final String message;

    private Result(boolean success, T data, String message) {
        this.success = success;
        this.data = data;
        this.message = message;
    }

    public static <T> Result<T> success(T data, String message) {
        return new Result<>(true, data, message);
    }

    /**
     * An error Result can still carry data; the callers shown here pass null.
     */
    public static <T> Result<T> error(T data, String message) {
        return new Result<>(false, data, message);
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isError() {
        return !success;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
