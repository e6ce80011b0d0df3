/*
 * Fills in a TextInputLayout's accessibility node from the layout's text, hint, error, placeholder
 * and counter. It first lets the original delegate fill the node, then overrides the text, hint,
 * traversal order, max length and error. Finally it passes both the node info and populated events
 * to the icon delegate the layout currently holds.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends ViewAccessibilityDelegate {
    public final TextInputLayout textInputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeWrapper info) {
        String fieldLabel;
        AccessibilityNodeInfo nodeInfo = info.node;
        this.originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        TextInputLayout layout = this.textInputLayout;
        EditText editText = layout.getEditText();
        CharSequence inputText = editText != null ? editText.getText() : null;
        CharSequence hint = layout.getHint();
        CharSequence error = layout.getError();
        CharSequence placeholderText = layout.getPlaceholderText();
        int counterMaxLength = layout.getCounterMaxLength();
        CharSequence counterOverflowDescription = layout.getCounterOverflowDescription();
        boolean emptyText = TextUtils.isEmpty(inputText);
        boolean emptyLabel = TextUtils.isEmpty(hint);
        boolean overflowEnabled = layout.C0;
        boolean noError = TextUtils.isEmpty(error);
        boolean hasStatus = !noError || !TextUtils.isEmpty(counterOverflowDescription);
        if (!emptyLabel) {
            fieldLabel = hint.toString();
        } else {
            fieldLabel = "";
        }
        LeadingViewsLayout indicator = layout.m;
        View trailingView = indicator.prefixView;
        // Visibility 0 means VISIBLE. When the prefix view is shown, this node is marked as that
        // view's label and is read after it; otherwise it is read after the icon view.
        if (trailingView.getVisibility() == 0) {
            nodeInfo.setLabelFor(trailingView);
            nodeInfo.setTraversalAfter(trailingView);
        } else {
            nodeInfo.setTraversalAfter(indicator.iconView);
        }
        // Text is chosen in order: typed text first, then the label, then the placeholder alone.
        // With label "Name" and placeholder "Required", an empty field reads "Name, Required"
        // unless the C0 flag is set.
        if (!emptyText) {
            info.setText(inputText);
        } else if (!TextUtils.isEmpty(fieldLabel)) {
            info.setText(fieldLabel);
            if (!overflowEnabled && placeholderText != null) {
                info.setText(fieldLabel + ", " + placeholderText);
            }
        } else if (placeholderText != null) {
            info.setText(placeholderText);
        }
        if (!TextUtils.isEmpty(fieldLabel)) {
            // From API 26 the label goes into the node's own hint text. Older versions fold it
            // into the text instead, so typed "abc" with label "Name" reads "abc, Name".
            if (Build.VERSION.SDK_INT >= 26) {
                info.setHintText(fieldLabel);
            } else {
                CharSequence combinedLabel = fieldLabel;
                if (!emptyText) {
                    combinedLabel = inputText + ", " + fieldLabel;
                }
                info.setText(combinedLabel);
            }
            // The node reports that it is showing hint text only while nothing has been typed.
            info.setShowingHintText(emptyText);
        }
        // A max length is reported only when the text length equals the counter maximum exactly.
        // With a maximum of 10, ten characters report 10 and nine report -1.
        nodeInfo.setMaxTextLength(inputText == null || inputText.length() != counterMaxLength ? -1 : counterMaxLength);
        if (hasStatus) {
            // An error message wins over the counter-overflow description, which is used only when
            // there is no error.
            nodeInfo.setError(noError ? counterOverflowDescription : error);
        }
        StyledTextView alertLabel = layout.u.labelView;
        // When the layout has this label view, the node is also marked as its label.
        if (alertLabel != null) {
            nodeInfo.setLabelFor(alertLabel);
        }
        layout.n.currentIconDelegate().onInitializeNodeInfo(info);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);
        textInputLayout.n.currentIconDelegate().onPopulateEvent(event);
    }
}
