/*
 * Wraps another Drawable.ConstantState so each drawable it creates is a new CompatVectorDrawable
 * whose delegate is a VectorDrawable made by the wrapped state with the same resources and theme.
 * Theme and configuration queries pass straight through to the wrapped state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class VectorDrawableConstantState extends Drawable.ConstantState {
	
	public final Drawable.ConstantState wrappedState;
	public VectorDrawableConstantState(Drawable.ConstantState state) {
		this.wrappedState = state;
	}
	public final boolean canApplyTheme() {
			return wrappedState.canApplyTheme();
		
	}
	public int getChangingConfigurations() {
			return wrappedState.getChangingConfigurations();
		
	}
	public final Drawable newDrawable() {
		VectorDrawableBase drawable = new CompatVectorDrawable();
		// The cast throws ClassCastException if the wrapped state makes anything other than a
		// VectorDrawable; the other two overloads share this rule.
		drawable.delegateDrawable = (VectorDrawable) wrappedState.newDrawable();
		return drawable;
	}
	public final Drawable newDrawable(Resources resources) {
		VectorDrawableBase drawable = new CompatVectorDrawable();
		drawable.delegateDrawable = (VectorDrawable) wrappedState.newDrawable(resources);
		return drawable;
	}
	public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
		VectorDrawableBase drawable = new CompatVectorDrawable();
		drawable.delegateDrawable = (VectorDrawable) wrappedState.newDrawable(resources, theme);
		return drawable;
	}
}
