/*
 * Tab description for a CustomTabEntity tab layout that holds a title and the icon resource ids
 * for the selected and unselected states, returned as given. The fields are public, so they can be
 * changed after construction, and the getters then return the new values.
 */
package com.eldetix.logisticsbase.tab;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntry implements CustomTabEntity {

    public String tabTitle;
    public int tabSelectedIcon;
    public int tabUnselectedIcon;

    public TabEntry(String title, int selectedIcon, int unselectedIcon ){
        this.tabTitle = title;
        this.tabSelectedIcon = selectedIcon;
        this.tabUnselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return tabTitle;
    }

    @Override
    public int getTabSelectedIcon() {
        return tabSelectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return tabUnselectedIcon;
    }
}
