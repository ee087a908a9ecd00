/*
 * Sets up a score-detail list on top of SchoolScoreDetailFragment. In onCreate, five arguments are
 * copied into inherited fields, and each is copied only when its key is present: province, subject
 * and school as serialized objects, score as a serialized Integer, and batch as a string. All of
 * this happens before super.onCreate. Once the view exists, onViewChanged binds recyclerView and
 * then calls setUpViews, which can therefore rely on both the arguments and the bound list. Build
 * instances with builder() so the arguments reach this subclass.
 */
package com.velvano.eve.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;
import com.velvano.eve.pojo.Province;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.Subject;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the school, province, subject, score and batch arguments, binds the list and calls setUpViews.
 */
public final class SchoolScoreDetailFragment_
    extends SchoolScoreDetailFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Null outside the span from onCreateView to onDestroyView, which makes findViewById return
     * null there.
     */
    private View rootView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current only while onCreate runs, so the registration
        // below goes into it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // A null bundle skips all five reads; any absent key leaves its field at its previous
        // value.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("province")) {
                province = ((Province) args_.getSerializable("province"));
            }
            if (args_.containsKey("subject")) {
                subject = ((Subject) args_.getSerializable("subject"));
            }
            if (args_.containsKey("school")) {
                school = ((School) args_.getSerializable("school"));
            }
            if (args_.containsKey("score")) {
                // Read with getSerializable and cast, so the value must have been stored as an
                // Integer under "score".
                score = ((Integer) args_.getSerializable("score"));
            }
            if (args_.containsKey("batch")) {
                batch = args_.getString("batch");
            }
        }
        // Runs after the fields are filled, so the superclass's onCreate already sees them.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // Inflated only when the superclass returns null; attachToRoot is false because the
            // fragment manager attaches it.
            rootView_ = inflater.inflate(R.layout.fragment_school_score_detail, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        rootView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after super.onViewCreated, so setUpViews runs last.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static SchoolScoreDetailFragment_.FragmentBuilder_ builder() {
        return new SchoolScoreDetailFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recycler_view));
        setUpViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SchoolScoreDetailFragment_.FragmentBuilder_, SchoolScoreDetailFragment>
    {

        @Override
        public SchoolScoreDetailFragment build() {
            SchoolScoreDetailFragment_ fragment_ = new SchoolScoreDetailFragment_();
            // The builder's bundle, carrying keys such as "province" or "batch", becomes the
            // arguments read in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
