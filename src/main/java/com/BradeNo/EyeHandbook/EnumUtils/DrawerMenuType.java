package com.BradeNo.EyeHandbook.EnumUtils;

/** Entries of the home drawer menu. */
public enum DrawerMenuType {
    HOME,
    MY_PROFILE,
    SETTINGS,
    INFO,
    EULA_POLICY,
    CHANGE_PASS,
    SHARE,
    WHATS_NEW,
    LOG_OUT_IN
}
