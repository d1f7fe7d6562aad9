/*
 * Holds three int fields, all set to 0 during class initialization before StringTable.initClass
 * runs for this class.
 */
package resources;

import strings.StringTable;

public final class Constants {

    public static final int CONSTANT_A;
    public static final int CONSTANT_B;
    public static final int CONSTANT_C;

    static {
        CONSTANT_A = 0;
        CONSTANT_B = 0;
        CONSTANT_C = 0;

        StringTable.initClass(Constants.class, 19);
    }

}
