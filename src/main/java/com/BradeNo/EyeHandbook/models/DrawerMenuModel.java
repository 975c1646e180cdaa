package com.BradeNo.EyeHandbook.models;

import com.BradeNo.EyeHandbook.EnumUtils.DrawerMenuType;

/** One entry of the home drawer: its label, icon and what it does. */
public class DrawerMenuModel {
    private final String itemName;
    private final int imageRes;
    private final DrawerMenuType menuType;

    public DrawerMenuModel(String itemName, int imageRes, DrawerMenuType menuType) {
        this.itemName = itemName;
        this.imageRes = imageRes;
        this.menuType = menuType;
    }

    public String getItemName() {
        return itemName;
    }

    public int getImageRes() {
        return imageRes;
    }

    public DrawerMenuType getMenuType() {
        return menuType;
    }
}
