/*
 * Callback that hands one result of type T back from an asynchronous operation.
 */
package com.global.imac.mobilecivilprotection.domain.interfaces;

public interface OnFinishOperation {
    interface Response<T> {
        void finish(T response);
    }
}
