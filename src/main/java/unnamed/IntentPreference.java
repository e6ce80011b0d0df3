/*
 * Preference that builds an Intent from XML attributes and compares, hashes and prints itself by
 * that intent and a target name. readAttributes takes the package, component, action and data from
 * attribute indexes 4, 0, 1 and 2 and targetName from index 3. The package, data and target values
 * are passed through replaceApplicationId. equals and hashCode combine the parent's result with
 * Intent.filterEquals or filterHashCode and targetName, so Intent extras affect neither.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;

public final class IntentPreference extends Preference {
    public String targetName;
    public Intent intent;

    @Override
    public final void readAttributes(Context context, AttributeSet attributeSet) {
        super.readAttributes(context, attributeSet);
        TypedArray typedarray = context.getResources().obtainAttributes(attributeSet, StyleableAttrIds.INTENT_ATTRS);
        // Package and action are set even when their attributes are absent, which writes null over
        // any earlier value.
        String value = replaceApplicationId(context, typedarray.getString(4));
        if (intent == null) {
            intent = new Intent();
        }
        intent.setPackage(value);
        String className = typedarray.getString(0);
        if(className != null) {
            // A leading dot is resolved against the app package, so ".SettingsActivity" in
            // com.example.app becomes com.example.app.SettingsActivity.
            if(className.charAt(0) == '.') {
                className = context.getPackageName() + className;
            }
            ComponentName componentName = new ComponentName(context, className);
            if(intent == null) {
                intent = new Intent();
            }
            intent.setComponent(componentName);
        }
        String action = typedarray.getString(1);
        if(intent == null) {
            intent = new Intent();
        }
        intent.setAction(action);
        value = replaceApplicationId(context, typedarray.getString(2));
        if(value != null) {
            Uri uri = Uri.parse(value);
            if(intent == null) {
                intent = new Intent();
            }
            intent.setData(uri);
        }
        targetName = replaceApplicationId(context, typedarray.getString(3));
        // Recycles the TypedArray only after all five attributes have been read, so no read may be
        // moved below this line.
        typedarray.recycle();
    }

    /**
     * Returns null for null input. Otherwise it hands the string, the "${applicationId}"
     * placeholder and the package name to NumberParser.replace.
     */
    public static String replaceApplicationId(Context context, String s) {
        if(s != null) {
            return NumberParser.replace(s, "${applicationId}", context.getPackageName());
        }
        return null;
    }

    @Override
    public final boolean equals(Object object) {
        if(object != null && object instanceof IntentPreference && super.equals(object)) {
            boolean bool;
            boolean result = true;
            if(intent != null) {
                bool = intent.filterEquals(((IntentPreference)object).intent);
            } else {
                bool = ((IntentPreference)object).intent == null;
            }
            if(bool && ColumnListUtil.areEqual(targetName, ((IntentPreference)object).targetName)) {
                return result;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the values as (super * 31 + intentHash) * 31 + targetHash, using 0 for a null
        // intent or target, which matches the fields equals compares.
        int result = super.hashCode();
        int prime = 31;
        int base = result * prime;
        int targetHash = 0;
        if(intent != null) {
            result = intent.filterHashCode();
        } else {
            result = targetHash;
        }
        result = (base + result) * prime;
        if(targetName != null) {
            targetHash = targetName.hashCode();
        }
        return result + targetHash;
    }

    @Override
    public final String toString() {
        ComponentName componentName;
        if(intent != null) {
            componentName = intent.getComponent();
        } else {
            componentName = null;
        }
        StringBuilder builder = new StringBuilder(super.toString());
        // A component class name takes precedence, and the action is appended only when no
        // component is set.
        if(componentName != null) {
            builder.append(" class=").append(componentName.getClassName());
        } else {
            String action = intent == null ? null : intent.getAction();
            if(action != null) {
                builder.append(" action=").append(action);
            }
        }
        return builder.toString();
    }

    public IntentPreference(PreferenceParent parent) {
        super(parent);
    }
}
