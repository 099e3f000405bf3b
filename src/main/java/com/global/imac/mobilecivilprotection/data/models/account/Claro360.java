/*
 * Room entity keyed by id with an email; LoginResponse carries one instance.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

import androidx.annotation.NonNull;
import androidx.room.*;

@Entity
public class Claro360 {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String email;

    public String getId() {
        return id;
    }
}
