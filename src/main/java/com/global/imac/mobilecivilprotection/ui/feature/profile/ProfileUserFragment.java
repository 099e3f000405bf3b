/*
 * Shows the current user's profile for editing and saves it through ProfileUserViewModel, which
 * the layout binds to directly. initVm asks the view model for profile data and loads the stored
 * photo URL into the avatar view. When a new photo has been picked, the update button uploads it,
 * then builds a marker icon from the displayed bitmap and uploads that too. It stores both URLs in
 * the view model and only then calls updateProfile. Without a new photo, updateProfile runs at
 * once. The picker result stores the picked file in the view model, and that decides which path
 * the update button takes.
 */
package com.global.imac.mobilecivilprotection.ui.feature.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import br.com.ilhasoft.support.validation.Validator;

import com.global.imac.mobilecivilprotection.R;
import com.global.imac.mobilecivilprotection.databinding.FragmentProfileUserBinding;
import com.global.imac.mobilecivilprotection.extras.utils.AlertUtils;
import com.global.imac.mobilecivilprotection.extras.utils.DateUtils;
import com.global.imac.mobilecivilprotection.extras.utils.FileUtils;
import com.global.imac.mobilecivilprotection.extras.utils.GlideImageUtils;
import com.global.imac.mobilecivilprotection.extras.utils.IntentManager;
import com.global.imac.mobilecivilprotection.extras.utils.S3Utils;
import com.global.imac.mobilecivilprotection.ui.feature.homemenu.BaseVmAndroidxFragment;
import com.global.imac.mobilecivilprotection.utils.ImageCreator;
import com.google.android.material.datepicker.MaterialDatePicker;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.EntryPointAccessors;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;

@AndroidEntryPoint(BaseVmAndroidxFragment.class)
public class ProfileUserFragment extends Hilt_ProfileUserFragment {
    private ProfileUserViewModel profileUserViewModel;
    private FragmentProfileUserBinding profileUserBinding;
    private MaterialDatePicker birthdayPicker;
    private Validator validator;
    @Inject
    S3Utils s3Utils;
    @Inject
    FileUtils fileUtils;
    /**
     * Taken from the application component in onCreateView rather than injected into a field.
     */
    GlideImageUtils.ImageUtilsEntryPoint imageUtilsEntryPoint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        profileUserViewModel = new ViewModelProvider(this).get(ProfileUserViewModel.class);
        profileUserBinding = FragmentProfileUserBinding.inflate(inflater, container, false);
        profileUserBinding.setProfileVm(profileUserViewModel);
        profileUserBinding.setLifecycleOwner(getViewLifecycleOwner());

