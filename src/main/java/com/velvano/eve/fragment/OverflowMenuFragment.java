/*
 * Shows a grid of menu icons over a background mask and reports taps to an OnMenuClickListener.
 * The icons are drawable resource ids taken from the fragment arguments. onCreateView reads the
 * arguments before building the grid, because the adapter reads menuResources and menuPoints from
 * this fragment. onViewCreated then hands this fragment and its ViewTreeObserver to a
 * PreDrawListener. smoothToDisplay and smoothToClose slide the grid on its Y axis while fading the
 * mask, both guarded by the shared animating flag, and close pops the fragment back stack.
 */
package com.velvano.eve.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.HashSet;
import java.util.Set;

import unnamed.OverflowHideAnimatorListener;
import unnamed.OverflowShowAnimatorListener;
import unnamed.PreDrawListener;

/**
 * 溢出菜单。
 */
public class OverflowMenuFragment extends EveFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    GridView gridView;
    View mask;

    /**
     * Drawable resource ids, one per grid cell in order; a cell's position indexes this array both
     * when drawing and when reporting a click.
     */
    int[] menuResources;

    OnMenuClickListener menuClickListener;

    public boolean animating = false;

    /**
     * Resource ids whose cell shows its marker view, kept as a set so getView can test membership
     * per cell; empty when the arguments carry no such array.
     */
    Set<Integer> menuPoints;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overflow_menu, container, false);
        // Must run before initViews, because setAdapter lets the grid query getCount, which reads
        // menuResources.
        loadArguments();
        initViews(view);
        return view;
    }

    private void loadArguments() {
        this.menuResources = getArguments().getIntArray("menuResources");
        this.menuPoints = new HashSet<>();
        // Optional: a null array leaves the set empty so no marker is shown, and duplicate ids
        // collapse into one entry.
        int[] menuPoints = getArguments().getIntArray("MenuPoints");
        if (menuPoints != null) {
            for (int menuPoint : menuPoints) {
                this.menuPoints.add(menuPoint);
            }
        }
    }

    private void initViews(View view) {
        gridView = (GridView) view.findViewById(R.id.overflow_menu_view);
        gridView.setAdapter(new OverflowMenuAdapter());
        gridView.setOnItemClickListener(this);
        mask = view.findViewById(R.id.background_mask);
        mask.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnPreDrawListener(new PreDrawListener(this, observer));
    }

    public OnMenuClickListener getOnMenuClickListener() {
        return menuClickListener;
    }

    public void setOnMenuClickListener(OnMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    /**
     * 平滑地显示菜单视图。
     */
    public void smoothToDisplay() {
        // While animating is true the call does nothing, so repeated calls cannot stack
        // overlapping animator sets. The start offset is the grid's negative height: a 300 px tall
        // grid slides from -300 to 0 over 200 ms. Before layout getHeight() is 0, and then only
        // the mask fades in.
        if (!animating) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(gridView, "translationY", -gridView.getHeight(), 0f),
                    ObjectAnimator.ofFloat(mask, "alpha", 0f, 1f)
            );
            animatorSet.addListener(new OverflowShowAnimatorListener(this));
            animatorSet.setDuration(200);
            animatorSet.start();
        }
    }

    public void smoothToClose() {
        // Mirror of smoothToDisplay: the grid moves from 0 up to minus its height while the mask
        // fades out, with the hide listener attached instead of the show listener.
        if (!animating) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(gridView, "translationY", 0f, -gridView.getHeight()),
                    ObjectAnimator.ofFloat(mask, "alpha", 1f, 0f)
            );
            animatorSet.setDuration(200);
            animatorSet.addListener(new OverflowHideAnimatorListener(this));
            animatorSet.start();
        }
    }

    public void close() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, taps are ignored. The position indexes menuResources directly,
        // since the adapter exposes that array in order.
        if (menuClickListener != null) {
            menuClickListener.onMenuClick(menuResources[position], position);
        }
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The mask is the view registered here with this fragment as click listener; tapping
            // it animates the menu closed rather than removing it at once.
            case R.id.background_mask:
                this.smoothToClose();
            default:
                break;
        }
    }

    public interface OnMenuClickListener {
        void onMenuClick(int menuResource, int position);
    }

    class OverflowMenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return menuResources.length;
        }

        @Override
        public Object getItem(int position) {
            return menuResources[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell keeps its holder in its tag, so the id lookups happen once per
            // inflated view.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.overflow_menu, parent, false);
                OverflowMenuViewHolder holder = new OverflowMenuViewHolder();
                holder.menuImage = (ImageView) convertView.findViewById(R.id.menu_image);
                holder.menuPoint = convertView.findViewById(R.id.menu_point);
                convertView.setTag(holder);
            }
            OverflowMenuViewHolder holder = (OverflowMenuViewHolder) convertView.getTag();
            int resource = menuResources[position];
            holder.menuImage.setImageResource(resource);
            // Set on every bind, since a recycled cell may still show the marker from the resource
            // it displayed before.
            holder.menuPoint.setVisibility(menuPoints.contains(resource) ? View.VISIBLE : View.GONE);
            return convertView;
        }

        public class OverflowMenuViewHolder {
            public ImageView menuImage;
            public View menuPoint;
        }
    }

}
