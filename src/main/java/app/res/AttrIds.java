/*
 * Holds five attribute id arrays, each in ascending order as obtainStyledAttributes requires. An
 * id's position in its array is the index used to read that attribute from the resulting
 * TypedArray.
 */
package app.res;

public abstract class AttrIds {
    public static final int[] colorStateListItemAttrs;
    public static final int[] fontFamilyAttrs;
    public static final int[] fontFamilyFontAttrs;
    public static final int[] gradientColorAttrs;
    public static final int[] gradientColorItemAttrs;

    static {
        fontFamilyFontAttrs = new int[] {
                16844082, 16844083, 16844095, 16844143, 16844144, 2130968814, 2130968823, 2130968824,
                2130968825, 2130969148
        };
        gradientColorAttrs = new int[] {
                16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051
        };
        // The id 16843173 also starts gradientColorItemAttrs, so it sits at index 0 in both
        // arrays.
        colorStateListItemAttrs = new int[] {16843173, 16843551, 16844359, 2130968622, 2130968855};
        fontFamilyAttrs = new int[] {
                2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822
        };
        gradientColorItemAttrs = new int[] {16843173, 16844052};
    }
}
