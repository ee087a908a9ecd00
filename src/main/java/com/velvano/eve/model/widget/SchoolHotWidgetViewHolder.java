/*
 * Holds a row that shows up to four schools as logo-and-name pairs, plus a progress wheel and a
 * more button. The constructor collects the four logos and four names into arrays that match by
 * index. Every logo gets one shared listener, which reads the School from the tapped view's tag
 * and opens that school's detail screen, so each logo's tag must be set before it can be tapped.
 * The more button opens the school search screen.
 */
package com.velvano.eve.model.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.activity.SchoolDetailActivity_;
import com.velvano.eve.activity.SchoolSearchActivity_;
import com.velvano.eve.model.School;
import com.pnikosis.materialishprogress.ProgressWheel;

public class SchoolHotWidgetViewHolder extends RecyclerView.ViewHolder {
    public ProgressWheel wheel;
    public  ViewGroup hotSchoolList;
    public Button more;

    /**
     * Index i of schoolLogos pairs with index i of schoolNames. Both arrays are public so the
     * binding code can fill them.
     */
    public ImageView[] schoolLogos;
    public TextView[] schoolNames;

    public SchoolHotWidgetViewHolder(View view){
        super(view);
        wheel = (ProgressWheel) view.findViewById(R.id.progress_wheel);
        hotSchoolList = (ViewGroup) view.findViewById(R.id.hot_school_list);
        more = (Button) view.findViewById(R.id.more);
        // The size is fixed at four, matching the four logo ids and four name ids looked up below.
        schoolLogos = new ImageView[4];
        schoolLogos[0] = (ImageView) view.findViewById(R.id.school_logo1);
        schoolLogos[1] = (ImageView) view.findViewById(R.id.school_logo2);
        schoolLogos[2] = (ImageView) view.findViewById(R.id.school_logo3);
        schoolLogos[3] = (ImageView) view.findViewById(R.id.school_logo4);
        schoolNames = new TextView[4];
        schoolNames[0] = (TextView) view.findViewById(R.id.school_name1);
        schoolNames[1] = (TextView)view.findViewById(R.id.school_name2);
        schoolNames[2] = (TextView)view.findViewById(R.id.school_name3);
        schoolNames[3] = (TextView)view.findViewById(R.id.school_name4);
        // One listener serves all four logos because each logo carries its own School in its tag.
        // A tag of any other type makes the cast throw.
        View.OnClickListener schoolClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                School school = (School) v.getTag();
                SchoolDetailActivity_.intent(v.getContext())
                        .extra("school", school)
                        .start();
            }
        };
        schoolLogos[0].setOnClickListener(schoolClickListener);
        schoolLogos[1].setOnClickListener(schoolClickListener);
        schoolLogos[2].setOnClickListener(schoolClickListener);
        schoolLogos[3].setOnClickListener(schoolClickListener);

        // Opens the search screen directly, without a login check.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchoolSearchActivity_.intent(v.getContext())
                        .start();
            }
        });
    }
}
