/*
 * Keeps one process-wide list of province beans. getInstance creates the single instance lazily
 * through the nested holder class. Callers store the list with setListPCAAddress and read it back
 * with getListPCAAddress, which returns null until a list has been set.
 */
package com.eldetix.logisticsbase.constants;

import com.eldetix.logisticsbase.dialog.bean.PCAAddressProvinceBean;

import java.util.List;

public class PcaAddressHolder {

    /**
     * Shared by reference; the setter stores the caller's list as given.
     */
    private List<PCAAddressProvinceBean> pcaAddresses;

    private PcaAddressHolder() {
    }

    public static PcaAddressHolder getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static PcaAddressHolder instance = new PcaAddressHolder();
    }

    public List<PCAAddressProvinceBean> getListPCAAddress() {
        return pcaAddresses;
    }

    public void setListPCAAddress(List<PCAAddressProvinceBean> addresses) {
        pcaAddresses = addresses;
    }
}
