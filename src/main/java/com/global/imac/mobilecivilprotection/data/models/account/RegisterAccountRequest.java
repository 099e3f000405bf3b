/*
 * Body for account registration; the constructor takes four Strings in email, password, name,
 * phone order, so a swapped pair still compiles.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

public class RegisterAccountRequest {
    private final String email;
    private final String password;
    private final String name;
    private final String phone;

    public RegisterAccountRequest(String email, String password, String name, String phone) {
        this.email = email;
        this.password = password;
        this.name = name;
        this.phone = phone;
    }
}
