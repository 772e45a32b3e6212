package com.bumptech.glide.manager;

import java.util.ArrayList;

/**
 * The exit list's entries, filled by ExitActivity: index n of each list comes from the same entry.
 */
public final class ExitList {
    /** Icon URLs. */
    public static ArrayList<String> icons = new ArrayList<>();
    /** App names. */
    public static ArrayList<String> names = new ArrayList<>();
    /** Links (or package names) opened on a tap. */
    public static ArrayList<String> links = new ArrayList<>();
}
