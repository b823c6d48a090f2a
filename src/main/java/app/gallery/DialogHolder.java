/*
 * Holds one shared instance and a static Object slot left null here.
 */
package app.gallery;

public final class DialogHolder {

    public static final DialogHolder INSTANCE = new DialogHolder();
    public static Object shared;
}
