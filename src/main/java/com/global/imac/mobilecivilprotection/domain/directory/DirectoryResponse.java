/*
 * Response holding a list of contacts; the field has no accessor here.
 */
package com.global.imac.mobilecivilprotection.domain.directory;

import java.util.List;

public class DirectoryResponse {
    private List<DirectoryContact> contacts;
}
