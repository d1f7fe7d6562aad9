package strings;

/**
 * Stand-in for the project's hidden-string table. It decodes nothing: every index gives the same
 * placeholder that names it ("s" + index), and initClass leaves the class as it is.
 */
public final class StringTable {

    public static String get(int index) {
        return "s" + index;
    }

    public static String a(int index) {
        return get(index);
    }

    public static void initClass(Class<?> cls, int index) {
    }
}
