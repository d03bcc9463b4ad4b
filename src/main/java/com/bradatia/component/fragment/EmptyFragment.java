/*
 * Fragment with no view or behaviour, only a public no-argument constructor.
 */
package com.bradatia.component.fragment;

import androidx.fragment.app.Fragment;

public class EmptyFragment extends Fragment {

    public EmptyFragment() {
    }
}
