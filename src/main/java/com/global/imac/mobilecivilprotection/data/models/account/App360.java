/*
 * Room entity with one row per idUsuario; LoginResponse delivers a list of these.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

import androidx.annotation.NonNull;
import androidx.room.*;

@Entity
public class App360 {
    @PrimaryKey
    @NonNull
    public String idUsuario = "";
    public String id360;
    public String firebasekey;
    public String activo;
    public String module;

    public String getIdUsuario() {
        return idUsuario;
    }

    public void setId360(String id360) {
        this.id360 = id360;
    }

    public void setFirebasekey(String firebasekey) {
        this.firebasekey = firebasekey;
    }

    public void setActivo(String activo) {
        this.activo = activo;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
