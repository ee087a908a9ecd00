/*
 * Edits one text value described by an EditTextField passed in under the "feild" extra. After the
 * views are bound, setupViews sets the toolbar title and the edit text's input type, length limit,
 * hint and value, then posts a runnable to run 200 ms later. The toolbar's left button closes
 * without a result. The right button writes the edited text into the same field object and returns
 * it under the same key with result code 1.
 */
package com.velvano.eve.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.widget.EditText;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragmentActivity;
import com.velvano.eve.pojo.EditTextField;
import com.velvano.widget.commontoolbar.CommonToolBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.KeyboardShowRunnable2;
import unnamed.SubmitActionListener;

@EActivity(R.layout.activity_edit_text_field)
public class EditTextFieldActivity extends EveFragmentActivity implements CommonToolBar.OnToolBarClickListener {

    @ViewById(R.id.toolbar)
    CommonToolBar toolBar;
    @ViewById(R.id.edit_text)
    public EditText editText;
    /**
     * Must be supplied by the launcher, because setupViews uses it with no null check.
     */
    @Extra("feild")
    EditTextField field;

    @AfterViews
    void setupViews() {
        toolBar.setOnToolBarClickListener(this);
        toolBar.setTitle(field.getName());
        // Input type and length limit are applied only when set; otherwise the widget keeps its
        // defaults.
        if (field.getInputType() != null) editText.setInputType(field.getInputType());
        if (field.getMaxLength() != null) {
            // Replaces any existing filters with a single length limit; with a max of 20, text
            // past 20 characters is cut off.
            InputFilter[] FilterArray = new InputFilter[]{
                    new InputFilter.LengthFilter(field.getMaxLength())
            };
            editText.setFilters(FilterArray);
        }
        editText.setHint(field.getHintText());
        editText.setText(field.getValue());
        // Places the cursor at the end of the prefilled value.
        editText.setSelection(editText.getText().length());
        editText.setOnEditorActionListener(new SubmitActionListener(this));
        // Posted through the view's queue to run 200 ms after setup.
        editText.postDelayed(new KeyboardShowRunnable2(this), 200);
    }


    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    public void onRightBtnClick() {
        field.setValue(editText.getText().toString());
        Intent intent = new Intent();
        intent.putExtra("feild", field);
        // Result code 1 marks a saved value; leaving through the left button sets no result.
        setResult(1, intent);
        finish();
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
