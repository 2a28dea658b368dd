/*
 * An ActionMode callback that LinkTextView installs for text selection, which adds no menu items
 * of its own and acts only on the item titled "复制". On that item it copies the selected text, with
 * each TouchableSpan inside the selection replaced by its data string, so a selected link copies
 * as its URL rather than as its shown characters. Any other item returns false and is left to the
 * system.
 */
package com.norretro.text.action;

import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.norretro.text.touch.TouchableSpan;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.ToastUtils;
import com.lorbenix.utils.thread.ClipboardUtils;

import java.util.Arrays;
import java.util.Comparator;

/**
 * 内容定制长按事件的回调
 *
 */
public class TextSelectionCallback implements ActionMode.Callback {
    /**
     * The view whose selection bounds and text are read when copying.
     */
    private TextView textView;


    public TextSelectionCallback(TextView textView) {
        this.textView = textView;
    }
    /**
     * Returning true lets the mode start with the system's default menu.
     */
    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        //开启动作操作模式
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {

        // Matched by title text, so this depends on the menu item's label.
        if (TextUtils.equals(menuItem.getTitle(), "复制")) {
            ClipboardUtils.copyText(getSelectedText().toString());
            ToastUtils.showShort(AppContext.getContext(), "已复制到剪切板");
            actionMode.finish();
            return true;
        }
        return false;
    }



    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
    }

    private CharSequence getSelectedText() {

        int selectionStart = this.textView.getSelectionStart();
        int selectionEnd = this.textView.getSelectionEnd();

        if (DebugLog.isEnabled()) {
            DebugLog.debug("CActionModeCallback", "selectionStart= " + selectionStart + ",selectionEnd=" + selectionEnd);
        }
        CharSequence text = this.textView.getText();
        CharSequence source;
        boolean link = false;
        StringBuilder builder = null;

        if (text instanceof Spannable) {
            Spannable temp = (Spannable) text;

            TouchableSpan[] spans = temp.getSpans(selectionStart, selectionEnd, TouchableSpan.class);
            if (spans != null && spans.length != 0) {
                final Spannable sp = temp;
                builder = new StringBuilder();
                Arrays.sort(spans, new Comparator() {
                    public int compare(Object o1, Object o2) {
                        return compareStarts((CharacterStyle) o1, (CharacterStyle) o2);
                    }

                    public int compareStarts(CharacterStyle o1, CharacterStyle o2) {
                        return sp.getSpanStart(o1) - sp.getSpanStart(o2);
                    }

                });

                // The scan starts at the selection, so a span beginning before selectionStart
                // fails the check below and copying resumes at its end.
                int lastSpanIndex = selectionStart;

                for (int i = 0; i < spans.length; ++i) {
                    TouchableSpan span = spans[i];
                    int spanStart = temp.getSpanStart(span);
                    int spanEnd = temp.getSpanEnd(span);
                    if (i + 1 < spans.length) {
                        int tempStart = temp.getSpanStart(spans[i + 1]);
                        if (tempStart < spanEnd) {
                            spanEnd = tempStart;
                        }
                    }

                    if (lastSpanIndex <= spanStart && spanStart <= spanEnd) {
                        builder.append(temp.subSequence(lastSpanIndex, spanStart));

                        // A span without data falls back to its visible characters.
                        if (span.data != null) {
                            builder.append(span.data.toString());
                        } else {
                            builder.append(temp.subSequence(spanStart, spanEnd));
                        }
                    }

                    lastSpanIndex = spanEnd;
                }

                // Copies text after the last span up to selectionEnd.
                if (lastSpanIndex < selectionEnd) {
                    builder.append(temp.subSequence(lastSpanIndex, selectionEnd));
                }
                link = true;
            }
        }

        // Without any TouchableSpan in range, the plain substring of the selection is returned.
        if(link){
            source = builder.toString();
        } else {
            source = text.subSequence(selectionStart, selectionEnd);
        }

        if (DebugLog.isEnabled()) {
            DebugLog.debug("CActionModeCallback", "substring= " + source);
        }

        return source;
    }
}
