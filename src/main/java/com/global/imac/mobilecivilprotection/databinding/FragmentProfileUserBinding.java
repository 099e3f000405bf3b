/*
 * Two-way binding between the profile form and the Profile held in ProfileUserViewModel's
 * LiveData. setProfileVm registers each field with a getter and a setter for one Profile field;
 * setLifecycleOwner then observes the LiveData and copies each getter's value into its field.
 * Edits flow back through text watchers that write straight into the Profile currently in the
 * LiveData, changing it in place without posting a new value. setProfileVm must come before
 * setLifecycleOwner, since the observer needs profileVm.
 */
package com.global.imac.mobilecivilprotection.databinding;

import android.text.*;
import android.view.*;
import android.widget.*;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.global.imac.mobilecivilprotection.R;
import com.global.imac.mobilecivilprotection.data.models.account.Profile;
import com.global.imac.mobilecivilprotection.ui.feature.profile.ProfileUserViewModel;

import java.util.*;
import java.util.function.*;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentProfileUserBinding extends ViewDataBinding {
    public final CircleImageView civPhotoUser;
    public final AutoCompleteTextView etGender;
    public final AutoCompleteTextView etUserBloodType;
    public final Button btnBirthdate;
    public final Button btnUserProfileUpdate;
    public final Button btnOpenImages;
    public final EditText edtCalle;
    public final EditText edtCp;
    public final EditText edtEmail;
    public final EditText edtMatern;
    public final EditText edtPatern;
    public final EditText edtName;
    public final EditText edtPhone;
    public final EditText edtConditionMedic;
    public final EditText edtNameContact;
    public final EditText edtPhoneContact;
    private ProfileUserViewModel profileVm;
    /**
     * Maps each field to its getter; LinkedHashMap keeps registration order, so fields are filled
     * in the order bound below.
     */
    private final Map<TextView, Function<Profile, String>> values = new LinkedHashMap<>();

    private FragmentProfileUserBinding(View root) {
        super(root);
        civPhotoUser = root.findViewById(R.id.civPhotoUser);
        etGender = root.findViewById(R.id.etGender);
        etUserBloodType = root.findViewById(R.id.etUserBloodType);
        btnBirthdate = root.findViewById(R.id.btnBirthdate);
        btnUserProfileUpdate = root.findViewById(R.id.btnUserProfileUpdate);
        btnOpenImages = root.findViewById(R.id.btnOpenImages);
        edtCalle = root.findViewById(R.id.edtCalle);
        edtCp = root.findViewById(R.id.edtCp);
        edtEmail = root.findViewById(R.id.edtEmail);
        edtMatern = root.findViewById(R.id.edtMatern);
        edtPatern = root.findViewById(R.id.edtPatern);
        edtName = root.findViewById(R.id.edtName);
        edtPhone = root.findViewById(R.id.edtPhone);
        edtConditionMedic = root.findViewById(R.id.edtConditionMedic);
        edtNameContact = root.findViewById(R.id.edtNameContact);
        edtPhoneContact = root.findViewById(R.id.edtPhoneContact);
    }

    public static FragmentProfileUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentProfileUserBinding(inflater.inflate(R.layout.fragment_profile_user, parent, attachToParent));
    }

    /**
     * Call once: each call adds another watcher to every field, so a second call makes every edit
     * write twice.
     */
    public void setProfileVm(ProfileUserViewModel profileVm) {
        this.profileVm = profileVm;
        bind(edtName, p -> p.name, (p, v) -> p.name = v);
        bind(edtPatern, p -> p.paternalSurname, (p, v) -> p.paternalSurname = v);
        bind(edtMatern, p -> p.maternalSurname, (p, v) -> p.maternalSurname = v);
        bind(edtEmail, p -> p.email, (p, v) -> p.email = v);
        bind(edtPhone, p -> p.phone, (p, v) -> p.phone = v);
        bind(edtCalle, p -> p.street, (p, v) -> p.street = v);
        bind(edtCp, p -> p.cp, (p, v) -> p.cp = v);
        bind(etGender, p -> p.gender, (p, v) -> p.gender = v);
        bind(etUserBloodType, p -> p.bloodType, (p, v) -> p.bloodType = v);
        // The birthdate button is bound like the text fields, since a Button is a TextView: its
        // label shows and stores the birthdate.
        bind(btnBirthdate, p -> p.birthdate, (p, v) -> p.birthdate = v);
        bind(edtConditionMedic, p -> p.medicalCondition, (p, v) -> p.medicalCondition = v);
        bind(edtNameContact, p -> p.contactName, (p, v) -> p.contactName = v);
        bind(edtPhoneContact, p -> p.contactPhone, (p, v) -> p.contactPhone = v);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each emitted Profile must be non-null, as every getter dereferences it. Setting a
        // field's text fires its watcher, which writes the same text back, so a null Profile field
        // becomes an empty string, since TextView shows null as empty.
        profileVm.getUserProfile().observe(lifecycleOwner, profile -> values.forEach((field, get) -> field.setText(get.apply(profile))));
    }

    /**
     * The getter is kept for display; the setter is used only inside the watcher.
     */
    private void bind(TextView field, Function<Profile, String> get, BiConsumer<Profile, String> set) {
        values.put(field, get);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before the LiveData holds a Profile are dropped, not queued.
                Profile profile = profileVm.getUserProfile().getValue();
                if (profile != null) set.accept(profile, s.toString());
            }
        });
    }
}
