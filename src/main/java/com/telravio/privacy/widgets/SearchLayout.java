package com.telravio.privacy.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Describe: 搜索框。内含一个输入框，文字每次改变都把当前文字交给监听；按键盘的搜索键收起键盘。
 */
public class SearchLayout extends LinearLayout {
    private final EditText searchEdit;

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        searchEdit = new EditText(context);
        searchEdit.setBackground(null);
        searchEdit.setSingleLine(true);
        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setHint("请输入应用名称");
        searchEdit.setHintTextColor(Color.parseColor("#999999"));
        searchEdit.setTextColor(Color.parseColor("#333333"));
        searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(searchEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The listener gets the field's text after every change, so clearing the field hands it "".
     */
    public void setSearchListener(final Context context, final Function1<? super String, Unit> listener) {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.invoke(s.toString());
            }
        });
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                }
                return true;
            }
            return false;
        });
    }

    public EditText getSearchEdit() {
        return searchEdit;
    }
}
