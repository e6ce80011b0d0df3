/*
 * Parcelable contract exposing an order, integer slots, three float weights and one boolean, with
 * setters for two of the slots.
 */
package unnamed;

import android.os.Parcelable;

public interface OrderedItem extends Parcelable {

	public int getSlotV();
	public void setSlotA(int slotA);
	public int getSlotU();
	public int getOrder();
	public int getSlotY();
	public int getSlotD();
	public int getSlotT();
	public int getSlotF();
	public int getSlotX();
	public int getSlotJ();
	public int getSlotI();
	public int getSlotB();
	public int getSlotO();
	public void setSlotE(int slotE);
	public float getWeightP();
	public float getWeightI();
	public float getWeightM();
	public boolean isSlotW();
}
