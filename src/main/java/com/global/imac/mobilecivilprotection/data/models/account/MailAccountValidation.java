/*
 * Body for the mail validation call, carrying the address to check.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

public class MailAccountValidation {
    private final String email;

    public MailAccountValidation(String email) {
        this.email = email;
    }
}
