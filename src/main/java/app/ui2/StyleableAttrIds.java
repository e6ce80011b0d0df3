/*
 * Groups fixed arrays of attribute resource ids. Results of such a lookup come back by position,
 * so an index in an array matches the index read by its caller. Every array is sorted in ascending
 * order, and that order should be kept when ids are added, because Android's styled attribute
 * lookups expect sorted ids. Some arrays share entries; for example, attrIdsA and attrIdsB begin
 * with the same id.
 */
package app.ui2;

// Attribute id arrays used for styled attribute lookups
public abstract class StyleableAttrIds {
    public final static int[] attrIdsA = new int[]{
            16842904, 2130969186, 2130969459, 2130969640, 2130969756
    };

    public final static int[] attrIdsB = new int[]{
            16842904, 2130969016, 2130969988
    };

    public final static int[] attrIdsC = new int[]{
            2130969878, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883
    };
    public final static int[] attrIdsD = new int[]{
            16842948, 16843173, 2130969160, 2130969161
    };
    public final static int[] attrIdsE = new int[]{
            2130968815, 2130968816, 2130968962, 2130968963, 2130969087, 2130969088, 2130969089,
            2130969090, 2130969096, 2130969097, 2130969098, 2130969099, 2130969182, 2130969183,
            2130969184, 2130969185, 2130969457, 2130969458, 2130969525, 2130969616, 2130969623,
            2130969884, 2130969885, 2130969918, 2130969968, 2130969969
    };
    public final static int[] attrIdsF = new int[]{
            2130969091, 2130969215
    };
    public final static int[] attrIdsG = new int[]{
            2130968984, 2130969599
    };
    public final static int[] attrIdsH = new int[]{
            16843360, 2130968698
    };
    public final static int[] attrIdsI = new int[]{
            2130969094, 2130969156, 2130969266, 2130969654, 2130969878, 2130969879, 2130969880,
            2130969881, 2130969882, 2130969883, 2130969989, 2130969990, 2130969991, 2130969992
    };
}
