/*
 * Loads a URL or a local file into an ImageView with Glide, tied to the view's lifecycle through
 * Glide.with(view).
 */
package com.global.imac.mobilecivilprotection.extras.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import javax.inject.Inject;

import dagger.hilt.*;
import dagger.hilt.components.SingletonComponent;

public class GlideImageUtils {
    /**
     * Hilt entry point that lets code which is not injected fetch the injected GlideImageUtils.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface ImageUtilsEntryPoint {
        GlideImageUtils getImageUtils();
    }

    @Inject
    public GlideImageUtils() {
    }

    public void setImageIntoView(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * The placeholder drawable resource is shown while the file loads.
     */
    public void setImageFileIntoView(File file, ImageView imageView, int placeholder) {
        Glide.with(imageView).load(file).placeholder(placeholder).into(imageView);
    }
}
