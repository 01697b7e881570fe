package com.sylatra.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylatra.Adapter.ResultAdapter;
import com.sylatra.skstarline.MainActivity;
import com.sylatra.skstarline.R;

import java.util.ArrayList;

/**
 * The "Single Digit" page: time and number rows from the backend's single_result.
 */
public class SingleFragment extends Fragment {

    /**
     * load clears and refills these same instances, then notifies the adapter built on them, so
     * they must not be reassigned.
     */
    ArrayList<String> GameTime = new ArrayList<>();
    ArrayList<String> GameNo = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return show(inflater, container, "single_result", new ResultAdapter(getContext(), GameTime, GameNo));
    }

    /** Lists the results of the backend's call of that name by the adapter. */
    View show(LayoutInflater inflater, ViewGroup container, String name, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_result, container, false);
        recyclerView.setAdapter(adapter);
        // The call is asynchronous, so the list shows empty until a response arrives; "time" fills
        // GameTime and "number" fills GameNo.
        MainActivity.load(getContext(), name, "results", adapter, new String[]{"time", "number"}, GameTime, GameNo);
        return recyclerView;
    }
}
