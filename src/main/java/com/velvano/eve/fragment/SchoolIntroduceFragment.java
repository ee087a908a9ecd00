/*
 * Shows a school's introduction as a list of three fixed rows built from a SchoolProfile: general
 * profile, student source charts and tuition. The school comes in as a fragment argument, and each
 * time the pager selects the page, onPagerSelected asks SchoolIntroduceViewModel for the
 * introduction and passes a SchoolIntroduceCallback built with this fragment. The loading flag
 * alone sets the list's shape. While it is true the adapter reports one loading row. Once it is
 * false it reports three positions whose binds all read the profile field, so profile must be set
 * before loading is cleared and the adapter refreshed. Panels or rows whose data is missing are
 * hidden rather than removed.
 */
package com.velvano.eve.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.SchoolIntroduceViewModel;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.SchoolProfile;
import com.velvano.widget.chartview.SchoolGenderRatioChartView;
import com.velvano.widget.chartview.StudentSourceChartView;
import com.velvano.widget.viewholder.LoadingViewHolder;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.SchoolIntroduceCallback;
import unnamed.SchoolIntroduceMoreClickListener;
import unnamed.SchoolImagesClickListener;

@EFragment(R.layout.fragment_school_introduce)
public class SchoolIntroduceFragment extends EveFragment implements ViewPagerFragment {

    /**
     * Unlike an item-array list, these types are never stored on rows. getItemViewType derives
     * them from the loading flag and the position.
     */
    final static int TYPE_LOADING = 1;
    final static int TYPE_PROFILE = 2;
    final static int TYPE_SOURCE = 3;
    final static int TYPE_TUITION = 4;

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;
    private final static String TAG = SchoolIntroduceFragment.class.getName();
    SchoolIntroduceViewModel viewModel;
    /**
     * AndroidAnnotations fills this from the fragment arguments under the key "school". It is
     * passed unchanged to the view model on each page selection.
     */
    @FragmentArg("school")
    public School school;
    /**
     * Read by every non-loading bind and never null-checked there, so it must hold a profile
     * before loading becomes false.
     */
    public SchoolProfile profile;
    /**
     * Starts true, so the first layout shows a single loading row before any profile exists.
     */
    public boolean loading = true;

    public SchoolIntroduceFragment() {
    }

    @AfterViews
    void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is attached at once but binds only the loading row until loading changes. No
        // request is made until the page is selected.
        recyclerView.setAdapter(new IntroduceAdapter());

