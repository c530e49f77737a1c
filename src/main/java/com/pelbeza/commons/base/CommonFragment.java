package com.pelbeza.commons.base;

import androidx.fragment.app.Fragment;

/**
 * Empty subclass of Fragment; adds nothing beyond a common base type.
 */
public class CommonFragment extends Fragment {

}
