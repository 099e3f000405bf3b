/*
 * Auto-registration reply: a success flag and message, plus the email and password returned for
 * the account.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

public class AutoRegisterUserResponse {
    private boolean success;
    private String message;
    private String email;
    private String password;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
