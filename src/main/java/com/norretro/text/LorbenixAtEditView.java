/*
 * Edit field that keeps @mentions as spans and tracks them in atSpans, ordered by their position
 * in the text. Typing a single '@' calls openAtPicker. The picked user comes back through
 * onPickerResult and onUserPicked. There, stepBackOverAt selects the typed '@', and insertAtText
 * replaces it with "@nick " carrying an AtSpan. Taps that put the cursor inside a mention snap it
 * to an edge, and a delete key press right after a mention removes the whole mention. getAtText
 * builds the outgoing text and prunes mentions whose text is gone; at most 10 mentions can be
 * added.
 */
package com.norretro.text;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norretro.edit.ImsEditText;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.res.AppResources;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.KeyboardUtils;
import com.lorbenix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LorbenixAtEditView extends ImsEditText implements View.OnKeyListener {

	public interface OnAddAtListener {
		void onAtAdded(TextView textview, QHUserInfo info);
	}
	
	/**
	 * Records the mentioned user, the span offsets (refreshed by resolveSpanStart and
	 * resolveSpanEnd), the visible key and the text that getAtText substitutes for it.
	 */
	public static class AtSpan extends LinkTextView.ColoredLinkSpan {
		public QHUserInfo user;
		public int start;
		public int end;
		public String key;
		public String replacement;

		public AtSpan(QHUserInfo user, int start, int end, String key, String replacement) {
			super(user);
			this.user = user;
			this.start = start;
			this.end = end;
			this.key = key;
			this.replacement = replacement;
		}
		
		@Override
		public boolean equals(Object o) {
			if(!(o instanceof AtSpan)) return false;
			AtSpan atSpan = (AtSpan) o;
			// Only the users are compared, so two spans for the same user are equal; addAtSpan
			// relies on this to reject a repeat mention, and a span with a null user equals
			// nothing.
			return this.user == null || !this.user.equals(atSpan.user) ? false : true;
		}
	}
	
	public static final int SPACE_LENGTH = " ".length();
	private OnAddAtListener atListener;
	public ArrayList<AtSpan> atSpans = new ArrayList<AtSpan>();
	
	public LorbenixAtEditView(Context context) {
		super(context);
		initKeyListener();
	}

	public LorbenixAtEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initKeyListener();
	}
	
	public LorbenixAtEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initKeyListener();
	}

	private void initKeyListener() {
		this.setOnKeyListener(this);
	}

	public String getAtText() {
		String text = getText().toString();
		if (this.atSpans != null) {
			Iterator<AtSpan> iterator = this.atSpans.iterator();
			while (iterator.hasNext()) {
				AtSpan span = iterator.next();
				// A mention whose key no longer appears is removed from atSpans here, so this
				// getter changes state; replace swaps every occurrence of the key.
				if (text.indexOf(span.key) == -1) {
					iterator.remove();
				}
				else {
				   text = text.replace(span.key, span.replacement);
				}
			}
		}
		return text;
	}

	public void setTextWithAt(String text, List<QHUserInfo> userList) {
		// The context is cast to Activity, so a view with any other context throws
		// ClassCastException here.
		this.setText(buildAtSpannedText((Activity) this.getContext(), text, userList));
	}

	public void setContent(String text, List<QHUserInfo> userList) { setTextWithAt(text, userList); }

	// 根据@列表,构建span
	public CharSequence buildAtSpannedText(Activity activity, String source, List<QHUserInfo> userList) {
		if (TextUtils.isEmpty(source) || userList == null || userList.isEmpty()) {
			return source;
		}
		String text = source.toString();
		SpannableString spannableString = new SpannableString(source);
		Iterator<QHUserInfo> iterator = userList.iterator();
		while (iterator.hasNext()) {
			QHUserInfo info = iterator.next();
			String key = "@" + info.nick_name;
			// Only the first occurrence of each "@nick" gets a span, and the span holds a fresh
			// QHUserInfo with just qid and nick_name copied.
			int index = text.indexOf(key);
			if (index != -1) {
				QHUserInfo user = new QHUserInfo();
				user.qid = info.qid;
				user.nick_name = info.nick_name;
				AtSpan span = new AtSpan(user, 
						index, index + key.length(), key, key);
				applyAtSpan(spannableString, span);
				// The span is attached to the text before the duplicate check, so a repeated user
				// keeps its styling but is not added to atSpans.
				insertAtSpan(spannableString, span, span.start);
			}
		}
		return spannableString;
	}

	// 设置选中的好友为@对象
	public void insertAtUser(QHUserInfo info) {
		if (info == null || TextUtils.isEmpty(info.qid)) {
			return;
		}
		// Offsets are computed before the text changes, and insertAtText puts the key at
		// selectionStart, so they match. For example, with "hi @" and the '@' selected from 3 to
		// 4, "@nick" makes the text "hi @nick " with the cursor at 3+5+1=9.
		int start = this.getSelectionStart();
		String key = "@" + info.nick_name;
		AtSpan span = new AtSpan(info, start, start + key.length(), key, key);
		if (insertAtSpan(this.getText(), span, start)) {
			this.insertAtText(span);
		}
	}

	// 插入@span
	public boolean insertAtSpan(Spannable spannable, AtSpan span, int start) {
		int i;
		// Finds the first tracked span that starts after start and inserts there, which keeps
		// atSpans sorted; the scan also refreshes each span's stored start.
		for(i = 0; i < this.atSpans.size(); ++i) {
			if(start < resolveSpanStart(spannable, this.atSpans.get(i))) {
				break;
			}
		}
		return addAtSpan((Activity)this.getContext(), i, span);
	}

	// 插入@文本
	public void insertAtText(AtSpan span) {
		int selectionStart = getSelectionStart();
		int selectionEnd = getSelectionEnd();
		CharSequence text = getText();
		SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
		spannableBuilder.append(text.subSequence(0, selectionStart));
		spannableBuilder.append(span.key);
		spannableBuilder.append(" ");
		spannableBuilder.append(text.subSequence(selectionEnd, text.length()));
		applyAtSpan(spannableBuilder, span);
		this.setText(spannableBuilder);
		int newCursorPosition = selectionStart + span.key.length() + SPACE_LENGTH;
		this.setSelection(newCursorPosition);
	}
	
	private void applyAtSpan(Spannable spannable, AtSpan span) {
		// Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not absorbed into
		// the mention.
		spannable.setSpan(span, span.start, span.end, 33);
	}

	public boolean addAtSpan(Activity activity, int index, AtSpan span) {
		if (span != null) {
			if (!atSpans.contains(span)) {
				atSpans.add(index, span);
				return true;
			}
			ToastUtils.showShortRes(AppContext.getContext(), AppResources.StringRes.creator_at_again_error);
		}
		return false;
	}
	
	public void openAtPicker(int requestCode) {
		if (this.atSpans.size() >= 10) {
			ToastUtils.showShortRes(AppContext.getContext(), AppResources.StringRes.creator_at_max);
			return;
		}
		ActivityRouter.openFlutterRoute(getContext(), "" + LoginManager.getInstance().getQid());
	}

	public void stepBackOverAt() {
		if (getText().length() != 0) {
			int selction = getSelectionStart();
			if (selction == 0) {
				return;
			}
			// 64 is '@'; selecting from the '@' through the current selection end makes the next
			// insertAtText replace it.
			if (getText().length() >= selction && getText().charAt(selction - 1) == 64) {
				int selEnd = getSelectionEnd();
				setSelection(selction - 1, selEnd);
			}
		}
	}

	public void onPickerResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// Either request code is accepted; -1 is Activity.RESULT_OK.
		if ((requestCode == 666 || requestCode == 667) && (resultCode == -1) && (data != null)) {
			QHUserInfo user = (QHUserInfo) data.getParcelableExtra("user");
			onUserPicked(user);
		}
	}

	public void onUserPicked(QHUserInfo user) {
		if (user != null) {
			// The cap is checked again because a result can arrive after atSpans has filled.
			if (atSpans.size() >= 10) {
				ToastUtils.showShortRes(AppContext.getContext(), AppResources.StringRes.creator_at_max);
				return;
			}
			stepBackOverAt();
			insertAtUser(user);
			if (atListener != null) {
				atListener.onAtAdded(this, user);
			}
			// The keyboard is shown after 300 ms, and not if the Activity is finishing.
			this.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (getContext() != null && !((Activity)getContext()).isFinishing()) {						
						KeyboardUtils.showSoftInput(getContext(), LorbenixAtEditView.this);
					}
				}
			}, 300L);
		}
	}

	public int resolveSpanStart(Spannable spannable, AtSpan span) {
		// getSpanStart returns -1 once the span has left the text, and storing the value keeps the
		// span's fields in step with the current text.
		span.start = spannable.getSpanStart(span);
		return span.start;
	}

	public int resolveSpanEnd(Spannable spannable, AtSpan span) {
		span.end = spannable.getSpanEnd(span);
		return span.end;
	}
	
	// 光标跳变
	public void adjustSelection(int selstart, int selEnd) {
		if (atSpans != null && atSpans.size() != 0) {
			Editable editable = this.getText();
			int startSelectPos = selstart;
			int endSelectPos = selEnd;
			Iterator<AtSpan> iterator = atSpans.iterator();
			while (iterator.hasNext()) {
				AtSpan span = iterator.next();
				int start = resolveSpanStart(editable, span);
				int end = resolveSpanEnd(editable, span);
				if (start == -1) {
					continue;
				}
				// A collapsed cursor strictly inside a span snaps to the nearer edge; for a span
				// from 4 to 10 the midpoint is 7, so a cursor at 8 moves to 10 and a cursor at 7
				// moves to 4.
				if (startSelectPos == endSelectPos) {
					if (startSelectPos <= start || endSelectPos >= end) {
						continue;
					}
					int mid = (end + start) / 2;
					if (endSelectPos > mid) {
						startSelectPos = end;
						endSelectPos = end;
						break;
					}
					else {						
						endSelectPos = start;
						startSelectPos = start;
						break;
					}
				}
				// A range that cuts into a span is widened to cover all of it: a start inside
				// moves to the span's start, and an end inside moves to its end.
				if (startSelectPos > start && startSelectPos < end && endSelectPos >= end) {
					startSelectPos = start;
					continue;
				}
				if (startSelectPos <= start && endSelectPos > start && endSelectPos <= end) {
					endSelectPos = end;
				}
			}
			try {
				// setSelection throws for positions outside the text; the exception is logged and
				// the selection stays as it was.
				setSelection(startSelectPos, endSelectPos);
			}
			catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
	}
	
	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Only changes that remove or replace more than one character prune atSpans, dropping
		// mentions whose key no longer appears.
		if (atSpans != null && atSpans.size() != 0 && lengthBefore > 1) {
			String source = getText().toString();
			Iterator<AtSpan> iterator = atSpans.iterator();
			while (iterator.hasNext()) {
				AtSpan span = iterator.next();
				if (source.indexOf(span.key) == -1) {
					iterator.remove();
				}
			}
		}
		if (text.length() == 0) {
			return;
		}
		int selection = getSelectionStart();
		if (selection == 0) {
			return;
		}
		// Typing a single '@' opens the user picker
		if (text.length() >= selection && lengthAfter == 1 && text.charAt(selection - 1) == 64) {
			openAtPicker(667);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = super.onTouchEvent(event);
		// 1 is ACTION_UP; the selection is adjusted after the base class has placed the cursor.
		if (event.getAction() == 1) {
			adjustSelection(getSelectionStart(), getSelectionEnd());
		}
		return ret;
	}
	
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// 67 is KEYCODE_DEL and 0 is ACTION_DOWN. With a collapsed cursor, the first span ending
		// exactly at the cursor is deleted whole and the key is consumed. Deleting five characters
		// for "@nick" then fires onTextChanged with lengthBefore 5, which prunes the entry.
		if (keyCode == 67 && event.getAction() == 0) {
			int selstart = getSelectionStart();
			int selEnd = getSelectionEnd();
			if (selstart != selEnd || atSpans == null || atSpans.size() == 0) {
				return false;
			}
			Editable editable = getText();
			Iterator<AtSpan> iterator = atSpans.iterator();
			while (iterator.hasNext()) {
				AtSpan span = iterator.next();
				int start = resolveSpanStart(editable, span);
				int end = resolveSpanEnd(editable, span);
				if (start == -1 || end != selEnd) {
					continue;
				}
				editable.delete(start, end);
				return true;
			}
		}
		return false;
	}

	public void setOnAddAtListener(OnAddAtListener listener) {
		this.atListener = listener;
	}
	
}
