/*
 * Registration reply with a success flag, a message and the new user id.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

public class RegisterAccountResponse {
    private boolean success;
    private String message;
    private String idUsuario;
}
