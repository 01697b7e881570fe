package com.sylatra.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylatra.Adapter.DoubledigitResultAdapter;

/**
 * The "Double Digit" page: the same rows from the backend's double_result.
 */
public class DoubleFragment extends SingleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the call name and the adapter differ; the inherited GameTime and GameNo lists still
        // receive "time" and "number".
        return show(inflater, container, "double_result", new DoubledigitResultAdapter(getContext(), GameTime, GameNo));
    }
}
