/*
 * Shows text with query words highlighted. setMarkedText lowercases the query and splits it on
 * whitespace into markedWords, and applyHighlights marks where each word first occurs in the
 * lowercased sourceText. The overridden setText only records sourceText and reapplies the
 * highlights, so words stay marked when the text changes. applyHighlights writes through
 * super.setText so it does not re-enter that override.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ColumnListUtil;

public final class MarkedTextView extends AppCompatTextView {
    public CharSequence sourceText;
    public String lastMarkedText;
    public List markedWords = java.util.Collections.emptyList();

    public MarkedTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public final void applyHighlights() {
        List list = this.markedWords;
        // A null or empty word list shows sourceText without highlights.
        if (list == null || list.isEmpty()) {
            super.setText(this.sourceText, TextView.BufferType.NORMAL);
            return;
        }
        if (list != null) {
            SpannableString spannableString = new SpannableString(this.sourceText);
            // Matching ignores case because both the source and the words are lowercased with the
            // default locale; the spans are then placed on the original text at the same indices.
            String lowerCase = String.valueOf(this.sourceText).toLowerCase(Locale.getDefault());
            StyleSpan styleSpan = new StyleSpan(1);
            BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(-256);
            for (String str : (List<String>) list) {
                // Only the first occurrence of each word is highlighted, and a word that does not
                // appear is skipped.
                int indexOf = lowerCase.indexOf(str, 0);
                if (indexOf >= 0) {
                    // Empty words, which come from leading whitespace in the query, are skipped.
                    if (str.length() > 0) {
                        // CharacterStyle.wrap gives each word its own span object; setting the
                        // same span object again on this text would move it instead of adding a
                        // second highlight.
                        spannableString.setSpan(CharacterStyle.wrap(backgroundColorSpan), indexOf, str.length() + indexOf, 33);
                    }
                }
            }
            super.setText((CharSequence) spannableString, TextView.BufferType.SPANNABLE);
        }
    }

    public final void setMarkedText(CharSequence charSequence) {
        List list;
        // A query equal to the previous one returns early, without splitting again or redrawing.
        if (ColumnListUtil.equal(charSequence, this.lastMarkedText)) {
            return;
        }
        this.lastMarkedText = charSequence != null ? charSequence.toString() : null;
        String obj = this.lastMarkedText;
        if (obj != null) {
            String lowerCase = obj.toLowerCase(Locale.getDefault());
            Matcher matcher = Pattern.compile("\\s+").matcher(lowerCase);
            if (!matcher.find()) {
                list = ColumnListUtil.toList(lowerCase.toString());
            } else {
                // Splits on runs of whitespace: "red  car" gives "red" and "car", while " red"
                // gives an empty first entry and then "red".
                ArrayList arrayList = new ArrayList(10);
                int i = 0;
                do {
                    arrayList.add(lowerCase.subSequence(i, matcher.start()).toString());
                    i = matcher.end();
                } while (matcher.find());
                arrayList.add(lowerCase.subSequence(i, lowerCase.length()).toString());
                list = arrayList;
            }
        } else {
            list = null;
        }
        this.markedWords = list;
        applyHighlights();
    }

    @Override // android.widget.TextView
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        if (charSequence == null) {
            charSequence = "";
        }
        // In the layout editor the text is shown as given, without highlighting.
        if (isInEditMode()) {
            super.setText(charSequence, bufferType);
        } else if (charSequence.equals(this.sourceText)) {
        } else {
            this.sourceText = charSequence;
            applyHighlights();
        }
    }
}
