/*
 * Receives the color value picked in the color selection dialog.
 */
package app.dialog;

public interface ColorSelectedCallback { void onColorSelected(int color); }
