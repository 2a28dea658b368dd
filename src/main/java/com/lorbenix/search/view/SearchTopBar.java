/*
 * Builds the search bar at the top of the search screen: a text field, a clear button and a cancel
 * button, with the bar grown by the status-bar height when the host activity reports one. Typing
 * goes through a TextWatcher that shows or hides the clear button and passes the text, cut at any
 * "?", to the AfterTextChangedListener. Text is passed at once after a pause of more than 200 ms;
 * otherwise the sendLastText runnable sends the final text once the changes stop. Pressing Enter
 * starts a search through SearchActivity with the typed text or a non-default hint.
 * setOnAfterTextChangedListener and setSearchActivity need to be called before the user types or
 * presses Enter, because the handlers call both directly.
 */
package com.lorbenix.search.view;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorbenix.fascinated.base.ThemeStatusBarFragmentActivity;
import com.lorbenix.search.SearchResources;
import com.lorbenix.search.activity.SearchActivity;

public class SearchTopBar extends FrameLayout {

    private RelativeLayout rootLayout;
    private ImageView topBarBg;
    private EditText searchEdit;
    private ImageView searchEditCancel;
    private AfterTextChangedListener afterTextChangedListener;
    /**
     * Time of the latest typed change, in ms. It starts at 0, so the first typed change passes the
     * 200 ms check.
     */
    private long lastTextChangeTime;
    /**
     * Text last written by setText. afterTextChanged compares the new text against it to skip one
     * suggestion request for that change, then clears it.
     */
    private String lastSetText;
    private OnClickListener cancelClickListener;
    private OnClickListener editClickListener;

    private SearchActivity searchActivity;

    /** Sends the text as it is once typing pauses, for a change that came too soon to be sent. */
    private final Runnable sendLastText = new Runnable() {
        @Override
        public void run() {
            String searchText = stripQuery(searchEdit.getText().toString().trim());
            if (!TextUtils.isEmpty(searchText)) {
                afterTextChangedListener.onSearchTextChanged(searchText);
            }
        }
    };

    /**
     * Empty text is ignored, and text equal to what is already shown is not written again, so no
     * text-change event fires for it. Otherwise the text is stored in lastSetText first, because
     * EditText.setText runs the TextWatcher synchronously.
     */
    public void setText(String text) {
        if (searchEdit == null) return;
        if (TextUtils.isEmpty(text)) return;
        String currentText = searchEdit.getText().toString();
        if (TextUtils.isEmpty(currentText) || !TextUtils.equals(currentText, text)) {
            lastSetText = text;
            searchEdit.setText(text);
        }
    }

    public void setHint(String hint) {
        if (searchEdit == null) return;
        searchEdit.setHint(hint);
    }

