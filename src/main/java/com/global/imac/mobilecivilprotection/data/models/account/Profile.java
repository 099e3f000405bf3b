/*
 * Room entity with a user's personal, medical and emergency-contact fields, one row per idUsuario;
 * FragmentProfileUserBinding reads and writes most of them directly.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

import androidx.annotation.NonNull;
import androidx.room.*;

@Entity
public class Profile {
    @PrimaryKey
    @NonNull
    public String idUsuario = "";
    /**
     * Set to "profile" on every new instance unless overwritten afterwards.
     */
    public String module = "profile";
    public String name;
    public String paternalSurname;
    public String maternalSurname;
    public String email;
    public String phone;
    public String street;
    public String cp;
    public String gender;
    public String bloodType;
    public String birthdate;
    public String medicalCondition;
    public String contactName;
    public String contactPhone;
    public String img;
    public String icon;

    public String getImg() {
        return img;
    }
}
