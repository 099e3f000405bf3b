/*
 * Body for the auto-registration call, carrying only a device value.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

public class AutoRegisterUserRequest {
    private final String device;

    public AutoRegisterUserRequest(String device) {
        this.device = device;
    }
}
