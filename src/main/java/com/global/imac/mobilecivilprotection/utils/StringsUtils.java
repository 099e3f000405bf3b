package com.global.imac.mobilecivilprotection.utils;

/** The same checks as extras.utils.StringsUtils, under the name that the ui uses. */
public class StringsUtils extends com.global.imac.mobilecivilprotection.extras.utils.StringsUtils {
}
