package com.telravio.privacy.db.table;

import androidx.annotation.Keep;

/**
 * A hidden app saved on the home grid: label, encoded icon, package name. isAdd marks the
 * trailing "add" tile, which is never stored.
 */
@Keep
public class AppInfoEntity {

    private String name;

    private String icon;

    private String packName;

    private boolean isAdd;

    public AppInfoEntity(String name, String icon, String packName, boolean isAdd) {
        this.name = name;
        this.icon = icon;
        this.packName = packName;
        this.isAdd = isAdd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}
