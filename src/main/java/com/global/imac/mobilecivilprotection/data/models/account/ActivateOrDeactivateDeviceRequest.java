/*
 * Body for the device deactivation call, pairing a device id with its active flag.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

public class ActivateOrDeactivateDeviceRequest {
    private final String deviceId;
    private final boolean activo;

    public ActivateOrDeactivateDeviceRequest(String deviceId, boolean activo) {
        this.deviceId = deviceId;
        this.activo = activo;
    }
}
