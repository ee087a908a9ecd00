/*
 * Subclasses EvaluationFragment to carry out the view binding and argument injection that its
 * annotations declare. onCreate registers this class with its own notifier and copies the
 * arguments into fields. onCreateView keeps the root view, and onViewCreated fires the notifier,
 * which runs onViewChanged. onViewChanged looks up the views, attaches click listeners and then
 * calls setupViews. FragmentBuilder_ writes the arguments under the same keys that
 * injectFragmentArguments reads.
 */
package com.velvano.eve.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.pojo.Major;
import com.velvano.eve.pojo.NameValue;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.EvaluationFirstClickListener;
import unnamed.EvaluationSecondClickListener;
import unnamed.EvaluationThirdClickListener;
import unnamed.EvaluationFourthClickListener;

public final class EvaluationFragment_
  extends EvaluationFragment
  implements HasViews, OnViewChangedListener
{

  public final static String PROVINCE_ARG = "province";
  public final static String SUBJECT_ARG = "subject";
  public final static String MAJOR_ARG = "major";
  public final static String SCORE_ARG = "score";
  public final static String IS_USE_RANK_ARG = "useRank";
  private View rootView;
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static registration in setupNotifier goes into whichever notifier is current, so this
    // instance's notifier is swapped in for it and the previous one is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    setupNotifier(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View findViewById(int id) {
    // Lookups return null before onCreateView and after onDestroyView, because rootView is unset
    // then.
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // When the superclass gives no view, the layout is inflated here without attaching it to the
    // container.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_evaluation, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // Clearing the root makes findViewById return null once the view is gone.
    rootView = null;
    super.onDestroyView();
  }

  private void setupNotifier(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The superclass's onViewCreated runs first. The notifier then calls onViewChanged, which
    // binds the views.
    viewNotifier.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Any of these can be null if the layout lacks the id, so click listeners are attached only to
    // views that were found.
    panel = ((RelativeLayout) hasViews.findViewById(R.id.evaluation_panel));
    commentEdit = ((EditText) hasViews.findViewById(R.id.evaluation_edit_text));
    levelText = ((TextView) hasViews.findViewById(R.id.evaluation_level_text));
    cancelButton = ((Button) hasViews.findViewById(R.id.evaluation_cancel));
    contentPanel = ((RelativeLayout) hasViews.findViewById(R.id.evaluation_content));
    levelBar = ((RatingBar) hasViews.findViewById(R.id.evaluation_level));
    confirmButton = ((Button) hasViews.findViewById(R.id.evaluation_confirm));
    if (cancelButton!= null) {
      cancelButton.setOnClickListener(new EvaluationFirstClickListener(this));
    }
    if (confirmButton!= null) {
      confirmButton.setOnClickListener(new EvaluationSecondClickListener(this));
    }
    if (contentPanel!= null) {
      contentPanel.setOnClickListener(new EvaluationThirdClickListener(this));
    }
    if (panel!= null) {
      panel.setOnClickListener(new EvaluationFourthClickListener(this));
    }
    // setupViews comes last, because it uses levelBar, which is assigned just above.
    setupViews();
  }

  private void injectFragmentArguments() {
    Bundle args_ = this.getArguments();
    if (args_ != null) {
      // Only keys that are present are copied. A missing key leaves the field at its default, null
      // or false.
      if (args_.containsKey(MAJOR_ARG)) {
        major = ((Major) args_.getSerializable(MAJOR_ARG));
      }
      if (args_.containsKey(IS_USE_RANK_ARG)) {
        useRank = args_.getBoolean(IS_USE_RANK_ARG);
      }
      if (args_.containsKey(SCORE_ARG)) {
        score = args_.getString(SCORE_ARG);
      }
      if (args_.containsKey(SUBJECT_ARG)) {
        subject = ((NameValue) args_.getSerializable(SUBJECT_ARG));
      }
      if (args_.containsKey(PROVINCE_ARG)) {
        province = ((NameValue) args_.getSerializable(PROVINCE_ARG));
      }
    }
  }

  /**
   * Builds an EvaluationFragment_ with the arguments collected in the inherited args bundle.
   */
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, EvaluationFragment> {


    @Override
    public EvaluationFragment build() {
      EvaluationFragment_ fragment_ = new EvaluationFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    /**
     * Each setter stores its value under the key that injectFragmentArguments reads, and returns
     * the builder for chaining.
     */
    public FragmentBuilder_ major(Major major) {
      args.putSerializable(MAJOR_ARG, major);
      return this;
    }

    public FragmentBuilder_ isUseRank(boolean isUseRank) {
      args.putBoolean(IS_USE_RANK_ARG, isUseRank);
      return this;
    }

    public FragmentBuilder_ score(String score) {
      args.putString(SCORE_ARG, score);
      return this;
    }

    public FragmentBuilder_ subject(NameValue subject) {
      args.putSerializable(SUBJECT_ARG, subject);
      return this;
    }

    public FragmentBuilder_ province(NameValue province) {
      args.putSerializable(PROVINCE_ARG, province);
      return this;
    }

  }

}
