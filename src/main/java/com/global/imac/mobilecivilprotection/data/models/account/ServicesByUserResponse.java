/*
 * Reply listing services, each a map from string keys to string values.
 */
package com.global.imac.mobilecivilprotection.data.models.account;

import java.util.*;

public class ServicesByUserResponse {
    private List<Map<String, String>> services;
}
