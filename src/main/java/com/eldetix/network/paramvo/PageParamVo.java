package com.eldetix.network.paramvo;

/**
 * Paging body {pageNo, pageSize, status}. status stays null unless set, so Gson leaves it out.
 */
public class PageParamVo {

    private int pageNo;
    private int pageSize;
    private Integer status;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
