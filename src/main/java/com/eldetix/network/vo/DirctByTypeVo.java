package com.eldetix.network.vo;

/**
 * One dictionary entry of system/dict/data/getDictByType: label shown, value sent.
 */
public class DirctByTypeVo {

    private String dictLabel;
    private String dictValue;

    public String getDictLabel() {
        return dictLabel;
    }

    public String getDictValue() {
        return dictValue;
    }
}
