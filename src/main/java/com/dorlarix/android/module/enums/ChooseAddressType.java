/*
 * Three address levels, each carrying the label text that toString returns in place of the
 * constant's name.
 */
package com.dorlarix.android.module.enums;

public enum ChooseAddressType {
    PROVINCE("İl seçimi"),
    TOWM("İlçe seçimi"),
    STREET("Mahalle seçimi");

    private String alertDialogText;

    ChooseAddressType(String s) {
        this.alertDialogText = s;
    }

    public String toString() {
        return this.alertDialogText;
    }
}
