/*
 * Body for both facial calls: a user id and a photo URL.
 */
package com.global.imac.mobilecivilprotection.data.models.detection;

public class DetectionFacialRequest {
    private final String userId;
    private final String urlPhoto;

    public DetectionFacialRequest(String userId, String urlPhoto) {
        this.userId = userId;
        this.urlPhoto = urlPhoto;
    }
}
