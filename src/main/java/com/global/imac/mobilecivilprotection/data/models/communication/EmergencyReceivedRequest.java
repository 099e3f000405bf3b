/*
 * Body of postEmergencyReceived: an id and an hour string.
 */
package com.global.imac.mobilecivilprotection.data.models.communication;

public class EmergencyReceivedRequest {
    private final String id;
    private final String hour;

    public EmergencyReceivedRequest(String id, String hour) {
        this.id = id;
        this.hour = hour;
    }
}
