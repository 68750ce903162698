/*
 * Describes one list row with a title, a tip, a status text and an edit flag. Title and tip can be
 * read and written, while edit and status have only setters.
 */
package com.eldetix.network.vo;

/**
 * One row of the certification-type list.
 */
public class PersonSourceVo {

    private boolean edit;
    private String title;
    private String tip;
    private String status;

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
