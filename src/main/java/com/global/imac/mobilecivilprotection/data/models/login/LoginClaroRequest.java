/*
 * Login body with a user and a password, both readable back through getters.
 */
package com.global.imac.mobilecivilprotection.data.models.login;

public class LoginClaroRequest {
    private final String user;
    private final String password;

    public LoginClaroRequest(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }
}
