/*
 * Shows a suggestion list under a school or major input field and reports the chosen entry's name
 * to the host. `schoolSearchPrompt` or `majorSearchPrompt` sends a prompt request tagged with a
 * task name. `PromptResponseListener` then matches the response's "task" entry, rebuilds `items`
 * with school rows, major rows or a single empty row, and refreshes the adapter. A tap on a row
 * sends a `NameValue` with only the name set to `InputListener`, and each finger move over the
 * list is passed to `OnScrollListener`. Responses touch `recyclerView`, so the view must have been
 * created by `onCreateView` before a search is sent.
 */
package com.velvano.eve.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.NameValue;
import com.velvano.eve.pojo.PromptInfo;
import com.velvano.eve.pojo.request.PromptReq;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.MajorService;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;
import java.util.Map;

public class InputPromptFragment extends EveFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Row types stored as each `ItemData`'s data type; school rows carry a `PromptInfo`, major
     * rows a String name, and empty rows null.
     */
    private static final int TYPE_SCHOOL = 0;
    private static final int TYPE_MAJOR = 1;
    private static final int TYPE_EMPTY = 2;

    private static final String TAG = InputPromptFragment.class.getName();
    /**
     * Optional; when null, row taps do nothing.
     */
    InputListener inputListener;
    OnScrollListener scrollListener;

    View rootView;

    /**
     * Replaced with a new instance by each search call.
     */
    PromptResponseListener promptListener;
    SchoolService schoolService;

    /**
     * 专业推荐
     */
    MajorService majorService;
    /**
     * Appends major names to the current list instead of replacing it.
     */
    MajorPromptListener majorPromptListener;
    RecyclerView recyclerView;
    RecyclerViewItemArray items;


    public OnScrollListener getmOnScrollListener() {
        return scrollListener;
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public InputListener getmInputListener() {
        return inputListener;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Receives a `NameValue` whose name alone is filled, with the school or major name of the
     * tapped row.
     */
    public interface InputListener {
        void itemClickListener(final NameValue nv);
    }

    /**
     * Told about each move event over the list, with the touched view.
     */
    public interface OnScrollListener {
        public void onScroll(View v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View promptView = inflater.inflate(R.layout.fragment_input_prompt, container, false);

        // Services and listeners are set up before the views, and both before the view is returned
        // to the framework.
        initServices();
        initViews(promptView);
        return promptView;
    }

    private void initServices() {
        schoolService = (SchoolService) ServiceManager.getInstance(getActivity()).getService("school_service");
        majorService = (MajorService) ServiceManager.getInstance(getActivity()).getService("major_service");
        promptListener = new PromptResponseListener(getActivity());
        majorPromptListener = new MajorPromptListener(getActivity());
    }

    private void initViews(final View promptView) {
        // Created before the adapter is attached, since `getItemCount` reads it right away.
        items = new RecyclerViewItemArray();

        rootView = promptView;
        recyclerView = (RecyclerView) rootView.findViewById(R.id.prompt_recycler_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new PromptAdapter());
        // The fragment itself handles taps and touches on the list, as well as row and `askView`
        // taps set in `PromptViewHolder`.
        recyclerView.setOnClickListener(this);
        recyclerView.setOnTouchListener(this);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(recyclerView, "alpha", 1, 0);
        animatorSet.play(fadeAnim);
        animatorSet.setDuration(10000);

    }

    @Override
    public void onClick(View v) {
        // Only a view with id `input_fragment_item` is acted on; any other id falls through with
        // no callback.
        switch (v.getId()) {
            case R.id.input_fragment_item:
                if (inputListener != null) {
                    // The holder is found from the tapped row view, and its position picks the
                    // item.
                    final PromptAdapter.PromptViewHolder holder = (PromptAdapter.PromptViewHolder) recyclerView.getChildViewHolder(v);
                    NameValue nv = new NameValue();
                    ItemData item = items.get(holder.getPosition());
                    // An empty row matches neither case, so tapping it sends nothing.
                    switch (item.getDataType()) {
                        case TYPE_SCHOOL: {
                            PromptInfo pi = (PromptInfo) item.getData();
                            nv.setName(pi.getName());
                            inputListener.itemClickListener(nv);
                            break;
                        }
                        case TYPE_MAJOR: {
                            nv.setName((String) item.getData());
                            inputListener.itemClickListener(nv);
                            break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_MOVE is reported; returning false leaves the event unconsumed, so the list
        // still scrolls and clicks still fire.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (scrollListener != null) {
                    scrollListener.onScroll(v);
                }
                break;
        }
        return false;
    }

    class PromptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private PromptAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            RecyclerView.ViewHolder holder = null;

            // School and major rows share one layout and holder class; they differ only in how
            // they are bound.
            switch (type) {
                case TYPE_SCHOOL:
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.input_prompt_item, parent, false);
                    holder = new PromptViewHolder(itemView);
                    break;
                case TYPE_MAJOR:
                    View majorItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.input_prompt_item, parent, false);
                    holder = new PromptAdapter.PromptViewHolder(majorItemView);
                    break;
                case TYPE_EMPTY:
                    holder = new EmptyViewHolder(parent);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            ItemData item = items.get(i);
            switch (item.getDataType()) {
                case TYPE_SCHOOL: {
                    PromptInfo pi = (PromptInfo) item.getData();
                    PromptAdapter.PromptViewHolder pvh = (PromptAdapter.PromptViewHolder) holder;
                    pvh.schoolNameView.setText(pi.getName());
                    // Holders are recycled, so askView is hidden again on rows without a
                    // platform id.
                    if (pi.isHavingPlatformId()) {
                        pvh.askView.setVisibility(View.VISIBLE);
                    } else {
                        pvh.askView.setVisibility(View.GONE);
                    }
                }
                break;
                case TYPE_MAJOR:
                    // Major rows set only the name; RecyclerView reuses holders per view type, so
                    // a major holder never carries school binding.
                    String name = (String) item.getData();
                    PromptAdapter.PromptViewHolder pvh = (PromptAdapter.PromptViewHolder) holder;
                    pvh.schoolNameView.setText(name);
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getDataType();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class PromptViewHolder extends RecyclerView.ViewHolder {
            TextView schoolNameView;
            TextView askView;

            public PromptViewHolder(View itemView) {
                super(itemView);
                schoolNameView = (TextView) itemView.findViewById(R.id.prompt_school_name);
                askView = (TextView) itemView.findViewById(R.id.prompt_school_ask);
                // Both the whole row and its ask label report to the fragment's `onClick`, which
                // dispatches by view id.
                askView.setOnClickListener(InputPromptFragment.this);
                itemView.setOnClickListener(InputPromptFragment.this);
            }
        }
    }

    @Override
    protected String getScreenName() {
        return this.getClass().getSimpleName();
    }

    /**
     * 入学院校搜索框提示
     *
     * @param text    输入的文字
     * @param context 上下文句柄
     */
    public void schoolSearchPrompt(String text, Context context) {
        // Service and listener are fetched again from the given context rather than taken from
        // `initServices`. The "school_search_prompt" tag is what `PromptResponseListener` compares
        // with the response's "task" entry.
        schoolService = (SchoolService) ServiceManager.getInstance(context).getService("school_service");
        promptListener = new PromptResponseListener(context);
        PromptReq promptReq = new PromptReq();
        promptReq.setQueryString(text);
        schoolService.getSchoolPrompt(ServiceManager.obtainRequest(promptReq), ServiceManager.obtainUserData("school_search_prompt"), promptListener);
    }

    /**
     * 专业推荐
     *
     * @param majorName 输入的文字
     * @param context   上下文句柄
     */
    public void majorSearchPrompt(String majorName, Context context) {
        majorService = (MajorService) ServiceManager.getInstance(context).getService("major_service");
        // The response also goes to `PromptResponseListener`, whose major branch replaces the
        // whole list.
        promptListener = new PromptResponseListener(context);
        PromptReq promptReq = new PromptReq();
        promptReq.setQueryString(majorName);
        majorService.getMajorPrompt(ServiceManager.obtainRequest(promptReq), ServiceManager.obtainUserData("major_search_prompt"), promptListener);
    }

    /**
     * Turns a successful prompt response into a new list, choosing the row type from the request's
     * task tag.
     */
    class PromptResponseListener extends HttpRequestManager.OnResponseListener {

        protected PromptResponseListener(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(int what, Object response, Map userData) {
            handleResponse(what, (Response) response, userData);
        }

        public void handleResponse(int what, Response response, Map<String, Object> userData) {
            // The base handler runs first, then the task entry is read; a task that matches
            // neither tag leaves the list unchanged.
            super.onSuccess(what, response, userData);
            // The request's userData key picks which list to fill. Results replace the
            // current items, and an empty row is added when no row of the requested type exists.
            String task = (String) userData.get("task");
            if ("school_search_prompt".equals(task)) {
                // A new array is assigned instead of clearing the old one; the adapter reads the
                // `items` field on every call, so it sees the new list after the notify.
                items = new RecyclerViewItemArray();
                List<PromptInfo> prompts = (List<PromptInfo>) response.getData();
                if (prompts != null) {
                    for (PromptInfo promptInfo : prompts) {
                        items.add(new ItemData(TYPE_SCHOOL, promptInfo));
                    }
                }
                // With 3 prompts the list holds 3 school rows; with none or a null list it holds
                // just one empty row.
                if (items.isEmptyOfType(TYPE_SCHOOL)) {
                    items.add(new ItemData(TYPE_EMPTY, null));
                }
                recyclerView.getAdapter().notifyDataSetChanged();
            } else if ("major_search_prompt".equals(task)) {
                items = new RecyclerViewItemArray();
                // The unchecked cast expects the response data to be a list of names for this
                // task.
                List<String> majorNames = (List<String>) response.getData();
                if (majorNames != null) {
                    for (String name : majorNames) {
                        items.add(new ItemData(TYPE_MAJOR, name));
                    }
                }
                if (items.isEmptyOfType(TYPE_MAJOR)) {
                    items.add(new ItemData(TYPE_EMPTY, null));
                }
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles only the "major_search_prompt" task and adds major rows after whatever is already
     * listed. It never adds an empty row, and it notifies the adapter only when the name list is
     * not null.
     */
    class MajorPromptListener extends HttpRequestManager.OnResponseListener {

        protected MajorPromptListener(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(int what, Object response, Map userData) {
            handleResponse(what, (Response) response, userData);
        }

        public void handleResponse(int what, final Response response, Map<String, Object> userData) {
            super.onSuccess(what, response, userData);
            String task = (String) userData.get("task");
            if ("major_search_prompt".equals(task)) {
                List<String> majorNames = (List<String>) response.getData();
                if (majorNames != null) {
                    for (String name : majorNames) {
                        items.add(new ItemData(TYPE_MAJOR, name));
                    }
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }
}
