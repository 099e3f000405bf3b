/*
 * Immutable request body holding a user type and a service type, with no getters, so its field
 * names are its serialized form.
 */
package com.global.imac.mobilecivilprotection.domain.directory;

public class DirectoryRequest {
    private final String userType;
    private final String serviceType;

    public DirectoryRequest(String userType, String serviceType) {
        this.userType = userType;
        this.serviceType = serviceType;
    }
}
