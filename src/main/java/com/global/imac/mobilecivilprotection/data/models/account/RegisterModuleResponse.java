/*
 * Module registration reply; callers can read only its message.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

public class RegisterModuleResponse {
    private boolean success;
    private String message;

    public String getMessage() {
        return message;
    }
}
