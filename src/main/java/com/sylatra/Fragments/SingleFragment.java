package com.sylatra.Fragments;

import android.support.v4.app.Fragment;

public class SingleFragment extends Fragment {
}