        validator = new Validator(profileUserBinding);
        validator.enableFormValidationMode();
        imageUtilsEntryPoint = EntryPointAccessors.fromApplication(requireContext(), GlideImageUtils.ImageUtilsEntryPoint.class);
        return profileUserBinding.getRoot();
      }
    @Override
    public void initVm() {
        // Every update response, success or not, is shown as an alert with its message.
        profileUserViewModel.getUpdateProfileResponse().observe(getViewLifecycleOwner(), registerModuleResponseResult -> {
            AlertUtils.showAlertDialog(requireContext(), "Perfil", registerModuleResponseResult.getMessage(), "Entendido");
        });
        // The load is requested here, and its result arrives through getUserProfile below.
        profileUserViewModel.getProfileInfo();
        profileUserViewModel.getUserProfile().observe(getViewLifecycleOwner(), userProfile -> {
            try {
                // Checks the address only: the stored image is not a new image to upload, so
                // getImage() stays null until one is picked.
                new URL(userProfile.getImg());
                imageUtilsEntryPoint.getImageUtils().setImageIntoView(userProfile.getImg(),
                        profileUserBinding.civPhotoUser
                );
            } catch (MalformedURLException e) {
                // If the stored address is not a valid URL, no image is loaded and the avatar
                // keeps its current drawable.
                e.printStackTrace();
            }
        });
    }

    @Override
    public void initView() {
        ArrayAdapter<String> gender = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_list_item_1,
                requireContext().getResources().getStringArray(R.array.gender)
        );

        ArrayAdapter<String> bloodTypes = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_list_item_1,
                requireContext().getResources().getStringArray(R.array.blood_type)
        );

        profileUserBinding.etGender.setAdapter(gender);
        profileUserBinding.etUserBloodType.setAdapter(bloodTypes);

        // A new picker is built on each click so its preselected day follows the view model's
        // current birthdate.
        profileUserBinding.btnBirthdate.setOnClickListener(view -> {
            birthdayPicker = MaterialDatePicker.Builder.datePicker()
                    .setTitleText("Seleccione una fecha")
                    .setSelection(profileUserViewModel.getBirthdateInMilis())
                    .build();
            birthdayPicker.addOnPositiveButtonClickListener(selection ->
                    profileUserBinding.btnBirthdate.setText(DateUtils.getDateFromMillis((Long) selection))
            );
            birthdayPicker.show(requireActivity().getSupportFragmentManager(), "profile_birthdate_tag");
        });

        // Compares two different literals, so this block is skipped and every field stays
        // editable.
        if ("electoral".equals("sigma")) {
            profileUserBinding.btnUserProfileUpdate.setVisibility(View.GONE);
            //Desabilita los campos para que no sean editables
            profileUserBinding.edtCalle.setEnabled(false);
            profileUserBinding.edtCp.setEnabled(false);
            profileUserBinding.edtEmail.setEnabled(false);
            profileUserBinding.edtMatern.setEnabled(false);
            profileUserBinding.edtPatern.setEnabled(false);
            profileUserBinding.edtName.setEnabled(false);
            profileUserBinding.edtPhone.setEnabled(false);
            profileUserBinding.etGender.setEnabled(false);
            profileUserBinding.etUserBloodType.setEnabled(false);
            profileUserBinding.btnBirthdate.setEnabled(false);
            profileUserBinding.edtConditionMedic.setEnabled(false);
            profileUserBinding.edtNameContact.setEnabled(false);
            profileUserBinding.edtPhoneContact.setEnabled(false);
        }

        profileUserBinding.btnUserProfileUpdate.setOnClickListener(view -> {
            //Verifica si el usuario modifico la imagen de perfil
            if (profileUserViewModel.getImage() == null) {
                profileUserViewModel.updateProfile();
            } else {
                //Hace referencia a que se debe subir la imagen de perfil modificada
                s3Utils.upload(profileUserViewModel.getImage().second, profileUserViewModel.getImageParameters(), new S3Utils.S3Listener() {
                    @Override
                    public void uploadComplete(String url) {
                        profileUserViewModel.setImageUrl(url);

                        // The icon is drawn from the bitmap the avatar currently shows, which is
                        // the picked image set by the picker result.
                        BitmapDrawable drawable = (BitmapDrawable) profileUserBinding.civPhotoUser.getDrawable();
                        Bitmap profileBitmap = drawable.getBitmap();

                        ImageCreator.createMarkerIcon(requireContext(), profileBitmap, bitmap -> {
                            File file = null;
                            try {
                                file = ImageCreator.createTempFileFromBitmap(requireContext(), bitmap);
                            } catch (IOException e) {
                                // A failure to write the temporary file is rethrown unchecked, so
                                // neither the icon upload nor the profile update runs.
                                throw new RuntimeException(e);
                            }

                            s3Utils.upload(file, profileUserViewModel.getImageParametersIcon(), new S3Utils.S3Listener() {
                                @Override
                                public void uploadComplete(String url) {
                                    profileUserViewModel.setIconUrl(url);
                                    // Saving waits until both the photo and icon URLs are set, so
                                    // the saved profile points at both.
                                    profileUserViewModel.updateProfile();
                                }

                                @Override
                                public void error(Throwable throwable) {
                                    // If the icon upload fails, updateProfile is not called, so no
                                    // field edits are saved either.
                                    AlertUtils.showAlertDialog(requireContext(), "Perfil", "No se pudo actualizar su imagen de perfil", "Entendido");
                                }
                            });

                        });
                    }

                    @Override
                    public void error(Throwable throwable) {
                        // If the photo upload fails, the icon step and the profile update are both
                        // skipped.
                        AlertUtils.showAlertDialog(requireContext(), "Perfil", "No se pudo actualizar su imagen de perfil", "Entendido");
                    }
                });

            }
        });

        profileUserBinding.btnOpenImages.setOnClickListener(view -> {
            mGetContent.launch(IntentManager.openFileManager());
        });
    }


    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> mGetContent = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
        result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                try {
                    // The picked content URI is copied into a cache file and paired with the name
                    // "perfil.jpg". This makes getImage() non-null, so the update button takes the
                    // upload path.
                    profileUserViewModel.setImage(new Pair<>("perfil.jpg", fileUtils.createCacheFileFromUri(result.getData().getData())));
                    // Reports the cached file's size, formatted by Formatter into a short readable
                    // unit such as kilobytes or megabytes.
                    AlertUtils.showAlertDialog(requireContext(), "Imagen Comprimida", "Size imagen comprimida " + Formatter.formatShortFileSize(requireContext(),
                                    profileUserViewModel.getImage().second.length()),
                            "Entendido");

                    imageUtilsEntryPoint.getImageUtils().setImageFileIntoView(
                            profileUserViewModel.getImage().second,
                            profileUserBinding.civPhotoUser,
                            R.drawable.ic_profile_user
                    );
                } catch (Exception e) {
                    // Any failure while copying or displaying leaves the error toast as the only
                    // feedback, and the avatar is not replaced.
                    Toast.makeText(requireContext(), "Error al abrir imagenes", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A cancelled picker or a result without data shows the same toast.
                Toast.makeText(requireContext(), "Error al abrir imagenes", Toast.LENGTH_SHORT).show();
            }
        });
}
