/*
 * Body for the phone validation call, carrying the number to check.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

public class PhoneAccountValidationRequest {
    private final String phone;

    public PhoneAccountValidationRequest(String phone) {
        this.phone = phone;
    }
}
