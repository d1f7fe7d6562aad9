/*
 * Holds one int set to 0, then runs StringTable.initClass.
 */
package resources;

import strings.StringTable;

public final class Defaults {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;

        StringTable.initClass(Defaults.class, 138);
    }

}
