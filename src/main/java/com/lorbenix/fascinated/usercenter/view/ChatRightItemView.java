/*
 * Shows messages on the right side. It reuses all of ChatLeftItemView's binding and changes only
 * two things: the layout inflated by the parent constructor, and the alignment, which moves the
 * picture cover's arrow to the right.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorbenix.fascinated.usercenter.UserCenterResources;

public class ChatRightItemView extends ChatLeftItemView {

    public ChatRightItemView(Context context) {
        this(context, null);
    }

    public ChatRightItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRightItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return UserCenterResources.LayoutIds.chat_right_item;
    }

    @Override
    public boolean isLeftAligned() {
        return false;
    }
}