        viewModel = new SchoolIntroduceViewModel(getActivity());
    }

    @Override
    public void onPagerSelected() {
        // Runs on every selection, so returning to the page requests the introduction again.
        viewModel.getSchoolIntroduce(school, new SchoolIntroduceCallback(this));
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    public class IntroduceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final SchoolIntroduceFragment fragment = SchoolIntroduceFragment.this;

        IntroduceAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder = null;

            // Only the profile, source and tuition rows inflate a layout. The loading holder
            // builds its own view from parent.
            View view = null;
            switch (viewType) {

                case TYPE_PROFILE:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.school_introduce_profile_item, parent, false);
                    holder = new ProfileHolder(view);
                    break;
                case TYPE_SOURCE:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.school_introduce_source_item, parent, false);
                    holder = new SourceHolder(view);
                    break;
                case TYPE_TUITION:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.school_introduce_tuition_item, parent, false);
                    holder = new TuitionHolder(view);
                    break;

                case TYPE_LOADING:
                    holder = new LoadingViewHolder(parent);
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            switch (type) {

                case TYPE_PROFILE:
                    ProfileHolder profileHolder = (ProfileHolder) holder;
                    // Images
                    List<String> images = profile.getImageUrls();
                    // A null or empty list hides the image panel. With four URLs, for example, the
                    // count text shows 4 and only the first URL is loaded into imageView, with
                    // grey300 as both the placeholder and the error image.
                    if (images == null || images.isEmpty()) {
                        profileHolder.panels[0].setVisibility(View.GONE);
                    } else {
                        profileHolder.panels[0].setVisibility(View.VISIBLE);
                        profileHolder.imageCountView.setText(String.format("共%d张图片", images.size()));
                        ImageRequestManager.getInstance(getActivity()).getImageLoader().get(
                                images.get(0),
                                ImageLoader.getImageListener(profileHolder.imageView, R.color.grey300, R.color.grey300)
                        );
                    }

                    // Tags
                    List<School.Tag> tags = profile.getTags();
                    // Holders are recycled, so the tag views from an earlier bind are removed
                    // before new ones are added. Without this, tags would pile up across binds.
                    profileHolder.tagsContainer.removeAllViews();
                    if (tags == null || tags.isEmpty()) {
                        profileHolder.panels[1].setVisibility(View.GONE);
                    } else {
                        profileHolder.panels[1].setVisibility(View.VISIBLE);
                        for (School.Tag tag : tags) {
                            TextView tagView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.school_tag, profileHolder.tagsContainer, false);
                            tagView.setText(tag.getName());
                            // A background is picked at random on every bind, so the same tag can
                            // change colour when the row is bound again.
                            tagView.setBackgroundResource(profileHolder.getRandomTagBackground());
                            profileHolder.tagsContainer.addView(tagView);
                        }
                    }

                    // Profile
                    profileHolder.valueViews[0].setText(
                            String.format("创建时间：%s", TextUtils.isEmpty(profile.getFoundDate()) ? "—" : profile.getFoundDate())
                    );

                    // All seven value rows follow one pattern: a label with the value, or a dash
                    // "—" when the value is null or empty. An empty academician count, for
                    // example, shows its label followed by "—".
                    profileHolder.valueViews[1].setText(
                            String.format("院士人数：%s", TextUtils.isEmpty(profile.getCaeNum()) ? "—" : profile.getCaeNum())
                    );

                    profileHolder.valueViews[2].setText(
                            String.format("学生人数：%s", TextUtils.isEmpty(profile.getStudentNum()) ? "—" : profile.getStudentNum())
                    );

                    profileHolder.valueViews[3].setText(
                            String.format("学校类型：%s", TextUtils.isEmpty(profile.getType()) ? "—" : profile.getType())
                    );

                    profileHolder.valueViews[4].setText(
                            String.format("重点学科：%s", TextUtils.isEmpty(profile.getKeySubjectNum()) ? "—" : profile.getKeySubjectNum())
                    );

                    profileHolder.valueViews[5].setText(
                            String.format("硕士点：%s", TextUtils.isEmpty(profile.getMdgNum()) ? "—" : profile.getMdgNum())
                    );

                    profileHolder.valueViews[6].setText(
                            String.format("博士点：%s", TextUtils.isEmpty(profile.getDdgNum()) ? "—" : profile.getDdgNum())
                    );

                    // Names
                    List<String> names = profile.getNames();
                    // getNames is read with no null guard, so the profile must supply a list. An
                    // empty list hides the former-name label.
                    if (names.size() > 0) {
                        profileHolder.schoolBeforeNameView.setVisibility(View.VISIBLE);
                    } else {
                        profileHolder.schoolBeforeNameView.setVisibility(View.GONE);
                    }
                    // Names are trimmed and joined with newlines. For example, ["Old A ", " Old
                    // B"] gives "Old A\nOld B". An empty list gives "", which also clears text
                    // left from a recycled bind.
                    String inner = "";
                    for (int i = 0; i < names.size(); i++) {
                        if (i == 0) {
                            inner += names.get(i).trim();
                        } else {
                            inner += "\n" + names.get(i).trim();
                        }
                    }
                    profileHolder.usedNameView.setText(inner);

                    break;

                case TYPE_SOURCE:
                    SourceHolder sourceHolder = (SourceHolder) holder;
                    // Null or empty gender-ratio data hides its panel. Otherwise the chart view
                    // receives the data as returned.
                    if (profile.getGenderRaTio() == null || profile.getGenderRaTio().isEmpty()) {
                        sourceHolder.panels[0].setVisibility(View.GONE);
                    } else {
                        sourceHolder.panels[0].setVisibility(View.VISIBLE);
                        sourceHolder.genderRatioChart.setGenderRates(profile.getGenderRaTio());
                    }

                    // Student-source data follows the same rule on the second panel.
                    if (profile.getStudentSource() == null || profile.getStudentSource().isEmpty()) {
                        sourceHolder.panels[1].setVisibility(View.GONE);
                    } else {
                        sourceHolder.panels[1].setVisibility(View.VISIBLE);
                        sourceHolder.studentSourceChart.setStudentSource(profile.getStudentSource());
                    }

                    // If both gender ratio and student source are empty, set visibility of itemView to GONE.
                    if (sourceHolder.panels[0].getVisibility() == View.GONE
                            && sourceHolder.panels[1].getVisibility() == View.GONE) {
                        // This check reads the visibilities just set by both branches above, so it
                        // must stay after them.
                        sourceHolder.itemView.setVisibility(View.GONE);
                    }

                    break;

                case TYPE_TUITION:
                    TuitionHolder tuitionHolder = (TuitionHolder) holder;

                    // A non-empty tuition string is shown as is. Null or empty hides the whole
                    // row.
                    if (!TextUtils.isEmpty(profile.getTuition())) {
                        tuitionHolder.tuitionView.setText(profile.getTuition());
                    } else {
                        tuitionHolder.itemView.setVisibility(View.GONE);
                    }
                    break;

                case TYPE_LOADING:
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                    // The loading row shows only its progress wheel, with the text view hidden.
                    loadingViewHolder.progressWheel.setVisibility(View.VISIBLE);
                    loadingViewHolder.textView.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from the flag alone. Loading gives 1 row, and once loaded there are
            // always 3: profile, source, tuition.
            return loading ? 1 : 3;
        }

        @Override
        public int getItemViewType(int position) {

            // While loading, position 0 is the only position and is always the loading row.
            if (loading) {
                return TYPE_LOADING;
            }

            switch (position) {

                case 0:
                    return TYPE_PROFILE;
                case 1:
                    return TYPE_SOURCE;
                case 2:
                    return TYPE_TUITION;
                default:
                    // Not reached while getItemCount returns 3, since positions then run 0 to 2.
                    return -1;
            }
        }

        public class ProfileHolder extends RecyclerView.ViewHolder {

            public final IntroduceAdapter adapter = IntroduceAdapter.this;

            /**
             * Index 0 is the image panel and index 1 the tag panel, as toggled in
             * onBindViewHolder.
             */
            View[] panels = new View[3];
            ImageView imageView;
            TextView imageCountView;
            ViewGroup tagsContainer;
            /**
             * Seven value views, indices 0 to 6, in the same order as the labelled fields written
             * in onBindViewHolder.
             */
            TextView[] valueViews;
            View schoolBeforeNameView;
            TextView usedNameView;
            // For tag background selection;
            public int[] tagDrawables = new int[]{
                    R.drawable.school_fill_tag1,
                    R.drawable.school_fill_tag2,
                    R.drawable.school_fill_tag3,
            };
            /**
             * The "more" button next to the former-name section.
             */
            TextView moreButton;

            public ProfileHolder(View itemView) {
                super(itemView);
                panels[0] = itemView.findViewById(R.id.school_image_panel);
                panels[1] = itemView.findViewById(R.id.school_tag_panel);
                panels[2] = itemView.findViewById(R.id.school_profile_panel);

                imageView = (ImageView) itemView.findViewById(R.id.school_image);
                imageCountView = (TextView) itemView.findViewById(R.id.school_image_count);

                tagsContainer = (ViewGroup) itemView.findViewById(R.id.tags_content);

                valueViews = new TextView[7];
                valueViews[0] = (TextView) itemView.findViewById(R.id.value1);
                valueViews[1] = (TextView) itemView.findViewById(R.id.value2);
                valueViews[2] = (TextView) itemView.findViewById(R.id.value3);
                valueViews[3] = (TextView) itemView.findViewById(R.id.value4);
                valueViews[4] = (TextView) itemView.findViewById(R.id.value5);
                valueViews[5] = (TextView) itemView.findViewById(R.id.value6);

                valueViews[6] = (TextView) itemView.findViewById(R.id.value7);

                // Used names views.
                moreButton = ((TextView) itemView.findViewById(R.id.more));
                schoolBeforeNameView = itemView.findViewById(R.id.school_before_name);
                usedNameView = (TextView) itemView.findViewById(R.id.used_name);

                // Both listeners receive this holder and the adapter, which through its fragment
                // field reaches the school and profile.
                moreButton.setOnClickListener(new SchoolIntroduceMoreClickListener(this, IntroduceAdapter.this));
                imageView.setOnClickListener(new SchoolImagesClickListener(this, IntroduceAdapter.this));
            }

            public int getRandomTagBackground() {
                // Math.random() returns a value in [0, 1), so multiplying by 3 and truncating
                // gives 0, 1 or 2, always a valid index. For example, 0.7 gives 2.1, which becomes
                // 2. Adding a drawable also needs this factor changed.
                int i = ((int) (Math.random() * 3));
                return tagDrawables[i];
            }

        }

        class SourceHolder extends RecyclerView.ViewHolder {
            /**
             * Index 0 is the gender-ratio panel and index 1 the student-source panel, matching
             * onBindViewHolder.
             */
            View[] panels;
            SchoolGenderRatioChartView genderRatioChart;
            StudentSourceChartView studentSourceChart;

            public SourceHolder(View itemView) {
                super(itemView);

                panels = new View[2];
                panels[0] = itemView.findViewById(R.id.gender_ratio_panel);
                panels[1] = itemView.findViewById(R.id.student_source_panel);

                genderRatioChart = (SchoolGenderRatioChartView) itemView.findViewById(R.id.gender_ratio_chart_view);
                studentSourceChart = (StudentSourceChartView) itemView.findViewById(R.id.student_source_chart_view);
            }
        }

        class TuitionHolder extends RecyclerView.ViewHolder {

            /**
             * Holds the tuition text. The holder's whole itemView is hidden when tuition is empty.
             */
            TextView tuitionView;

            public TuitionHolder(View itemView) {
                super(itemView);

                tuitionView = (TextView) itemView.findViewById(R.id.tuition);

            }
        }


    }

}
