/*
 * Immutable holder of one directory user's id, set once in the constructor.
 */
package com.global.imac.mobilecivilprotection.domain.directory;

public class DirectoryContact {
    private final String idUser;

    public DirectoryContact(String idUser) {
        this.idUser = idUser;
    }

    public String getIdUser() {
        return idUser;
    }
}
