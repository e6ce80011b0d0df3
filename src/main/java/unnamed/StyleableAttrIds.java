/*
 * Three constant int arrays, holding five, one and one id values in that order.
 */
package unnamed;

public abstract class StyleableAttrIds
{
	public static final int[] ATTR_IDS_A = {
			16842755,
			2130968578,
			2130968960,
			2130968961,
			2130969787
	};
	
	public static final int[] ATTR_IDS_B = {
			2130969513
	};
	
	public static final int[] ATTR_IDS_C = {
			2130969155
	};
}
