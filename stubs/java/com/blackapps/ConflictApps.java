/*
 * Stand-in for com.blackapps.ConflictApps, a module of the maker's that is not in the tree and
 * served by no registry: it checks the installed packages against its list of apps that
 * conflict with the app. The module's own list is not available, so the list is the run setting
 * stub.blackapps.conflict (package names separated by commas; empty when unset). The packages
 * found are kept in found.
 */
package com.blackapps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ConflictApps {

    /** The listed packages found installed by the last check. */
    public static volatile List<String> found = Collections.emptyList();

    public static List<String> checkInstalled(List<String> installedPackages) {
        List<String> hits = new ArrayList<>();
        String listed = System.getProperty("stub.blackapps.conflict", "");
        for (String pkg : Arrays.asList(listed.split(","))) {
            pkg = pkg.trim();
            if (!pkg.isEmpty() && installedPackages != null && installedPackages.contains(pkg)) {
                hits.add(pkg);
            }
        }
        found = Collections.unmodifiableList(hits);
        return found;
    }
}
