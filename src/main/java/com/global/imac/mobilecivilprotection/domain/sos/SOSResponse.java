/*
 * SOS reply whose success flag is a String, not a boolean.
 */
package com.global.imac.mobilecivilprotection.domain.sos;

public class SOSResponse {
    private String success;
    private String message;

    public String getSuccess() {
        return success;
    }
}
