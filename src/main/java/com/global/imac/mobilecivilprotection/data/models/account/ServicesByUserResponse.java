package com.global.imac.mobilecivilprotection.data.models.account;

import java.util.List;
import java.util.Map;

public class ServicesByUserResponse {
    private List<Map<String, String>> services;
}
