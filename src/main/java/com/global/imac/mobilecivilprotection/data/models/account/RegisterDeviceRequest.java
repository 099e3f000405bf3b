/*
 * Body for device registration linking a user id, a device id and a token; all three are Strings,
 * so argument order matters.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

public class RegisterDeviceRequest {
    private final String idUsuario;
    private final String deviceId;
    private final String token;

    public RegisterDeviceRequest(String idUsuario, String deviceId, String token) {
        this.idUsuario = idUsuario;
        this.deviceId = deviceId;
        this.token = token;
    }
}
