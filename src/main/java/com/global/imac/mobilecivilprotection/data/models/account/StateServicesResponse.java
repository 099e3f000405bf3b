package com.global.imac.mobilecivilprotection.data.models.account;

import java.util.List;
import java.util.Map;

public class StateServicesResponse {
    private List<Map<String, String>> services;
}
