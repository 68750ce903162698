/*
 * Maps a VerifycationStatusVo to its repData with no status check, so a null response makes apply
 * throw NullPointerException.
 */
package com.eldetix.network.func;

import io.reactivex.functions.Function;

public class VerifycationStatusFunc<T> implements Function<VerifycationStatusVo<T>, T> {

    public static final int DATA_IS_NULL = -9999;
    @Override
    public T apply(VerifycationStatusVo<T> verifycationStatusVo) {
        return verifycationStatusVo.getRepData();
    }
}
