/*
 * Applies font-size and strikethrough spans for font and del tags while HtmlTagUtils parses HTML.
 * Opening either tag records the current output length on a position stack that both tags share,
 * and a font tag also pushes its size attribute onto a second stack. Closing a tag pops its start
 * and spans the text from there to the current end of the output. Because the position stack is
 * shared, the tags are matched last-opened, first-closed.
 */
package com.lorbenix.europeangas.html;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.utils.DensityUtils;

import java.util.Stack;

import org.xml.sax.Attributes;

public class FontDelTagHandler implements HtmlTagUtils.TagHandler {
    private Context context;
    public FontDelTagHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
        if (opening) {
            openTag(tag, output, attributes);
        } else {
            closeTag(tag, output, attributes);
        }

        // The result is true only for del, for opening and closing tags alike.
        return isDelTag(tag);
    }

    private void openTag(String tag, Editable output, Attributes attributes) {
        if (tag.equalsIgnoreCase("font")) {
            pushFontSize(output, attributes);
        } else if(tag.equalsIgnoreCase("del")) {
            pushStrike(output);
        }
    }
    private void closeTag(String tag, Editable output, Attributes attributes) {
        if (tag.equalsIgnoreCase("font")) {
            applyFontSize(output);
        } else if(tag.equalsIgnoreCase("del")) {
            applyStrike(output);
        }
    }

    private Stack<Integer> stack;
    private Stack<String> sizeStack;

    private void pushFontSize(Editable output, Attributes attributes) {
        if (stack == null)
            stack = new Stack();
        // For <font size="14">abc</font> starting at offset 5, 5 is pushed here, and the size span
        // later covers offsets 5 to 8.
        stack.push(output.length());

        if(sizeStack == null) {
            sizeStack = new Stack<>();
        }
        String size = HtmlTagUtils.getAttributeValue(attributes, "size");
        // The size is pushed as text, even when the attribute is absent.
        sizeStack.push(size);
    }

    private void applyFontSize(Editable output) {
        if (sizeStack != null && !sizeStack.isEmpty()) {
            try {
                // pop the start position first so a missing or invalid size does not leave it on the stack
                int start = stack.pop();
                // A missing or non-numeric size fails here: the exception is printed and no span
                // is set. A valid number goes through DensityUtils.sizeToPx to get pixels.
                int size = Integer.parseInt(sizeStack.pop());
                output.setSpan(new AbsoluteSizeSpan(DensityUtils.sizeToPx(context, size)), start, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    private void pushStrike(Editable output) {
        if (stack == null)
            stack = new Stack();
        stack.push(output.length());
    }

    private void applyStrike(Editable output) {
        // Pops the most recently pushed start and strikes through from there to the current end of
        // the output.
        output.setSpan(new StrikethroughSpan(), stack.pop(), output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private boolean isDelTag(String tag) {
        return tag.equalsIgnoreCase("del");
    }
}
