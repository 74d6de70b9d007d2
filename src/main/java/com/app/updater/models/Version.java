/*
 * Parses dotted numeric versions and orders them number by number, so 1.10 sorts after 1.9 and 2.0
 * equals 2.
 */
package com.app.updater.models;

public class Version implements Comparable<Version> {
    private final int[] parts;

    // A dotted numeric version; a part that is no number throws NumberFormatException.
    public Version(String version) {
        String[] split = version.split("\\.");
        parts = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            parts[i] = Integer.parseInt(split[i]);
        }
    }

    // Compares part by part as numbers; a missing part counts as 0.
    @Override
    public int compareTo(Version other) {
        // E.g. 2.0.1 against 2.0: parts 0 and 1 tie, part 2 compares 1 with the padded 0, so the
        // result is 1.
        for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
            int compared = Integer.compare(part(i), other.part(i));
            if (compared != 0) {
                return compared;
            }
        }
        return 0;
    }

    private int part(int i) {
        return i < parts.length ? parts[i] : 0;
    }
}
