/*
 * Room entity for saved user and password pairs keyed by id; inserting the same id again replaces
 * the earlier row.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

import androidx.annotation.NonNull;
import androidx.room.*;

@Entity
public class AppUsers {
    @PrimaryKey
    @NonNull
    public String id;
    public String user;
    public String password;

    public AppUsers(@NonNull String id, String user, String password) {
        this.id = id;
        this.user = user;
        this.password = password;
    }
}
