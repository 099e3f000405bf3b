/*
 * Generic reply with a success flag and a message, both without accessors here.
 */
package com.global.imac.mobilecivilprotection.domain.user.genericPlataforma360;

public class GenericPlataforma360Response {
    private boolean success;
    private String message;
}
