/*
 * Device registration reply exposing only whether it failed.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

public class RegisterDeviceResponse {
    private boolean failure;
    private String message;

    public boolean getFailure() {
        return failure;
    }
}
