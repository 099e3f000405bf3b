/*
 * Room entity holding one description per idUsuario, its primary key.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

import androidx.annotation.NonNull;
import androidx.room.*;

@Entity
public class HealthCondition {
    @PrimaryKey
    @NonNull
    public String idUsuario = "";
    public String description;
}
