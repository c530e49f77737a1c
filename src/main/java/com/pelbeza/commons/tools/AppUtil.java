package com.pelbeza.commons.tools;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class AppUtil {

    /**
     * Package names of the apps the package manager lets this app see.
     */
    public static List<String> getInstalledPackage(Context context) {
        List<String> names = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        return names;
    }
}
