/*
 * Recycler row holder for a fixed grid of up to four schools plus a More button. The constructor
 * looks up four logo views and four name views into parallel arrays, so index i of each array
 * refers to the same slot. All four logos share one click listener. It reads the School stored as
 * the clicked view's tag and opens that school's detail screen, so a logo opens whatever School
 * its tag holds when the row is bound. More opens the school search screen.
 */
package com.velvano.eve.pojo.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.activity.SchoolDetailActivity_;
import com.velvano.eve.activity.SchoolSearchActivity_;
import com.velvano.eve.pojo.School;
import com.pnikosis.materialishprogress.ProgressWheel;

public class SchoolHotWidgetViewHolder extends RecyclerView.ViewHolder {

    public ProgressWheel wheel;
    public ViewGroup hotSchoolList;
    public Button more;

    /**
     * 4 most.
     */
    public ImageView[] schoolLogos;
    public TextView[] schoolNames;

    public SchoolHotWidgetViewHolder(View itemView) {
        super(itemView);
        wheel = (ProgressWheel) itemView.findViewById(R.id.progress_wheel);
        hotSchoolList = (ViewGroup) itemView.findViewById(R.id.hot_school_list);
        more = (Button) itemView.findViewById(R.id.more);

        // Both arrays are fixed at 4 to match the four logo ids and four name ids in the layout;
        // showing more schools needs more ids and larger arrays.
        schoolLogos = new ImageView[4];
        schoolLogos[0] = (ImageView) itemView.findViewById(R.id.school_logo1);
        schoolLogos[1] = (ImageView) itemView.findViewById(R.id.school_logo2);
        schoolLogos[2] = (ImageView) itemView.findViewById(R.id.school_logo3);
        schoolLogos[3] = (ImageView) itemView.findViewById(R.id.school_logo4);

        schoolNames = new TextView[4];
        schoolNames[0] = (TextView) itemView.findViewById(R.id.school_name1);
        schoolNames[1] = (TextView) itemView.findViewById(R.id.school_name2);
        schoolNames[2] = (TextView) itemView.findViewById(R.id.school_name3);
        schoolNames[3] = (TextView) itemView.findViewById(R.id.school_name4);

        //add click listener
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the tag to be a School or null; any other tag type throws
                // ClassCastException on click.
                School school = (School) v.getTag();
                SchoolDetailActivity_.intent(v.getContext()).extra("school", school).start();
            }
        };

        schoolLogos[0].setOnClickListener(onClickListener);
        schoolLogos[1].setOnClickListener(onClickListener);
        schoolLogos[2].setOnClickListener(onClickListener);
        schoolLogos[3].setOnClickListener(onClickListener);

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchoolSearchActivity_.intent(v.getContext()).start();
            }
        });
    }
}
