/*
 * Shows a school's longer introduction and employment text, both taken from the SchoolProfile
 * extra, under a toolbar titled with the school's name.
 */
package com.velvano.eve.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.SchoolProfile;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_school_introduce_more)
public class SchoolIntroduceMoreActivity extends EveActionBarActivity {
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.brief)
    TextView briefView;
    @ViewById(R.id.employment)
    TextView employmentView;
    @Extra("school")
    School school;
    @Extra("schoolProfile")
    SchoolProfile schoolProfile;

    /**
     * Runs after view injection and requires both the school and schoolProfile extras, since each
     * is dereferenced directly.
     */
    @AfterViews
    void initViews() {
        setActionBar(toolbar, school.getName(), true);
        briefView.setText(schoolProfile.getIntro());
        employmentView.setText(schoolProfile.getEmployment());
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
