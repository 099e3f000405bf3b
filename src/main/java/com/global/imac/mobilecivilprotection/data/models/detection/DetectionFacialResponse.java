/*
 * Facial call reply: whether a match was found, plus a name and a photo URL for the person.
 */
package com.global.imac.mobilecivilprotection.data.models.detection;

public class DetectionFacialResponse {
    private boolean match;
    private String name;
    private String urlPhotoPerson;

    public boolean isMatch() {
        return match;
    }

    public String getName() {
        return name;
    }

    public String getUrlPhotoPerson() {
        return urlPhotoPerson;
    }
}