    /**
     * Whitespace-only text counts as not empty here, whereas afterTextChanged trims the text
     * before its check.
     */
    public boolean isSearchEditEmpty() {
        if (searchEdit == null) return true;
        Editable editable = searchEdit.getText();
        if (editable == null || editable.toString().equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the untrimmed text, or "" when isSearchEditEmpty reports an empty field.
     */
    public String getSearchEditWord(){
        return isSearchEditEmpty()?"":searchEdit.getText().toString();
    }

    public static interface AfterTextChangedListener {
        void onSearchTextChanged(String text);
    }

    public void setOnAfterTextChangedListener(AfterTextChangedListener afterTextChangedListener) {
        this.afterTextChangedListener = afterTextChangedListener;
    }

    public SearchTopBar(Context context) {
        this(context, null, 0);
    }

    public SearchTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(SearchResources.LayoutRes.search_top_bar_layout, this, true);
        rootLayout = (RelativeLayout) findViewById(SearchResources.IdRes.rl_all);
        topBarBg = (ImageView) findViewById(SearchResources.IdRes.top_bar_bg);
        searchEdit = (EditText) findViewById(SearchResources.IdRes.search_edit);
        searchEdit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key release is handled, so one Enter press starts one search. Returning
                // false lets the field still handle the key itself.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {

                    searchEdit.clearFocus();

                    String userInputKey = searchEdit.getText().toString().trim();
                    String hint = searchEdit.getHint().toString().trim();
                    String searchWord = userInputKey;
                    boolean fromHint = false;

                    // with no input, search for the hint unless it is the default placeholder
                    if(TextUtils.isEmpty(userInputKey) && !hint.equals(getContext().getString(SearchResources.StringRes.search_hint))){
                        searchWord = hint;
                        fromHint = true;
                    }

                    // The source page name depends on whether the activity is showing results at
                    // that moment. fromHint is passed along so startSearch knows the word came
                    // from the hint.
                    if (searchActivity.isShowingResult()) {
                        SearchActivity.startSearch(searchWord, searchActivity.getResultPageName(), "searchway", "", fromHint);
                    } else {
                        SearchActivity.startSearch(searchWord, searchActivity.getPageName(), "searchway", "", fromHint);
                    }
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change, typed or set, replaces a send still waiting for typing to pause.
                removeCallbacks(sendLastText);
                // Whitespace-only text is treated like empty text: the clear button hides and the
                // listener receives null.
                if (editable != null && !editable.toString().trim().equals("")) {
                    searchEditCancel.setVisibility(VISIBLE);
                    // text set programmatically does not trigger a suggestion request
                    if (!TextUtils.isEmpty(lastSetText) && TextUtils.equals(editable.toString().trim(), lastSetText)) {
                        lastSetText = "";
                    } else {
                        // throttle suggestion requests while typing
                        if (System.currentTimeMillis() - lastTextChangeTime > 200) {
                            // stripQuery turns "cat?x=1" into "cat". Text starting with "?" strips
                            // to empty and is not sent.
                            String searchText = stripQuery(editable.toString().trim());
                            if (!TextUtils.isEmpty(searchText)) {
                                afterTextChangedListener.onSearchTextChanged(searchText);
                            }
                        } else {
                            // Example with changes at t, t+100 and t+250 ms: the first is sent at
                            // once. The second posts sendLastText. The third removes that post and
                            // posts again, so its text is sent at about t+450 unless another
                            // change comes first.
                            postDelayed(sendLastText, 200);
                        }
                        // This is updated on every change, including skipped ones. So a change
                        // reaches the listener at once only when it comes more than 200 ms after
                        // the previous one; otherwise the text is sent once 200 ms pass without
                        // another change.
                        lastTextChangeTime = System.currentTimeMillis();
                    }
                } else {
                    // Emptying the field, including through the clear button, sends null to the
                    // listener instead of text.
                    afterTextChangedListener.onSearchTextChanged(null);
                    searchEditCancel.setVisibility(GONE);
                }
            }
        });
        searchEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (editClickListener != null) {
                    editClickListener.onClick(view);
                }
            }
        });
        searchEditCancel = (ImageView) findViewById(SearchResources.IdRes.search_edit_cancel);
        searchEditCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the TextWatcher, which then hides this button and sends
                // null to the listener.
                searchEdit.setText("");
            }
        });
        findViewById(SearchResources.IdRes.search_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
            }
        });

        // Places the cursor after the last character; does nothing while the field is empty.
        moveCursorToEnd();

        // extend the bar below a translucent status bar
        if (getContext() instanceof ThemeStatusBarFragmentActivity) {
            // The root and the background both grow by the same status-bar height read from the
            // activity. With a zero or negative height nothing changes.
            if (((ThemeStatusBarFragmentActivity) getContext()).statusBarHeight > 0) {
                ViewGroup.LayoutParams lp1 = rootLayout.getLayoutParams();
                lp1.height += ((ThemeStatusBarFragmentActivity) getContext()).statusBarHeight;

                ViewGroup.LayoutParams lp2 = topBarBg.getLayoutParams();
                lp2.height += ((ThemeStatusBarFragmentActivity) getContext()).statusBarHeight;
            }
        }
    }

    /**
     * Returns the text before the first "?", or the whole text when it has none. For example,
     * "a?b?c" gives "a".
     */
    public static String stripQuery(String url) {
        String key = url;
        if (url.contains("?")) {
            key = url.substring(0, url.indexOf("?"));
        }
        return key;
    }

    /**
     * Any exception from looking up or calling the input method service is caught and ignored.
     */
    public void hideSoftInput() {
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }

    }

    public void moveCursorToEnd() {
        if (searchEdit == null) return;
        Editable editable = searchEdit.getText();
        if (editable == null || editable.toString().equals("")) {
            return;
        } else {
            Selection.setSelection(editable, editable.length());
        }
    }

    public void setCancelOnClickListener(OnClickListener cancelOnClickListener) {
        this.cancelClickListener = cancelOnClickListener;
    }

    public void setSearchActivity(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    public void setEditOnClickListener(OnClickListener onClickListener) {
        this.editClickListener = onClickListener;
    }
}
